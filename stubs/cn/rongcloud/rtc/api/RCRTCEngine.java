// Stand-in for the RTC engine (the RTC engine is not used here; see README): it has a camera stream
// while a call holds it.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.center.stream.RCCameraOutputStreamImpl;

public class RCRTCEngine {
    private static final RCRTCEngine instance = new RCRTCEngine();
    private RCRTCCameraOutputStream defaultVideoStream;

    public static RCRTCEngine getInstance() {
        return instance;
    }

    public void init() {
        if (defaultVideoStream == null) {
            defaultVideoStream = new RCCameraOutputStreamImpl();
        }
    }

    public void unInit() {
        defaultVideoStream = null;
    }

    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return defaultVideoStream;
    }
}
