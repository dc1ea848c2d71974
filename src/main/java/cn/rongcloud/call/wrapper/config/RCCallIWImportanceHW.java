/*
 * Push message levels; getImportance returns the constant's own name as a string, for example
 * "NORMAL".
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 华为推送消息级别
 */
public enum RCCallIWImportanceHW {
    NORMAL("NORMAL"),
    LOW("LOW");

    private final String importance;

    RCCallIWImportanceHW(String importance) {
        this.importance = importance;
    }

    public String getImportance() {
        return importance;
    }
}
