// Stand-in for the RTC engine's RCRTCRendererEventsListener (the RTC engine is not used here; see
// README).
package cn.rongcloud.rtc.api.stream.view;

public interface RCRTCRendererEventsListener {
    void onFirstFrameRendered();

    void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
}
