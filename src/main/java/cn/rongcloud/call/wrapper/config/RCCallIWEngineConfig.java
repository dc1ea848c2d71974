/*
 * Holds two engine settings, auto-reconnect and the status report interval, built through the same
 * create, with*, build pattern. When they are not set, the defaults are reconnect enabled and an
 * interval of 0.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 引擎配置类
 */
public class RCCallIWEngineConfig {
    private boolean enableAutoReconnect;
    private int statusReportInterval;

    public int getStatusReportInterval() {
        return statusReportInterval;
    }

    public boolean isEnableAutoReconnect() {
        return enableAutoReconnect;
    }

    private RCCallIWEngineConfig(Builder builder) {
        enableAutoReconnect = builder.enableAutoReconnect;
        statusReportInterval = builder.statusReportInterval;
    }

    public final static class Builder {
        /**
         * Auto-reconnect is on unless withEnableAutoReconnect(false) is called.
         */
        private boolean enableAutoReconnect = true;
        /**
         * The interval is stored without a unit or range check, so negative values pass through
         * unchanged.
         */
        private int statusReportInterval = 0;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public RCCallIWEngineConfig build() {
            return new RCCallIWEngineConfig(this);
        }

        /**
         * 设置是否开启自动重连。默认开启自动重连
         */
        public Builder withEnableAutoReconnect(boolean enableAutoReconnect) {
            this.enableAutoReconnect = enableAutoReconnect;
            return this;
        }

        /**
         * 设置引擎状态上报的时间间隔，默认为 0
         */
        public Builder withStatusReportInterval(int statusReportInterval) {
            this.statusReportInterval = statusReportInterval;
            return this;
        }
    }
}
