/*
 * Names the two call kinds, which cross the Flutter channel as index 0 for SINGLE and 1 for GROUP.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 通话类型: 单人或多人
 */
public enum RCCallIWCallType {
    SINGLE,
    GROUP
}
