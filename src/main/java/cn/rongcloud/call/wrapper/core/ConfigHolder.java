/*
 * Keeps the audio and video configs supplied by the caller and translates them, on each request,
 * into RTC engine and video stream builders. Every getter recomputes from the two current fields,
 * so reads made before the matching setter see null and fall back: orientation -1, camera FRONT,
 * mirroring on, an RTC builder with only audio or only default settings, and no stream builder.
 * The conversions return builders rather than finished configs, which leaves the caller free to
 * add settings before building.
 */
package cn.rongcloud.call.wrapper.core;

import cn.rongcloud.call.wrapper.config.RCCallIWAudioConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoProfile;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;

public class ConfigHolder {

    private RCCallIWAudioConfig iwAudioConfig;
    private RCCallIWVideoConfig iwVideoConfig;

    /**
     * -1 stands for "no fixed orientation" and is returned when either the video config or its
     * orientation is missing.
     */
    public int getCameraOrientation() {
        if (iwVideoConfig != null && iwVideoConfig.getCameraOrientation() != null) {
            return iwVideoConfig.getCameraOrientation().getOrientation();
        } else {
            return -1;
        }
    }


    public RCCallIWCamera getIWCamera() {
        if (iwVideoConfig != null) {
            return iwVideoConfig.getDefaultCamera();
        } else {
            return RCCallIWCamera.FRONT;
        }
    }

    /**
     * @return 从音视频配置实体类 转换成 融云实体类
     */
    public RCRTCConfig.Builder getRTCConfig() {
        // A new builder is created on each call, so changes a caller makes to one result do not
        // leak into the next.
        RCRTCConfig.Builder config = RCRTCConfig.Builder.create();
        if (iwVideoConfig != null) {
            // The -1 sentinel skips the setter. With the builder default of -1 nothing is set,
            // while a value such as 21 would be forwarded.
            if (iwVideoConfig.getHardwareDecoderColor() != -1) {
                config.setHardwareDecoderColor(iwVideoConfig.getHardwareDecoderColor());
            }
            if (iwVideoConfig.getHardWareEncoderColor() != -1) {
                config.setHardwareEncoderColor(iwVideoConfig.getHardWareEncoderColor());
            }
            // The bitrate mode is mapped through its getValue() into the RTC enum. A null mode
            // would fail here.
            config.enableHardwareDecoder(iwVideoConfig.isEnableHardwareDecoder())
                    .enableHardwareEncoder(iwVideoConfig.isEnableHardwareEncoder())
                    .enableHardwareEncoderHighProfile(iwVideoConfig.isEnableHardwareEncoderHighProfile())
                    .enableEncoderTexture(iwVideoConfig.isEnableEncoderTexture())
                    .setHardwareEncoderFrameRate(iwVideoConfig.getHardWareEncoderFrameRate())
                    .setHardwareEncoderBitrateMode(RCRTCParamsType.VideoBitrateMode.valueOf(iwVideoConfig.getHardwareEncoderBitrateMode().getValue()));
        }

        // Audio is applied independently of video, so either config can be absent. The codec type
        // goes through ConvertUtils.
        if (iwAudioConfig != null) {
            config.enableMicrophone(iwAudioConfig.isEnableMicrophone())
                    .enableStereo(iwAudioConfig.isEnableStereo())
                    .setAudioSource(iwAudioConfig.getAudioSource())
                    .setAudioBitrate(iwAudioConfig.getAudioBitrate())
                    .setAudioCodecType(ConvertUtils.iwAudioCodecTypeToAudioCodecType(iwAudioConfig.getType()));
        }
        return config;
    }

    /**
     * Returns null when there is no video config or no profile. Otherwise fps and resolution are
     * parsed from the profile's numbers, and the max and min bitrates are copied.
     */
    public RCRTCVideoStreamConfig.Builder getRTCVideoConfig() {
        if (iwVideoConfig != null) {
            RCCallIWVideoProfile iwVideoProfile = iwVideoConfig.getProfile();
            if (iwVideoProfile != null) {
                return RCRTCVideoStreamConfig.Builder.create()
                        .setVideoFps(RCRTCParamsType.RCRTCVideoFps.parseVideoFps(iwVideoProfile.getFps()))
                        .setVideoResolution(RCRTCParamsType.RCRTCVideoResolution.parseVideoResolution(iwVideoProfile.getWidth(), iwVideoProfile.getHeight()))
                        .setMaxRate(iwVideoProfile.getMaxBitrate())
                        .setMinRate(iwVideoProfile.getMinBitrate());
            }
        }

        return null;
    }

    public boolean isPreviewMirror() {
        if (iwVideoConfig != null) {
            return iwVideoConfig.isPreviewMirror();
        } else {
            return true;
        }
    }


    /**
     * Replaces any earlier config. Passing null makes the getters fall back to their defaults
     * again.
     */
    public void setIWAudioConfig(RCCallIWAudioConfig iwAudioConfig) {
        this.iwAudioConfig = iwAudioConfig;
    }

    public void setIWVideoConfig(RCCallIWVideoConfig iwVideoConfig) {
        this.iwVideoConfig = iwVideoConfig;
    }

}
