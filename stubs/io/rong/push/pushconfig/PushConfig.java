// Stand-in for the push SDK's PushConfig (the push SDK is not used here; see README): which push
// channels are on, with the vendor keys each one needs.
package io.rong.push.pushconfig;

public class PushConfig {
    private boolean rongPushEnabled = true;
    private boolean hwPushEnabled;
    private boolean honorPushEnabled;
    private boolean vivoPushEnabled;
    private String miAppId;
    private String miAppKey;
    private String oppoAppKey;
    private String oppoAppSecret;

    public boolean isRongPushEnabled() {
        return rongPushEnabled;
    }

    public boolean isHWPushEnabled() {
        return hwPushEnabled;
    }

    public boolean isMiPushEnabled() {
        return miAppId != null;
    }

    public boolean isOppoPushEnabled() {
        return oppoAppKey != null;
    }

    public String getMiAppId() {
        return miAppId;
    }

    public String getMiAppKey() {
        return miAppKey;
    }

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableRongPush(boolean enable) {
            config.rongPushEnabled = enable;
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            config.hwPushEnabled = enable;
            return this;
        }

        public Builder enableHonorPush(boolean enable) {
            config.honorPushEnabled = enable;
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            config.vivoPushEnabled = enable;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            config.miAppId = appId;
            config.miAppKey = appKey;
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            config.oppoAppKey = appKey;
            config.oppoAppSecret = appSecret;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
