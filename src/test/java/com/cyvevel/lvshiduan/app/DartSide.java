/*
 * Stands in for the Dart side of the app's channels. call hands a MethodCall to the engine's
 * DartExecutor as if it came from Dart and returns whatever the native handler answered. listen
 * installs a Dart-side handler that records each call native code sends.
 */
package com.cyvevel.lvshiduan.app;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

/** Plays the Dart side of the app's channels in tests. */
public final class DartSide {
    public static final String NOT_IMPLEMENTED = "notImplemented";

    private DartSide() {}

    /** Calls a native method from Dart; its answer, "error:CODE" or NOT_IMPLEMENTED. */
    public static Object call(FlutterEngine engine, String channel, String method, Object arguments) {
        // The one-element array lets the anonymous Result write back. The value returned is
        // whatever the handler answered before callFromDart returned, otherwise "no answer".
        final Object[] answer = {"no answer"};
        engine.getDartExecutor().callFromDart(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer[0] = "error:" + errorCode;
            }

            @Override
            public void notImplemented() {
                answer[0] = NOT_IMPLEMENTED;
            }
        });
        return answer[0];
    }

    /** What native code sends to Dart on a channel from now on. */
    public static List<MethodCall> listen(FlutterEngine engine, String channel) {
        List<MethodCall> received = new ArrayList<>();
        engine.getDartExecutor().setDartHandler(channel, (call, result) -> received.add(call));
        return received;
    }
}
