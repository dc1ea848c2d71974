/*
 * Camera choice; Dart sends it by ordinal, and a camera argument it leaves out becomes NONE.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 摄像头; NONE 表示未开启或使用当前摄像头
 */
public enum RCCallIWCamera {
    NONE,
    FRONT,
    BACK
}
