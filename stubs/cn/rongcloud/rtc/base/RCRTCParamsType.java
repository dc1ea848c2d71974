// Stand-in for the RTC engine's RCRTCParamsType (the RTC engine is not used here; see README).
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {
    public enum AudioCodecType {
        PCMU, OPUS
    }

    /** Bit rate modes, by the values of MediaCodecInfo.EncoderCapabilities. */
    public enum VideoBitrateMode {
        CQ(0), VBR(1), CBR(2);

        private final int value;

        VideoBitrateMode(int value) {
            this.value = value;
        }

        /** The mode with this value, else null. */
        public static VideoBitrateMode valueOf(int value) {
            for (VideoBitrateMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return null;
        }
    }

    public enum RCRTCVideoFps {
        Fps_10(10), Fps_15(15), Fps_24(24), Fps_30(30);

        private final int fps;

        RCRTCVideoFps(int fps) {
            this.fps = fps;
        }

        /** The highest rate not above fps, else the lowest. */
        public static RCRTCVideoFps parseVideoFps(int fps) {
            RCRTCVideoFps parsed = Fps_10;
            for (RCRTCVideoFps value : values()) {
                if (value.fps <= fps) {
                    parsed = value;
                }
            }
            return parsed;
        }
    }

    public static final class RCRTCVideoResolution {
        private final int width;
        private final int height;

        private RCRTCVideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public static RCRTCVideoResolution parseVideoResolution(int width, int height) {
            return new RCRTCVideoResolution(width, height);
        }
    }
}
