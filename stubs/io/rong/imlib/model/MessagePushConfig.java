// Stand-in for the IM SDK's MessagePushConfig (the IM SDK is not used here; see README).
package io.rong.imlib.model;

public class MessagePushConfig {
    private String pushTitle;
    private String pushContent;
    private String pushData;
    private String templateId;
    private boolean forceShowDetailContent;
    private boolean disablePushTitle;
    private IOSConfig iOSConfig;
    private AndroidConfig androidConfig;

    public String getPushTitle() {
        return pushTitle;
    }

    public IOSConfig getIOSConfig() {
        return iOSConfig;
    }

    public AndroidConfig getAndroidConfig() {
        return androidConfig;
    }

    public static class Builder {
        private final MessagePushConfig config = new MessagePushConfig();

        public Builder setPushTitle(String pushTitle) {
            config.pushTitle = pushTitle;
            return this;
        }

        public Builder setPushContent(String pushContent) {
            config.pushContent = pushContent;
            return this;
        }

        public Builder setPushData(String pushData) {
            config.pushData = pushData;
            return this;
        }

        public Builder setTemplateId(String templateId) {
            config.templateId = templateId;
            return this;
        }

        public Builder setForceShowDetailContent(boolean forceShowDetailContent) {
            config.forceShowDetailContent = forceShowDetailContent;
            return this;
        }

        public Builder setDisablePushTitle(boolean disablePushTitle) {
            config.disablePushTitle = disablePushTitle;
            return this;
        }

        public Builder setIOSConfig(IOSConfig iOSConfig) {
            config.iOSConfig = iOSConfig;
            return this;
        }

        public Builder setAndroidConfig(AndroidConfig androidConfig) {
            config.androidConfig = androidConfig;
            return this;
        }

        public MessagePushConfig build() {
            return config;
        }
    }
}
