// Stand-in for the RTC engine's camera stream (the RTC engine and the camera device are not used
// here; see README). It answers as the device's cameras (android.hardware.Camera) let it: a camera
// id that is not there fails, -1 keeps the camera in use, and a switch needs two cameras.
package cn.rongcloud.rtc.center.stream;

import android.hardware.Camera;

import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

public class RCCameraOutputStreamImpl implements RCRTCCameraOutputStream {
    private boolean capturing;
    private boolean frontCamera = true;

    @Override
    public void startCamera(int cameraId, boolean isPreviewMirror, IRCRTCResultDataCallback<Boolean> callback) {
        if (Camera.getNumberOfCameras() == 0 || cameraId >= Camera.getNumberOfCameras()) {
            callback.onFailed(RTCErrorCode.CameraError);
            return;
        }
        if (cameraId >= 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            frontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        capturing = true;
        callback.onSuccess(frontCamera);
    }

    @Override
    public void stopCamera() {
        capturing = false;
    }

    public boolean isCapturing() {
        return capturing;
    }

    @Override
    public boolean isFrontCamera() {
        return frontCamera;
    }

    @Override
    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        if (!capturing || Camera.getNumberOfCameras() < 2) {
            handler.onCameraSwitchError("no other camera to switch to");
            return;
        }
        frontCamera = !frontCamera;
        handler.onCameraSwitchDone(frontCamera);
    }
}
