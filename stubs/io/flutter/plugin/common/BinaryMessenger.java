// Stand-in for Flutter's BinaryMessenger (the Flutter embedding, which runs Dart, is not served
// here). No Dart runs: calls cross it as MethodCall objects instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Native side: the handler for calls that Dart makes on a channel; null removes it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Native to Dart: a call on a channel; Dart's reply, if any, goes to callback. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
