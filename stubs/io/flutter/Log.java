// Stand-in for Flutter's io.flutter.Log (the Flutter embedding is not served here): it writes to
// android.util.Log.
package io.flutter;

public final class Log {
    private Log() {}

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
