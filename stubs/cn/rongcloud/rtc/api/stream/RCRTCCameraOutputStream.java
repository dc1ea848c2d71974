// Stand-in for the RTC engine's RCRTCCameraOutputStream (the RTC engine and the camera are not used
// here; see README).
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.RCRTCVideoStream;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

public interface RCRTCCameraOutputStream extends RCRTCVideoStream {
    void startCamera(int cameraId, boolean isPreviewMirror, IRCRTCResultDataCallback<Boolean> callback);

    void stopCamera();

    boolean isFrontCamera();

    void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler);
}
