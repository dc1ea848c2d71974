// Stand-in for the push SDK's RLog (the push SDK is not used here; see README): writes to
// android.util.Log.
package io.rong.push.common;

import android.util.Log;

public final class RLog {
    private RLog() {}

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
