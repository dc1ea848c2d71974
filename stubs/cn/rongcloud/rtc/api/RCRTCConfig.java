// Stand-in for the RTC engine's RCRTCConfig (the RTC engine is not used here; see README): the
// engine settings a builder collects; RCRTCConfigImpl reads them.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;

public abstract class RCRTCConfig {
    protected boolean microphoneEnable = true;
    protected boolean stereo;
    protected int audioSource;
    protected int audioBitrate;
    protected int audioSampleRate;
    protected RCRTCParamsType.AudioCodecType audioCodecType = RCRTCParamsType.AudioCodecType.OPUS;
    protected boolean autoReconnect = true;
    protected int statusReportInterval;
    protected boolean encoderTexture;
    protected boolean hardwareDecoder = true;
    protected boolean hardwareEncoder = true;
    protected boolean hardwareEncoderHighProfile;
    protected int hardwareDecoderColor;
    protected int hardwareEncoderColor;
    protected int hardwareEncoderFrameRate = 30;
    protected RCRTCParamsType.VideoBitrateMode hardwareEncoderBitrateMode;

    public static class Builder {
        private final RCRTCConfigImpl config = new RCRTCConfigImpl();

        public static Builder create() {
            return new Builder();
        }

        public Builder enableMicrophone(boolean enable) {
            config.microphoneEnable = enable;
            return this;
        }

        public Builder enableStereo(boolean enable) {
            config.stereo = enable;
            return this;
        }

        public Builder setAudioSource(int audioSource) {
            config.audioSource = audioSource;
            return this;
        }

        public Builder setAudioBitrate(int audioBitrate) {
            config.audioBitrate = audioBitrate;
            return this;
        }

        public Builder setAudioSampleRate(int audioSampleRate) {
            config.audioSampleRate = audioSampleRate;
            return this;
        }

        public Builder setAudioCodecType(RCRTCParamsType.AudioCodecType type) {
            config.audioCodecType = type;
            return this;
        }

        public Builder enableAutoReconnect(boolean enable) {
            config.autoReconnect = enable;
            return this;
        }

        public Builder setStatusReportInterval(int interval) {
            config.statusReportInterval = interval;
            return this;
        }

        public Builder enableEncoderTexture(boolean enable) {
            config.encoderTexture = enable;
            return this;
        }

        public Builder enableHardwareDecoder(boolean enable) {
            config.hardwareDecoder = enable;
            return this;
        }

        public Builder enableHardwareEncoder(boolean enable) {
            config.hardwareEncoder = enable;
            return this;
        }

        public Builder enableHardwareEncoderHighProfile(boolean enable) {
            config.hardwareEncoderHighProfile = enable;
            return this;
        }

        public Builder setHardwareDecoderColor(int color) {
            config.hardwareDecoderColor = color;
            return this;
        }

        public Builder setHardwareEncoderColor(int color) {
            config.hardwareEncoderColor = color;
            return this;
        }

        public Builder setHardwareEncoderFrameRate(int frameRate) {
            config.hardwareEncoderFrameRate = frameRate;
            return this;
        }

        public Builder setHardwareEncoderBitrateMode(RCRTCParamsType.VideoBitrateMode mode) {
            config.hardwareEncoderBitrateMode = mode;
            return this;
        }

        public RCRTCConfig build() {
            return config;
        }
    }
}
