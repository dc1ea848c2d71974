/*
 * Describes audio capture and encoding settings through a Builder whose defaults are already set.
 * When no with* method is called, build() produces a config with the microphone on, stereo on, the
 * VOICE_COMMUNICATION source, a bitrate of 32, a sample rate of 48000, and the OPUS codec. Each
 * with* call replaces one default without any range or null check. build() then copies the values
 * into a config that has getters only.
 */
package cn.rongcloud.call.wrapper.config;

import android.media.MediaRecorder;

/**
 * 音频编码配置类
 */
public class RCCallIWAudioConfig {
    private boolean enableMicrophone;
    private boolean enableStereo;
    /**
     * Stores an android.media.MediaRecorder.AudioSource constant as a plain int, so any integer is
     * accepted.
     */
    private int audioSource;
    private int audioBitrate;
    private int audioSampleRate;
    private RCCallIWAudioCodecType type;

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public RCCallIWAudioCodecType getType() {
        return type;
    }

    public boolean isEnableMicrophone() {
        return enableMicrophone;
    }

    public boolean isEnableStereo() {
        return enableStereo;
    }

    /**
     * Copies each builder field once; a later change to the builder does not reach a config
     * already built.
     */
    private RCCallIWAudioConfig(Builder builder) {
        enableMicrophone = builder.enableMicrophone;
        enableStereo = builder.enableStereo;
        audioSource = builder.audioSource;
        audioBitrate = builder.audioBitrate;
        audioSampleRate = builder.audioSampleRate;
        type = builder.type;
    }

    public final static class Builder {
        /**
         * These initial values are what build() returns when the matching with* method is never
         * called.
         */
        private boolean enableMicrophone = true;
        private boolean enableStereo = true;
        private int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        /**
         * The unit of this bitrate value is not defined in this class; it is passed along as a
         * number.
         */
        private int audioBitrate = 32;
        private int audioSampleRate = 48000;
        private RCCallIWAudioCodecType type = RCCallIWAudioCodecType.OPUS;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public RCCallIWAudioConfig build() {
            return new RCCallIWAudioConfig(this);
        }

        /**
         * 设置音频码率
         *
         * @param audioBitrate 音频码率
         */
        public Builder withAudioBitrate(int audioBitrate) {
            // No range check is made, so zero or negative values are stored as given.
            this.audioBitrate = audioBitrate;
            return this;
        }

        /**
         * 设置音频采样率
         *
         * @param audioSampleRate 默认 48000
         */
        public Builder withAudioSampleRate(int audioSampleRate) {
            this.audioSampleRate = audioSampleRate;
            return this;
        }

        /**
         * 设置采集设备
         *
         * @param audioSource AudioSource.VOICE_COMMUNICATION
         *                    AudioSource.DEFAULT
         *                    AudioSource.MIC
         *                    AudioSource.VOICE_RECOGNITION
         *                    AudioSource.CAMCORDER
         *                    AudioSource.VOICE_CALL
         *                    AudioSource.VOICE_DOWNLINK
         *                    AudioSource.VOICE_UPLINK
         *                    默认为AudioSource.VOICE_COMMUNICATION
         */
        public Builder withAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        /**
         * 设置本地麦克风开关
         *
         * @param enableMicrophone true:开启本地麦克风，false:关闭本地麦克风
         */
        public Builder withEnableMicrophone(boolean enableMicrophone) {
            this.enableMicrophone = enableMicrophone;
            return this;
        }

        /**
         * 设置是否开启立体声。true:开启,false:关闭。
         */
        public Builder withEnableStereo(boolean enableStereo) {
            this.enableStereo = enableStereo;
            return this;
        }

        /**
         * 设置音频编码类型，默认为 RCCallIWAudioCodecType.OPUS
         *
         * @param type 音频编码类型
         */
        public Builder withType(RCCallIWAudioCodecType type) {
            // A null type is stored as given and replaces the OPUS default.
            this.type = type;
            return this;
        }
    }
}
