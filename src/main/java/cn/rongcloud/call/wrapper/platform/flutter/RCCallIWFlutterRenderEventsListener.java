/*
 * Adds onFrameSizeChanged to the RTC renderer events, so a Flutter view can report its texture's
 * size.
 */
package cn.rongcloud.call.wrapper.platform.flutter;

import cn.rongcloud.rtc.api.stream.view.RCRTCRendererEventsListener;

/**
 * Renderer events of a Flutter texture view, with the size its texture buffer was given.
 */
public interface RCCallIWFlutterRenderEventsListener extends RCRTCRendererEventsListener {
    void onFrameSizeChanged(int width, int height);
}
