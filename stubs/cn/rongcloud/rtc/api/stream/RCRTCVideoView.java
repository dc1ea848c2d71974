// Stand-in for the RTC engine's RCRTCVideoView (the RTC engine's renderer is not used here; see
// README): a SurfaceView that keeps its settings and draws nothing.
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.view.SurfaceView;

import cn.rongcloud.rtc.api.RCRTCVideoStream;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.api.stream.view.RCRTCRendererEventsListener;
import cn.rongcloud.rtc.core.EglBase;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.core.VideoFrame;

public class RCRTCVideoView extends SurfaceView implements RCRTCBaseView {
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;

    public RCRTCVideoView(Context context) {
        super(context);
    }

    @Override
    public void init(EglBase.Context sharedContext, RCRTCVideoStream stream) {}

    @Override
    public void onFrame(VideoFrame frame) {}

    @Override
    public void release() {}

    @Override
    public void setMirror(boolean mirror) {}

    /**
     * The listener is not kept, so its first-frame and resolution callbacks never fire, unlike the
     * engine's view, which calls them while rendering.
     */
    @Override
    public void setRendererEventsListener(RCRTCRendererEventsListener listener) {}

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }
}
