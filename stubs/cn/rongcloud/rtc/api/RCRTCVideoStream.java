// Stand-in for the RTC engine's RCRTCVideoStream (the RTC engine is not used here; see README).
package cn.rongcloud.rtc.api;

public interface RCRTCVideoStream {
}
