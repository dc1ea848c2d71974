// Stand-in for the IM SDK's AndroidConfig (the IM SDK is not used here; see README): the Android
// vendors' push fields.
package io.rong.imlib.model;

public class AndroidConfig {
    public enum ImportanceHW {
        NORMAL("NORMAL"), LOW("LOW");

        private final String value;

        ImportanceHW(String value) {
            this.value = value;
        }

        /** The importance named value; NORMAL for any other. */
        public static ImportanceHW getImportanceHW(String value) {
            return LOW.value.equals(value) ? LOW : NORMAL;
        }
    }

    private String notificationId;
    private String channelIdMi;
    private String imageUrlMi;
    private String channelIdHW;
    private String imageUrlHW;
    private ImportanceHW importanceHW;
    private String categoryHW;
    private String channelIdOPPO;
    private String typeVivo;
    private String categoryVivo;
    private String fcmCollapseKey;
    private String fcmImageUrl;
    private String channelIdFCM;

    public String getChannelIdHW() {
        return channelIdHW;
    }

    public ImportanceHW getImportanceHW() {
        return importanceHW;
    }

    public static class Builder {
        private final AndroidConfig config = new AndroidConfig();

        public Builder setNotificationId(String notificationId) {
            config.notificationId = notificationId;
            return this;
        }

        public Builder setChannelIdMi(String channelIdMi) {
            config.channelIdMi = channelIdMi;
            return this;
        }

        public Builder setImageUrlMi(String imageUrlMi) {
            config.imageUrlMi = imageUrlMi;
            return this;
        }

        public Builder setChannelIdHW(String channelIdHW) {
            config.channelIdHW = channelIdHW;
            return this;
        }

        public Builder setImageUrlHW(String imageUrlHW) {
            config.imageUrlHW = imageUrlHW;
            return this;
        }

        public Builder setImportanceHW(ImportanceHW importanceHW) {
            config.importanceHW = importanceHW;
            return this;
        }

        public Builder setCategoryHW(String categoryHW) {
            config.categoryHW = categoryHW;
            return this;
        }

        public Builder setChannelIdOPPO(String channelIdOPPO) {
            config.channelIdOPPO = channelIdOPPO;
            return this;
        }

        public Builder setTypeVivo(String typeVivo) {
            config.typeVivo = typeVivo;
            return this;
        }

        public Builder setCategoryVivo(String categoryVivo) {
            config.categoryVivo = categoryVivo;
            return this;
        }

        public Builder setFcmCollapseKey(String fcmCollapseKey) {
            config.fcmCollapseKey = fcmCollapseKey;
            return this;
        }

        public Builder setFcmImageUrl(String fcmImageUrl) {
            config.fcmImageUrl = fcmImageUrl;
            return this;
        }

        public Builder setChannelIdFCM(String channelIdFCM) {
            config.channelIdFCM = channelIdFCM;
            return this;
        }

        public AndroidConfig build() {
            return config;
        }
    }
}
