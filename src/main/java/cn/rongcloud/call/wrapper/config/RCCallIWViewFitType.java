package cn.rongcloud.call.wrapper.config;

/**
 * 视频画面填充方式
 */
public enum RCCallIWViewFitType {
    /** 等比完整显示, 可能留黑边 */
    CONTAIN,
    /** 等比填满, 可能裁剪 */
    COVER,
    /** 居中 */
    CENTER
}
