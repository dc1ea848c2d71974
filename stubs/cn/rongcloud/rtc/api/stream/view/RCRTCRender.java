// Stand-in for the RTC engine's RCRTCRender (the RTC engine's renderer is not used here; see
// README): what a renderer that draws into an EGL surface does.
package cn.rongcloud.rtc.api.stream.view;

import android.graphics.SurfaceTexture;

public interface RCRTCRender extends RCRTCBaseView {
    void createEglSurface(SurfaceTexture surfaceTexture);

    void releaseEglSurface(Runnable completionCallback);
}
