// Stand-in for the IM SDK's RLog (the IM SDK is not used here; see README): writes to
// android.util.Log.
package io.rong.common.rlog;

import android.util.Log;

public class RLog {
    protected RLog() {}

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
