/*
 * Acts as an RTC render target for a Flutter SurfaceTexture. createEglSurface stores the texture,
 * onFrame turns incoming frames into listener events, and releaseEglSurface and release clear the
 * stored state. init resets the per-stream tracking, so a reused renderer reports a first frame
 * and a size change again. Requests for mirroring and scaling are accepted and ignored.
 */
package cn.rongcloud.call.wrapper.platform.flutter;

import android.graphics.SurfaceTexture;

import cn.rongcloud.rtc.api.RCRTCVideoStream;
import cn.rongcloud.rtc.api.stream.view.RCRTCRender;
import cn.rongcloud.rtc.api.stream.view.RCRTCRendererEventsListener;
import cn.rongcloud.rtc.core.EglBase;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.utils.FinLog;

/**
 * Renders a stream's frames into a Flutter SurfaceTexture. It draws nothing here (no EGL runs): it
 * keeps the surface, passes frame events on to its listener and runs the release callback.
 */
public class RCCallIWFlutterRenderer implements RCRTCRender {
    private static final String TAG = "RCCallIWFlutterRenderer";
    private final String name;
    private RCRTCRendererEventsListener listener;
    private SurfaceTexture surface;
    /**
     * Cleared by init and set by the first frame that reaches the listener.
     */
    private boolean firstFrameRendered;
    /**
     * The last rotated size reported; 0 by 0 until a frame arrives, so the first frame with a real
     * size counts as a change.
     */
    private int rotatedWidth;
    private int rotatedHeight;

    public RCCallIWFlutterRenderer(String name) {
        this.name = name;
    }

    @Override
    public void createEglSurface(SurfaceTexture surfaceTexture) {
        FinLog.d(TAG, name + " [createEglSurface]");
        surface = surfaceTexture;
    }

    @Override
    public void releaseEglSurface(Runnable completionCallback) {
        FinLog.d(TAG, name + " [releaseEglSurface]");
        surface = null;
        // The callback runs at once on the caller's thread; nothing is drawn, so there is nothing
        // to wait for.
        completionCallback.run();
    }

    @Override
    public void init(EglBase.Context sharedContext, RCRTCVideoStream stream) {
        firstFrameRendered = false;
        rotatedWidth = 0;
        rotatedHeight = 0;
    }

    /**
     * Frames without a surface are dropped. The listener hears of the first frame drawn and of each
     * change of the frame's rotated size.
     */
    @Override
    public void onFrame(VideoFrame frame) {
        // A frame is dropped if either the surface or the listener is missing.
        if (surface == null || listener == null) {
            return;
        }
        // Fires even though nothing is drawn; it marks the first frame received while both a
        // surface and a listener are present.
        if (!firstFrameRendered) {
            firstFrameRendered = true;
            listener.onFirstFrameRendered();
        }
        // Uses the rotated sizes, so a 640x480 frame rotated by 90 degrees is reported as 480x640.
        if (frame.getRotatedWidth() != rotatedWidth || frame.getRotatedHeight() != rotatedHeight) {
            rotatedWidth = frame.getRotatedWidth();
            rotatedHeight = frame.getRotatedHeight();
            listener.onFrameResolutionChanged(rotatedWidth, rotatedHeight, frame.getRotation());
        }
    }

    @Override
    public void release() {
        // Also drops the listener, so later frames are ignored until setRendererEventsListener is
        // called again.
        surface = null;
        listener = null;
    }

    @Override
    public void setMirror(boolean mirror) {
    }

    @Override
    public void setRendererEventsListener(RCRTCRendererEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }
}
