/*
 * Displays a video stream inside a Flutter view by passing each frame to an
 * `RCCallIWFlutterRenderer` that draws into a `SurfaceTexture`. Frames are dropped until
 * `createSurface` registers a texture. After that, each frame's rotated size is checked first: a
 * new size resizes the texture buffer and is reported to the listener, and then the frame is
 * rendered. `layoutLock` guards the texture and the stored frame size, which the main thread
 * writes and the frame-delivering thread reads.
 */
package cn.rongcloud.call.wrapper.platform.flutter;

import android.graphics.SurfaceTexture;

import cn.rongcloud.rtc.api.RCRTCVideoStream;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.api.stream.view.RCRTCRender;
import cn.rongcloud.rtc.api.stream.view.RCRTCRendererEventsListener;
import cn.rongcloud.rtc.core.EglBase;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.core.ThreadUtils;
import cn.rongcloud.rtc.core.VideoFrame;

import java.util.concurrent.CountDownLatch;

public class RCCallIWFlutterView implements RCRTCBaseView {
    private final RCRTCRender renderer;
    /**
     * Guards `texture`, `frameWidth` and `frameHeight`; `isInitialized` and `listener` are not
     * read or written under it.
     */
    private final Object layoutLock = new Object();
    private RCCallIWFlutterRenderEventsListener listener;
    private SurfaceTexture texture;
    private int frameWidth;
    private int frameHeight;
    private boolean isInitialized;

    public RCCallIWFlutterView(String ID) {
        renderer = new RCCallIWFlutterRenderer(ID);
    }

    /**
     * Returns without storing the new size while no texture exists, so the change is detected
     * again on a later frame. For example, after `init` sets 0x0, the first frame of 640x480 sets
     * the buffer to 640x480 and calls `onFrameSizeChanged(640, 480)`, and later 640x480 frames do
     * nothing here.
     */
    private void onFrameResolutionChanged(int videoWidth, int videoHeight) {
        synchronized (layoutLock) {
            if (frameWidth != videoWidth || frameHeight != videoHeight) {
                if (texture == null) {
                    return;
                }
                frameWidth = videoWidth;
                frameHeight = videoHeight;
                // Sizes the texture's buffers to match the incoming frames.
                texture.setDefaultBufferSize(frameWidth, frameHeight);
                if (listener != null) {
                    listener.onFrameSizeChanged(frameWidth, frameHeight);
                }
            }
        }
    }

    /**
     * Registers a {@code Surface} to render decoded video frames.
     */
    public void createSurface(SurfaceTexture texture) {
        ThreadUtils.checkIsOnMainThread();
        synchronized (layoutLock) {
            this.texture = texture;
        }
        // Runs outside the lock, after the texture is stored, so `onFrame` can already see the new
        // texture.
        renderer.createEglSurface(texture);
    }

    /**
     * Removes the registered {@code Surface}.
     */
    public void destroySurface() {
        ThreadUtils.checkIsOnMainThread();
        // Blocks the main thread until the renderer runs the callback after releasing its EGL
        // surface. Interrupts do not end the wait.
        final CountDownLatch completionLatch = new CountDownLatch(1);
        Runnable completionCallback = new Runnable() {
            @Override
            public void run() {
                completionLatch.countDown();
            }
        };
        renderer.releaseEglSurface(completionCallback);
        ThreadUtils.awaitUninterruptibly(completionLatch);
    }

    @Override
    public void init(EglBase.Context sharedContext, RCRTCVideoStream rtcVideoStream) {
        if (!isInitialized) {
            isInitialized = true;

            synchronized (layoutLock) {
                // Resetting to 0x0 makes the first frame after `init` count as a size change, so
                // the buffer is sized and the listener is notified.
                frameWidth = 0;
                frameHeight = 0;
            }

            renderer.init(sharedContext, rtcVideoStream);
        }
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Drops frames while no surface is registered; the lock is let go before
        // `onFrameResolutionChanged` takes it again.
        synchronized (layoutLock) {
            if (texture == null) {
                return;
            }
        }
        // Uses rotated dimensions, so a 640x480 frame rotated by 90 sizes the buffer as 480x640.
        onFrameResolutionChanged(videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight());
        renderer.onFrame(videoFrame);
    }

    @Override
    public void release() {
        if (isInitialized) {
            isInitialized = false;
            renderer.release();
        }
    }

    @Override
    public void setMirror(boolean mirror) {
        renderer.setMirror(mirror);
    }

    @Override
    public void setRendererEventsListener(RCRTCRendererEventsListener listener) {
        renderer.setRendererEventsListener(listener);
        // Every listener goes to the renderer, but only this type is kept for size-change
        // callbacks; any other type leaves a previously stored listener in place.
        if (listener instanceof RCCallIWFlutterRenderEventsListener) {
            this.listener = (RCCallIWFlutterRenderEventsListener) listener;
        }
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        renderer.setScalingType(scalingType);
    }

}
