/*
 * Holds push-notification settings that are assembled through the nested Builder. A caller gets a
 * Builder from create(), chains with* calls that each set one field and return the same builder,
 * then calls build(). build() copies every builder field into a new RCCallIWPushConfig, whose
 * getters only read those values. The builder sets no defaults, so any field left unset stays
 * null, or false for the two flags.
 */
package cn.rongcloud.call.wrapper.config;

public class RCCallIWPushConfig {
    private String templateId;
    private String title;
    private String content;
    private String data;
    private boolean disableTitle;
    private boolean forceShowDetailContent;
    /**
     * Either platform-specific config is null unless the matching with* method was called with a
     * non-null value.
     */
    private RCCallIWIOSPushConfig iOSConfig;
    private RCCallIWAndroidPushConfig androidConfig;

    public RCCallIWAndroidPushConfig getAndroidConfig() {
        return androidConfig;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public RCCallIWIOSPushConfig getiOSConfig() {
        return iOSConfig;
    }

    public boolean isDisableTitle() {
        return disableTitle;
    }

    public boolean isForceShowDetailContent() {
        return forceShowDetailContent;
    }

    /**
     * Only reachable through Builder.build(). It copies field values, so later builder calls do
     * not change an already built config, but the two platform config objects are shared by
     * reference.
     */
    private RCCallIWPushConfig(Builder builder) {
        this.templateId = builder.templateId;
        this.title = builder.title;
        this.content = builder.content;
        this.data = builder.data;
        this.disableTitle = builder.disableTitle;
        this.forceShowDetailContent = builder.forceShowDetailContent;
        this.iOSConfig = builder.iOSConfig;
        this.androidConfig = builder.androidConfig;
    }
    public static final class Builder {
        private String templateId;
        private String title;
        private String content;
        private String data;
        private boolean disableTitle;
        private boolean forceShowDetailContent;
        private RCCallIWIOSPushConfig iOSConfig;
        private RCCallIWAndroidPushConfig androidConfig;

        /**
         * The private constructor forces callers to start from create().
         */
        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Can be called more than once. Each call returns a new config holding the builder's state
         * at that moment.
         */
        public RCCallIWPushConfig build() {
            return new RCCallIWPushConfig(this);
        }

        public Builder withAndroidConfig(RCCallIWAndroidPushConfig androidConfig) {
            this.androidConfig = androidConfig;
            return this;
        }

        public Builder withContent(String content) {
            this.content = content;
            return this;
        }

        public Builder withData(String data) {
            this.data = data;
            return this;
        }

        public Builder withDisableTitle(boolean disableTitle) {
            this.disableTitle = disableTitle;
            return this;
        }

        public Builder withForceShowDetailContent(boolean forceShowDetailContent) {
            this.forceShowDetailContent = forceShowDetailContent;
            return this;
        }

        public Builder withIOSConfig(RCCallIWIOSPushConfig iOSConfig) {
            this.iOSConfig = iOSConfig;
            return this;
        }

        public Builder withTemplateId(String templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
