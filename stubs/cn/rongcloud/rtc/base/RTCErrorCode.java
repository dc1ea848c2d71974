// Stand-in for the RTC engine's RTCErrorCode (the RTC engine is not used here; see README).
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    CameraError(50021);

    private final int value;

    RTCErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
