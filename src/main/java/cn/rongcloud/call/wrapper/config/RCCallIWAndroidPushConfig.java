/*
 * Holds per-vendor Android push options covering Xiaomi, Huawei, OPPO, vivo and FCM, plus a
 * notification id shared by all vendors. Values are set only through the Builder:
 * Builder.create(), any chain of with* calls, then build(). build() copies the builder's current
 * values into a new object. The class exposes getters but no setters, so a built config stays
 * fixed even if the same builder is changed and built again. Nothing is validated, and any option
 * never set stays null.
 */
package cn.rongcloud.call.wrapper.config;

public class RCCallIWAndroidPushConfig {
    private String notificationId;
    /**
     * Xiaomi options are the channel id and the icon URL.
     */
    private String channelIdMi;
    private String imageUrlMi;
    /**
     * Huawei options are the channel id, the icon URL, the channel importance, and the category.
     */
    private String channelIdHW;
    private String imageUrlHW;
    /**
     * Unlike the other options, importance is an enum rather than free text, so only
     * RCCallIWImportanceHW constants can be passed.
     */
    private RCCallIWImportanceHW importanceHW;
    private String categoryHW;
    private String channelIdOPPO;
    /**
     * vivo takes a push type and a category; OPPO above takes only a channel id.
     */
    private String typeVivo;
    private String categoryVivo;
    /**
     * FCM options are the collapse key, the icon URL, and the channel id.
     */
    private String collapseKeyFCM;
    private String imageUrlFCM;
    private String channelIdFCM;

    public String getCategoryHW() {
        return categoryHW;
    }

    public String getCategoryVivo() {
        return categoryVivo;
    }

    public String getChannelIdFCM() {
        return channelIdFCM;
    }

    public String getChannelIdHW() {
        return channelIdHW;
    }

    public String getChannelIdMi() {
        return channelIdMi;
    }

    public String getChannelIdOPPO() {
        return channelIdOPPO;
    }

    public String getCollapseKeyFCM() {
        return collapseKeyFCM;
    }

    public String getImageUrlFCM() {
        return imageUrlFCM;
    }

    public String getImageUrlHW() {
        return imageUrlHW;
    }

    public String getImageUrlMi() {
        return imageUrlMi;
    }

    public RCCallIWImportanceHW getImportanceHW() {
        return importanceHW;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTypeVivo() {
        return typeVivo;
    }

    /**
     * Private, so build() is the only way to get an instance; a new option must be added to the
     * Builder, this copy list and a getter, or it will silently read as null.
     */
    private RCCallIWAndroidPushConfig(Builder builder) {
        notificationId = builder.notificationId;
        channelIdMi = builder.channelIdMi;
        imageUrlMi = builder.imageUrlMi;
        channelIdHW = builder.channelIdHW;
        imageUrlHW = builder.imageUrlHW;
        importanceHW = builder.importanceHW;
        categoryHW = builder.categoryHW;
        channelIdOPPO = builder.channelIdOPPO;
        typeVivo = builder.typeVivo;
        categoryVivo = builder.categoryVivo;
        collapseKeyFCM = builder.collapseKeyFCM;
        imageUrlFCM = builder.imageUrlFCM;
        channelIdFCM = builder.channelIdFCM;
    }

    /**
     * The Builder has no default values, so each field starts as null until its with* method is
     * called.
     */
    public static final class Builder {
        private String notificationId;
        private String channelIdMi;
        private String imageUrlMi;
        private String channelIdHW;
        private String imageUrlHW;
        private RCCallIWImportanceHW importanceHW;
        private String categoryHW;
        private String channelIdOPPO;
        private String typeVivo;
        private String categoryVivo;
        private String collapseKeyFCM;
        private String imageUrlFCM;
        private String channelIdFCM;

        /**
         * Private constructor; callers go through create().
         */
        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Each call returns a new snapshot of the current values, so one builder can produce
         * several configs that differ by later with* calls.
         */
        public RCCallIWAndroidPushConfig build() {
            return new RCCallIWAndroidPushConfig(this);
        }

        /**
         * 设置华为设备厂商category
         *
         * @param categoryHW 分类
         */
        public Builder withCategoryHW(String categoryHW) {
            // Every with* method stores its argument unchecked and returns the same builder for
            // chaining; calling one twice keeps the last value.
            this.categoryHW = categoryHW;
            return this;
        }

        /**
         * 设置vivo 厂商category字段
         *
         * @param categoryVivo 分类
         */
        public Builder withCategoryVivo(String categoryVivo) {
            this.categoryVivo = categoryVivo;
            return this;
        }

        /**
         * 设置FCM消息通知类别channelID
         *
         * @param channelIdFCM 通道channelID
         */
        public Builder withChannelIdFCM(String channelIdFCM) {
            this.channelIdFCM = channelIdFCM;
            return this;
        }

        /**
         * 设置华为消息通知类别channelID
         *
         * @param channelIdHW 通道ID
         */
        public Builder withChannelIdHW(String channelIdHW) {
            this.channelIdHW = channelIdHW;
            return this;
        }

        /**
         * 设置小米消息通知类别channelID。
         *
         * @param channelIdMi 通道ID
         */
        public Builder withChannelIdMi(String channelIdMi) {
            this.channelIdMi = channelIdMi;
            return this;
        }


        /**
         * 设置OPPO 手机通道ID
         *
         * @param channelIdOPPO 设置OPPO手机的通道ID
         */
        public Builder withChannelIdOPPO(String channelIdOPPO) {
            this.channelIdOPPO = channelIdOPPO;
            return this;
        }

        /**
         * 设置FCM消息,相同collapse_key的消息会折叠
         *
         * @param collapseKeyFCM 用来标识一组具有折叠关系的消息的一个字符串
         */
        public Builder withCollapseKeyFCM(String collapseKeyFCM) {
            this.collapseKeyFCM = collapseKeyFCM;
            return this;
        }

        /**
         * 设置Google FCM消息通知图标 URL 地址
         *
         * @param imageUrlFCM 消息通知图片URL 地址
         */
        public Builder withImageUrlFCM(String imageUrlFCM) {
            this.imageUrlFCM = imageUrlFCM;
            return this;
        }

        /**
         * 设置华为消息通知图标的URL 地址
         *
         * @param imageUrlHW 图片URL 地址
         */
        public Builder withImageUrlHW(String imageUrlHW) {
            this.imageUrlHW = imageUrlHW;
            return this;
        }

        /**
         * 设置小米消息通知图标的 URL 地址
         *
         * @param imageUrlMi 图片地址
         */
        public Builder withImageUrlMi(String imageUrlMi) {
            this.imageUrlMi = imageUrlMi;
            return this;
        }

        /**
         * 设置华为的消息通知通道重要性
         *
         * @param importanceHW 重要级别
         */
        public Builder withImportanceHW(RCCallIWImportanceHW importanceHW) {
            this.importanceHW = importanceHW;
            return this;
        }


        /**
         * 设置所有厂商推送通知消息的 ID
         * @param notificationId 消息 ID
         */
        public Builder withNotificationId(String notificationId) {
            // A null or empty id is stored as given; no check is made here.
            this.notificationId = notificationId;
            return this;
        }

        /**
         * 设置VIVO Push分类
         *
         * @param typeVivo 分类
         */
        public Builder withTypeVivo(String typeVivo) {
            this.typeVivo = typeVivo;
            return this;
        }
    }
}
