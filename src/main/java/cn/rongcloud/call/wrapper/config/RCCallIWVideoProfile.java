/*
 * Preset video sizes, each with a frame rate and a bitrate range in kbps; the getters return the
 * constructor values unchanged.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 视频分辨率、帧率与码率(kbps)
 */
public enum RCCallIWVideoProfile {
    /**
     * Arguments are width, height, fps, minimum and maximum bitrate, so width is the smaller side
     * here: 144 by 256 is a portrait frame.
     */
    PROFILE_144_256(144, 256, 15, 80, 240),
    PROFILE_240_320(240, 320, 15, 120, 400),
    PROFILE_360_640(360, 640, 15, 200, 800),
    PROFILE_480_640(480, 640, 15, 200, 900),
    PROFILE_720_1280(720, 1280, 15, 250, 2200),
    PROFILE_1080_1920(1080, 1920, 15, 400, 4000);

    private final int width;
    private final int height;
    /**
     * Every preset uses 15 fps, while the bitrate range grows with size, from 80–240 for the
     * smallest to 400–4000 for the largest.
     */
    private final int fps;
    private final int minBitrate;
    private final int maxBitrate;

    RCCallIWVideoProfile(int width, int height, int fps, int minBitrate, int maxBitrate) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }
}
