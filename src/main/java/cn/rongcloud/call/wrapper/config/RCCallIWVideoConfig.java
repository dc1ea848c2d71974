/*
 * Holds video settings whose defaults live in the nested Builder: hardware decoding and encoding,
 * the high encoder profile and encoder texture are all on, both colors are -1, the frame rate is
 * 30, the bitrate mode is CBR, the profile is PROFILE_480_640, the default camera is FRONT,
 * mirroring is on, and no camera orientation is fixed. Callers chain with* calls on a builder from
 * create(), then build() copies all twelve values into an immutable config. ConfigHolder reads
 * these getters to fill the RTC engine and stream builders, and it treats -1 colors and a null
 * orientation as "leave unset".
 */
package cn.rongcloud.call.wrapper.config;

public class RCCallIWVideoConfig {
    /**
     * 是否启用硬解码
     */
    private boolean enableHardwareDecoder;

    /**
     * 硬解码颜色，-1 表示不设置
     */
    private int hardwareDecoderColor;

    /**
     * 是否启用硬编码
     */
    private boolean enableHardwareEncoder;
    /**
     * When a video config is present, ConfigHolder passes this flag unchanged to the RTC builder's
     * enableHardwareEncoderHighProfile.
     */
    private boolean enableHardwareEncoderHighProfile;

    /**
     * 是否启用 编码器纹理
     */
    private boolean enableEncoderTexture;
    /**
     * -1 means unset. ConfigHolder then skips setHardwareEncoderColor and leaves the RTC builder's
     * own value in place.
     */
    private int hardWareEncoderColor;
    /**
     * Passed unchanged to setHardwareEncoderFrameRate. No range check is applied here or in the
     * builder.
     */
    private int hardWareEncoderFrameRate;

    /**
     * 硬编码模式下的码率模式
     */
    private RCCallIWVideoBitrateMode hardwareEncoderBitrateMode;

    /**
     * 视频的默认 configurations
     */
    private RCCallIWVideoProfile profile;

    /**
     * 默认使用的摄像头
     */
    private RCCallIWCamera defaultCamera;

    /**
     * 预览画面是否镜像
     */
    private boolean previewMirror = true;

    /**
     * 相机的方向，可以固定方向
     */
    private RCCallIWCameraOrientation cameraOrientation;

    /**
     * Null means the orientation is not fixed, and ConfigHolder.getCameraOrientation then returns
     * -1.
     */
    public RCCallIWCameraOrientation getCameraOrientation() {
        return cameraOrientation;
    }

    /**
     * Returned as is by ConfigHolder.getIWCamera. A null set through withDefaultCamera therefore
     * reaches callers as null, because FRONT is substituted only when the whole config is absent.
     */
    public RCCallIWCamera getDefaultCamera() {
        return defaultCamera;
    }

    public int getHardWareEncoderColor() {
        return hardWareEncoderColor;
    }

    public int getHardWareEncoderFrameRate() {
        return hardWareEncoderFrameRate;
    }

    public int getHardwareDecoderColor() {
        return hardwareDecoderColor;
    }

    public RCCallIWVideoBitrateMode getHardwareEncoderBitrateMode() {
        return hardwareEncoderBitrateMode;
    }

    public RCCallIWVideoProfile getProfile() {
        return profile;
    }

    public boolean isEnableEncoderTexture() {
        return enableEncoderTexture;
    }

    public boolean isEnableHardwareDecoder() {
        return enableHardwareDecoder;
    }

    public boolean isEnableHardwareEncoder() {
        return enableHardwareEncoder;
    }

    public boolean isEnableHardwareEncoderHighProfile() {
        return enableHardwareEncoderHighProfile;
    }

    public boolean isPreviewMirror() {
        return previewMirror;
    }
    /**
     * Every field comes from the builder, so the field initializer on previewMirror is always
     * overwritten. Only the builder's defaults take effect.
     */
    private RCCallIWVideoConfig(Builder builder) {
        this.enableHardwareDecoder = builder.enableHardwareDecoder;
        this.hardwareDecoderColor = builder.hardwareDecoderColor;
        this.enableHardwareEncoder = builder.enableHardwareEncoder;
        this.enableHardwareEncoderHighProfile = builder.enableHardwareEncoderHighProfile;
        this.enableEncoderTexture = builder.enableEncoderTexture;
        this.hardWareEncoderColor = builder.hardWareEncoderColor;
        this.hardWareEncoderFrameRate = builder.hardWareEncoderFrameRate;
        this.hardwareEncoderBitrateMode = builder.hardwareEncoderBitrateMode;
        this.profile = builder.profile;
        this.defaultCamera = builder.defaultCamera;
        this.cameraOrientation = builder.cameraOrientation;
        this.previewMirror = builder.previewMirror;
    }
    public static final class Builder {
        /**
         * An untouched builder produces the full default set, so build() on a fresh create() gives
         * a usable config.
         */
        private boolean enableHardwareDecoder = true;
        private int hardwareDecoderColor = -1;
        private boolean enableHardwareEncoder = true;
        private boolean enableHardwareEncoderHighProfile = true;
        private boolean enableEncoderTexture = true;
        private int hardWareEncoderColor = -1;
        private int hardWareEncoderFrameRate = 30;
        /**
         * Must stay non-null for configs handed to ConfigHolder, because getRTCConfig calls
         * getValue() on it to map the mode.
         */
        private RCCallIWVideoBitrateMode hardwareEncoderBitrateMode = RCCallIWVideoBitrateMode.CBR;
        /**
         * The profile supplies the fps, width, height and bitrate range used for the stream
         * config. For example, leaving PROFILE_480_640 makes getRTCVideoConfig parse that
         * profile's width and height into a resolution.
         */
        private RCCallIWVideoProfile profile = RCCallIWVideoProfile.PROFILE_480_640;
        private RCCallIWCamera defaultCamera = RCCallIWCamera.FRONT;
        private boolean previewMirror = true;
        /**
         * Null by default, so the camera is not locked to an orientation unless
         * withCameraOrientation is called.
         */
        private RCCallIWCameraOrientation cameraOrientation = null;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public RCCallIWVideoConfig build() {
            return new RCCallIWVideoConfig(this);
        }

        public Builder withCameraOrientation(RCCallIWCameraOrientation cameraOrientation) {
            this.cameraOrientation = cameraOrientation;
            return this;
        }

        public Builder withDefaultCamera(RCCallIWCamera defaultCamera) {
            this.defaultCamera = defaultCamera;
            return this;
        }

        public Builder withEnableEncoderTexture(boolean enableEncoderTexture) {
            this.enableEncoderTexture = enableEncoderTexture;
            return this;
        }

        public Builder withEnableHardwareDecoder(boolean enableHardwareDecoder) {
            this.enableHardwareDecoder = enableHardwareDecoder;
            return this;
        }

        public Builder withEnableHardwareEncoder(boolean enableHardwareEncoder) {
            this.enableHardwareEncoder = enableHardwareEncoder;
            return this;
        }

        public Builder withEnableHardwareEncoderHighProfile(boolean enableHardwareEncoderHighProfile) {
            this.enableHardwareEncoderHighProfile = enableHardwareEncoderHighProfile;
            return this;
        }

        /**
         * Pass -1 to leave the encoder color unset. Any other value is forwarded to the RTC
         * builder.
         */
        public Builder withHardWareEncoderColor(int hardWareEncoderColor) {
            this.hardWareEncoderColor = hardWareEncoderColor;
            return this;
        }

        public Builder withHardWareEncoderFrameRate(int hardWareEncoderFrameRate) {
            this.hardWareEncoderFrameRate = hardWareEncoderFrameRate;
            return this;
        }

        /**
         * Same rule as the encoder color: -1 keeps the RTC default.
         */
        public Builder withHardwareDecoderColor(int hardwareDecoderColor) {
            this.hardwareDecoderColor = hardwareDecoderColor;
            return this;
        }

        public Builder withHardwareEncoderBitrateMode(RCCallIWVideoBitrateMode hardwareEncoderBitrateMode) {
            this.hardwareEncoderBitrateMode = hardwareEncoderBitrateMode;
            return this;
        }

        public Builder withPreviewMirror(boolean previewMirror) {
            this.previewMirror = previewMirror;
            return this;
        }

        /**
         * A null profile makes ConfigHolder.getRTCVideoConfig return null instead of a stream
         * builder.
         */
        public Builder withProfile(RCCallIWVideoProfile profile) {
            this.profile = profile;
            return this;
        }
    }
}
