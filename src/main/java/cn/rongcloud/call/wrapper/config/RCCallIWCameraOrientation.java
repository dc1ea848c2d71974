/*
 * Gives each capture orientation its angle in degrees, in steps of 90 from 0 to 270, which
 * getOrientation returns.
 */
package cn.rongcloud.call.wrapper.config;

/**
 * 相机采集方向, 以角度表示
 */
public enum RCCallIWCameraOrientation {
    PORTRAIT(0),
    LANDSCAPE_RIGHT(90),
    PORTRAIT_UPSIDE_DOWN(180),
    LANDSCAPE_LEFT(270);

    private final int orientation;

    RCCallIWCameraOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
