/*
 * Lists call disconnect reasons, each with a fixed integer code running from 1 (CANCEL) to 34
 * (SERVICE_DISCONNECTED) in declaration order. Codes 1 to 10 describe the local side and 11 to 20
 * mirror them for the remote side. Two lookups, by constant name and by code, scan all constants
 * and return null when nothing matches.
 */
package cn.rongcloud.call.wrapper.config;

import android.text.TextUtils;

/**
 * 通话挂断原因枚举
 */
public enum RCCallIWCallDisconnectedReason {

    /** 主动取消 */
    CANCEL(1),

    /** 主动拒绝 */
    REJECT(2),

    /** 主动挂断 */
    HANGUP(3),

    /** 忙线 */
    BUSY_LINE(4),

    /** 无人接听 */
    NO_RESPONSE(5),

    /** 引擎不支持 */
    ENGINE_UNSUPPORTED(6),

    /** 网络断开 */
    NETWORK_ERROR(7),

    /** 资源获取异常 */
    RESOURCE_GET_ERROR(8),

    /** 资源推送异常 */
    RESOURCE_PUBLISH_ERROR(9),

    /** 资源订阅异常 */
    RESOURCE_SUBSCRIBE_ERROR(10),

    /** 被对方主动取消 */
    REMOTE_CANCEL(11),

    /** 对方拒绝 */
    REMOTE_REJECT(12),

    /** 被对方主动挂断 */
    REMOTE_HANGUP(13),

    /** 被对方忙线 */
    REMOTE_BUSY_LINE(14),

    /** 对方无回应 */
    REMOTE_NO_RESPONSE(15),

    /** 对方引擎不支持 */
    REMOTE_ENGINE_UNSUPPORTED(16),

    /** 对方网络异常 */
    REMOTE_NETWORK_ERROR(17),

    /** 对方资源获取异常 */
    REMOTE_RESOURCE_GET_ERROR(18),

    /** 对方资源推送异常 */
    REMOTE_RESOURCE_PUBLISH_ERROR(19),

    /** 对方资源订阅异常 */
    REMOTE_RESOURCE_SUBSCRIBE_ERROR(20),

    /** 进行中收到来电被挂断 */
    KICKED_BY_OTHER_CALL(21),

    /** 忙线中收到来电挂断 */
    IN_OTHER_CALL(22),

    /** 服务端主动把人踢出 */
    KICKED_BY_SERVER(23),

    /** 对方因收到其他来电被踢出 */
    REMOTE_KICKED_BY_OTHER_CALL(24),

    /** 对方忙线中收到来电挂断 */
    REMOTE_IN_OTHER_CALL(25),

    /** 对方被服务端主动踢出 */
    REMOTE_KICKED_BY_SERVER(26),

    /** 其他端已接听 */
    ACCEPT_BY_OTHER_CLIENT(27),

    /** 其他端已挂断 */
    HANGUP_BY_OTHER_CLIENT(28),

    /** 命中黑名单拒绝 */
    REJECTED_BY_BLACKLIST(29),

    /** 未开通服务 */
    SERVICE_NOT_OPENED(30),

    /** 降级为观察者 */
    DROP_TO_OBSERVER(31),

    /** 视频初始化失败 */
    INIT_VIDEO_ERROR(32),

    /** 同账号其他端已处理 */
    OTHER_DEVICE_HAD_ACCEPTED(33),

    /** 服务器掉线 */
    SERVICE_DISCONNECTED(34);

    /**
     * Integer code given in each constant's declaration; it does not change.
     */
    private int value;

    RCCallIWCallDisconnectedReason(int value) {
        this.value = value;
    }

    /**
     * Lets a reason from another enum be translated by matching its name; TextUtils.equals handles
     * null, so a null or unknown name returns null rather than throwing.
     */
    public static RCCallIWCallDisconnectedReason valueOfByName(String name) {
        for (RCCallIWCallDisconnectedReason inst : values()) {
            if (TextUtils.equals(inst.name(), name)) {
                return inst;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String) with an int lookup; for example 3 returns HANGUP,
     * while 0 or 35 returns null.
     */
    public static RCCallIWCallDisconnectedReason valueOf(int value) {
        for (RCCallIWCallDisconnectedReason inst : values()) {
            if (inst.value == value) {
                return inst;
            }
        }
        return null;
    }
}
