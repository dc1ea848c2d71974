// Stand-in for the RTC engine's RCRTCBaseView (the RTC engine is not used here; see README): a view
// the engine renders a stream's frames into.
package cn.rongcloud.rtc.api.stream.view;

import cn.rongcloud.rtc.api.RCRTCVideoStream;
import cn.rongcloud.rtc.core.EglBase;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.core.VideoFrame;

public interface RCRTCBaseView {
    void init(EglBase.Context sharedContext, RCRTCVideoStream stream);

    void onFrame(VideoFrame frame);

    void release();

    void setMirror(boolean mirror);

    void setRendererEventsListener(RCRTCRendererEventsListener listener);

    void setScalingType(RendererCommon.ScalingType scalingType);
}
