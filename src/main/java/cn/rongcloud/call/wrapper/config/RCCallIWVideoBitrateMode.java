/*
 * Encoder bitrate modes, each holding the integer getValue returns: CQ 0, VBR 1, CBR 2.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 硬编码码率模式, 取值与 MediaCodecInfo.EncoderCapabilities 的 BITRATE_MODE_* 一致
 */
public enum RCCallIWVideoBitrateMode {
    CQ(0),
    VBR(1),
    CBR(2);

    private final int value;

    RCCallIWVideoBitrateMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
