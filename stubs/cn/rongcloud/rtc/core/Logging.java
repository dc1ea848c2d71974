// Stand-in for the RTC engine's Logging (the RTC engine is not used here; see README).
package cn.rongcloud.rtc.core;

import android.util.Log;

public final class Logging {
    private Logging() {}

    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
