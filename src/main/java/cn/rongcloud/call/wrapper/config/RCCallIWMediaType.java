/*
 * Audio-only or audio-plus-video media, which cross the Flutter channel as index 0 or 1.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 通话媒体类型
 */
public enum RCCallIWMediaType {
    AUDIO,
    AUDIO_VIDEO
}
