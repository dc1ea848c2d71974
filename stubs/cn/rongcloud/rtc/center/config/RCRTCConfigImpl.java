// Stand-in for the RTC engine's RCRTCConfigImpl (the RTC engine is not used here; see README).
package cn.rongcloud.rtc.center.config;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCConfigImpl extends RCRTCConfig {
    public boolean isMicrophoneEnable() {
        return microphoneEnable;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public RCRTCParamsType.AudioCodecType getAudioCodecType() {
        return audioCodecType;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public int getStatusReportInterval() {
        return statusReportInterval;
    }

    public boolean isEncoderTexture() {
        return encoderTexture;
    }

    public RCRTCParamsType.VideoBitrateMode getHardwareEncoderBitrateMode() {
        return hardwareEncoderBitrateMode;
    }
}
