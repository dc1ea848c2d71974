// Stand-in for Flutter's DartExecutor (the Flutter engine, which runs Dart, is not served here).
// No Dart runs: a test or the start example plays the Dart side through callFromDart and
// setDartHandler.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.TreeMap;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new TreeMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new TreeMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            nativeHandlers.remove(channel);
        } else {
            nativeHandlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result callback) {
        MethodChannel.MethodCallHandler dart = dartHandlers.get(channel);
        if (dart != null) {
            // The Dart handler runs at once on the calling thread, so it can answer before send
            // returns, while Flutter delivers messages to Dart asynchronously.
            dart.onMethodCall(call, callback != null ? callback : IGNORED);
        } else if (callback != null) {
            callback.notImplemented();
        }
    }

    /** The channels that have a native handler now. */
    public Iterable<String> getHandledChannels() {
        return nativeHandlers.keySet();
    }

    /** Dart's side: calls a native handler; a channel without one answers notImplemented. */
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = nativeHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /** Dart's side: the handler that receives what native code sends on a channel. */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    private static final MethodChannel.Result IGNORED = new MethodChannel.Result() {
        @Override
        public void success(Object result) {}

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {}

        @Override
        public void notImplemented() {}
    };
}
