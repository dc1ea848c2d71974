/*
 * Static converters between the wrapper's `RCCallIW*` config and model types and the types of the
 * call, RTC and IM libraries. Most converters return null for null input. Enum switches route
 * unmatched values to a `default` branch that shares a `case`, so every non-null input gets a
 * result. The push conversion builds nested iOS and Android configs through the smaller
 * converters. The camera lookup queries `android.hardware.Camera` by index. `listToString` formats
 * collections as text.
 */
package cn.rongcloud.call.wrapper.utils;

import android.hardware.Camera;

import cn.rongcloud.call.wrapper.config.RCCallIWAndroidPushConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWAudioCodecType;
import cn.rongcloud.call.wrapper.config.RCCallIWAudioConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWCallType;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWEngineConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWIOSPushConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWImportanceHW;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWPushConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWViewFitType;
import cn.rongcloud.call.wrapper.model.RCCallIWVideoFrame;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType.AudioCodecType;
import cn.rongcloud.rtc.core.Logging;
import cn.rongcloud.rtc.core.RendererCommon;

import io.rong.calllib.CallVideoFrame;
import io.rong.calllib.RongCallCommon.CallMediaType;
import io.rong.imlib.model.AndroidConfig;
import io.rong.imlib.model.AndroidConfig.ImportanceHW;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.IOSConfig;
import io.rong.imlib.model.MessagePushConfig;

import java.util.Collection;

public class ConvertUtils {
    private static final String TAG = "ConvertUtils";

    /**
     * Only `AUDIO` maps to `AUDIO`; `VIDEO` and any other value map to `AUDIO_VIDEO`.
     */
    public static RCCallIWMediaType callMediaTypeToIWMediaType(CallMediaType mediaType) {
        if (mediaType == null) return null;
        switch (mediaType) {
            case AUDIO:
                return RCCallIWMediaType.AUDIO;
            case VIDEO:
            default:
                return RCCallIWMediaType.AUDIO_VIDEO;
        }
    }

    /**
     * Any type other than `GROUP`, null included, gives `SINGLE`.
     */
    public static RCCallIWCallType conversationTypeToIWCallType(ConversationType type) {
        return type == ConversationType.GROUP ? RCCallIWCallType.GROUP : RCCallIWCallType.SINGLE;
    }

    /**
     * Logs and returns null when `Camera.getCameraInfo` throws, so a single unreadable camera
     * index does not abort the search in `iwCameraToCameraId`.
     */
    private static Camera.CameraInfo getCameraInfo(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch(Exception e) {
            Logging.e(TAG, "getCameraInfo failed on index " + index, e);
            return null;
        }
        return info;
    }

    /**
     * Copies each vendor-specific field as is; only the importance value is converted, and a null
     * importance passes through as null.
     */
    public static AndroidConfig iwAndroidPushConfigToAndroidConfig(RCCallIWAndroidPushConfig iwAndroidPushConfig) {
        if (iwAndroidPushConfig == null) return null;
        return new AndroidConfig.Builder()
                .setNotificationId(iwAndroidPushConfig.getNotificationId())

                // 小米
                .setChannelIdMi(iwAndroidPushConfig.getChannelIdMi())
                .setImageUrlMi(iwAndroidPushConfig.getImageUrlMi())

                // 华为
                .setChannelIdHW(iwAndroidPushConfig.getChannelIdHW())
                .setImageUrlHW(iwAndroidPushConfig.getImageUrlHW())
                .setImportanceHW(iwImportanceHWToImportanceHW(iwAndroidPushConfig.getImportanceHW()))
                .setCategoryHW(iwAndroidPushConfig.getCategoryHW())

                // OPPO
                .setChannelIdOPPO(iwAndroidPushConfig.getChannelIdOPPO())

                // Vivo
                .setTypeVivo(iwAndroidPushConfig.getTypeVivo())
                .setCategoryVivo(iwAndroidPushConfig.getCategoryVivo())

                // Google
                .setFcmCollapseKey(iwAndroidPushConfig.getCollapseKeyFCM())
                .setFcmImageUrl(iwAndroidPushConfig.getImageUrlFCM())
                .setChannelIdFCM(iwAndroidPushConfig.getChannelIdFCM())
                .build();
    }

    /**
     * `PCMU` maps to `PCMU`; `OPUS` and any other value map to `OPUS`.
     */
    public static AudioCodecType iwAudioCodecTypeToAudioCodecType(RCCallIWAudioCodecType type) {
        if (type == null) return null;
        switch (type) {
            case PCMU:
                return AudioCodecType.PCMU;
            case OPUS:
            default:
                return AudioCodecType.OPUS;
        }
    }

    /**
     * Builds a complete `RCRTCConfig` that sets only the microphone and audio fields; all other
     * settings keep the builder's defaults.
     */
    public static RCRTCConfig iwAudioConfigToRTCConfig(RCCallIWAudioConfig iwAudioConfig) {
        if (iwAudioConfig == null) return null;
        return RCRTCConfig.Builder.create()
                .enableMicrophone(iwAudioConfig.isEnableMicrophone())
                .setAudioBitrate(iwAudioConfig.getAudioBitrate())
                .setAudioSampleRate(iwAudioConfig.getAudioSampleRate())
                .enableStereo(iwAudioConfig.isEnableStereo())
                .setAudioSource(iwAudioConfig.getAudioSource())
                .build();
    }

    /**
     * Returns the index of the first camera whose facing matches. `FRONT` matches any camera that
     * is not back-facing. Example: with camera 0 back and camera 1 front, `BACK` returns 0 and
     * `FRONT` skips 0 and returns 1. Returns -1 for null input, when no camera matches, or when
     * every index fails to read.
     */
    public static int iwCameraToCameraId(RCCallIWCamera iwCamera) {
        if (iwCamera == null) return -1;
        int cameraCount = Camera.getNumberOfCameras();
        boolean isBackCamera;
        for (int i = 0; i < cameraCount; i++) {
            Camera.CameraInfo cameraInfo = ConvertUtils.getCameraInfo(i);
            if (cameraInfo == null) {
                continue;
            }
            isBackCamera = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
            if (isBackCamera && iwCamera == RCCallIWCamera.BACK) {
                return i;
            }
            if (!isBackCamera && iwCamera == RCCallIWCamera.FRONT) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns a builder rather than a built config, so the caller can add settings before `build`.
     * Null input yields a default builder; otherwise encoder texture is always enabled, along with
     * the given reconnect and report-interval values.
     */
    public static RCRTCConfig.Builder iwEngineConfigToRTCConfigBd(RCCallIWEngineConfig iwEngineConfig) {
        RCRTCConfig.Builder builder = RCRTCConfig.Builder.create();
        if (iwEngineConfig == null) return builder;
        return RCRTCConfig.Builder.create()
                .enableEncoderTexture(true)
                .enableAutoReconnect(iwEngineConfig.isEnableAutoReconnect())
                .setStatusReportInterval(iwEngineConfig.getStatusReportInterval());
    }

    /**
     * Called by `iwPushConfigToMessagePushConfig` to fill the iOS part of the push config.
     */
    private static IOSConfig iwIOSPushConfigToiOSConfig(RCCallIWIOSPushConfig iwIOSPushConfig) {
        if (iwIOSPushConfig == null) return null;
        IOSConfig iosConfig = new IOSConfig();
        iosConfig.setApns_collapse_id(iwIOSPushConfig.getApnsCollapseId());
        iosConfig.setCategory(iwIOSPushConfig.getCategory());
        iosConfig.setRichMediaUri(iwIOSPushConfig.getRichMediaUri());
        iosConfig.setThread_id(iwIOSPushConfig.getThreadId());
        return iosConfig;
    }

    public static ImportanceHW iwImportanceHWToImportanceHW(RCCallIWImportanceHW iwImportanceHW) {
        if (iwImportanceHW == null) return null;
        // The wrapper's importance value is looked up through `ImportanceHW.getImportanceHW`, so
        // the result depends on that library's mapping.
        return ImportanceHW.getImportanceHW(iwImportanceHW.getImportance());
    }

    /**
     * The reverse of `callMediaTypeToIWMediaType`: only `AUDIO` stays audio, and everything else
     * maps to `VIDEO`.
     */
    public static CallMediaType iwMediaTypeToCallMediaType(RCCallIWMediaType iwMediaType) {
        if (iwMediaType == null) return null;
        switch (iwMediaType) {
            case AUDIO:
                return CallMediaType.AUDIO;
            case AUDIO_VIDEO:
            default:
                return CallMediaType.VIDEO;
        }
    }

    /**
     * The nested iOS and Android configs are converted separately, and either one can be null
     * without affecting the other fields.
     */
    public static MessagePushConfig iwPushConfigToMessagePushConfig(RCCallIWPushConfig iwPushConfig) {
        if (iwPushConfig == null) return null;
        return new MessagePushConfig.Builder()
                .setPushTitle(iwPushConfig.getTitle())
                .setPushContent(iwPushConfig.getContent())
                .setPushData(iwPushConfig.getData())
                .setForceShowDetailContent(iwPushConfig.isForceShowDetailContent())
                .setIOSConfig(iwIOSPushConfigToiOSConfig(iwPushConfig.getiOSConfig()))
                .setAndroidConfig(iwAndroidPushConfigToAndroidConfig(iwPushConfig.getAndroidConfig()))
                .setDisablePushTitle(iwPushConfig.isDisableTitle())
                .setTemplateId(iwPushConfig.getTemplateId())
                .build();
    }

    /**
     * Joins elements with commas and no spaces. For example, `[a, b]` produces `"[a,b]"`, a null
     * or empty collection gives `"[]"`, and a null element prints as `null`.
     */
    public static String listToString(Collection collection) {
        if (collection == null || collection.isEmpty()) {
            return "[]";
        }
        StringBuilder stringBuilder = new StringBuilder("[");
        for (Object obj : collection) {
            stringBuilder.append(obj).append(",");
        }
        // Removes the comma left after the last element; this is reached only when at least one
        // element was appended.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.append("]").toString();
    }

    /**
     * `CENTER` maps to balanced scaling, `COVER` to fill, and `CONTAIN` or any other value to fit.
     */
    public static RendererCommon.ScalingType toRTCScalingType(RCCallIWViewFitType viewFitType) {
        if (viewFitType == null) return null;
        switch (viewFitType) {
            case CENTER:
                return RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
            case COVER:
                return RendererCommon.ScalingType.SCALE_ASPECT_FILL;
            case CONTAIN:
            default:
                return RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        }
    }

    public static RCCallIWVideoFrame toVideoFrame(CallVideoFrame videoFrame) {
        if (videoFrame == null) return null;
        RCCallIWVideoFrame iwVideoFrame;
        // The `boolean` result is treated as true for a texture frame and false for a byte-buffer
        // frame.
        boolean isTexture = videoFrame.getCurrentCaptureDataType();
        if (!isTexture) {
            // Buffer frames are labelled `NV21` and carry the raw data array.
            iwVideoFrame = new RCCallIWVideoFrame(RCCallIWVideoFrame.Type.BUFFER_NV21,
                    videoFrame.getWidth(), videoFrame.getHeight(), videoFrame.getRotation(), videoFrame.getTimestamp(),
                    videoFrame.getData());
        } else {
            iwVideoFrame = new RCCallIWVideoFrame(RCCallIWVideoFrame.Type.TEXTURE_OES,
                    videoFrame.getWidth(), videoFrame.getHeight(), videoFrame.getRotation(), videoFrame.getTimestamp(),
                    videoFrame.getOesTextureId());
            // Only texture frames carry a transform matrix.
            iwVideoFrame.setTransformMatrix(videoFrame.getTransformMatrix());
        }
        return iwVideoFrame;
    }

    /**
     * Any type other than `TEXTURE_OES` is treated as buffer data, so only one of the texture ID
     * and the data array is set on the result.
     */
    public static CallVideoFrame toVideoFrame(RCCallIWVideoFrame iwVideoFrame) {
        if (iwVideoFrame == null) return null;
        CallVideoFrame frame = new CallVideoFrame();
        frame.setWidth(iwVideoFrame.getWidth());
        frame.setHeight(iwVideoFrame.getHeight());
        frame.setRotation(iwVideoFrame.getRotation());
        frame.setTimestamp(iwVideoFrame.getTimestamp());
        if (iwVideoFrame.getType() == RCCallIWVideoFrame.Type.TEXTURE_OES) {
            frame.setOesTextureId(iwVideoFrame.getTextureId());
            frame.setTransformMatrix(iwVideoFrame.getTransformMatrix());
        } else {
            frame.setData(iwVideoFrame.getData());
        }
        return frame;
    }
}
