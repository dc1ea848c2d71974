/*
 * Lists the two audio codecs, PCMU and OPUS, that an audio setting can choose between.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 音频编码类型
 */
public enum RCCallIWAudioCodecType {
    PCMU,
    OPUS
}
