/*
 * Participant kinds with the fixed values 1 and 2; valueOf(int) scans every constant, so a value
 * such as 0 gives null, and RCCallEngineWrapper sends the ordinal (0 or 1), not this value.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 用户类型: 普通参与者或观察者
 */
public enum RCCallIWUserType {
    NORMAL(1),
    OBSERVER(2);

    private final int value;

    RCCallIWUserType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no type has.
     */
    public static RCCallIWUserType valueOf(int value) {
        for (RCCallIWUserType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
