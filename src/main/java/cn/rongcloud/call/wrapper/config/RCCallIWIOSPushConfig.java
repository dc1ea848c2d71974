/*
 * Holds iOS push options: the thread id, the APNs collapse id, the category, and the rich-media
 * click URI. They are collected by a Builder and copied into a getter-only config when build()
 * runs. The Builder sets no defaults and validates nothing, so any option not set is null.
 */
package cn.rongcloud.call.wrapper.config;

public class RCCallIWIOSPushConfig {
    private String threadId;
    private String apnsCollapseId;
    private String category;
    private String richMediaUri;

    public String getApnsCollapseId() {
        return apnsCollapseId;
    }

    public String getCategory() {
        return category;
    }

    public String getRichMediaUri() {
        return richMediaUri;
    }

    public String getThreadId() {
        return threadId;
    }

    /**
     * The constructor is private, so instances come only from Builder.build(), and each build
     * copies the builder's values at that moment.
     */
    private RCCallIWIOSPushConfig(Builder builder) {
        threadId = builder.threadId;
        apnsCollapseId = builder.apnsCollapseId;
        category = builder.category;
        richMediaUri = builder.richMediaUri;
    }

    public final static class Builder {
        private String threadId;
        private String apnsCollapseId;
        private String category;
        private String richMediaUri;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public RCCallIWIOSPushConfig build() {
            return new RCCallIWIOSPushConfig(this);
        }

        /**
         * 设置APNS Collapse Id
         *
         * @param apnsCollapseId APNS Collapse Id
         */
        public Builder withApnsCollapseId(String apnsCollapseId) {
            this.apnsCollapseId = apnsCollapseId;
            return this;
        }

        /**
         * 设置ios category
         *
         * @param category ios category字段
         */
        public Builder withCategory(String category) {
            this.category = category;
            return this;
        }

        /**
         * 指定 APNs RichMedia 推送的点击动作
         *
         * @param richMediaUri 指定 APNs RichMedia 推送的点击动作
         */
        public Builder withRichMediaUri(String richMediaUri) {
            this.richMediaUri = richMediaUri;
            return this;
        }

        /**
         * 设置iOS用户的推送消息通知分组
         */
        public Builder withThreadId(String threadId) {
            // As with the other with* methods, the value is stored unchecked and the same builder
            // is returned for chaining.
            this.threadId = threadId;
            return this;
        }
    }
}
