/*
 * Grades network quality from a packet loss percentage: valueOf(int) checks the thresholds from
 * lowest to highest and returns the first band the rate fits, so a rate of 15 fails the 3 and 10
 * checks and lands in POOR.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 网络质量, 由丢包率(百分比)换算
 */
public enum RCCallIWNetworkQuality {
    UNKNOWN,
    EXCELLENT,
    GOOD,
    POOR,
    BAD,
    TERRIBLE;

    /**
     * Up to 3% loss is EXCELLENT, up to 10% GOOD, up to 20% POOR, up to 30% BAD and more TERRIBLE.
     * A negative rate is UNKNOWN.
     */
    public static RCCallIWNetworkQuality valueOf(int lossRate) {
        if (lossRate < 0) {
            return UNKNOWN;
        } else if (lossRate <= 3) {
            return EXCELLENT;
        } else if (lossRate <= 10) {
            return GOOD;
        } else if (lossRate <= 20) {
            return POOR;
        } else if (lossRate <= 30) {
            return BAD;
        }
        // Reached for any rate above 30, including rates above 100, since no upper bound is
        // checked.
        return TERRIBLE;
    }
}
