// Stand-in for the RTC engine's FinLog (the RTC engine is not used here; see README): writes to
// android.util.Log.
package cn.rongcloud.rtc.utils;

import android.util.Log;

public final class FinLog {
    private FinLog() {}

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
