/*
 * Connects a Flutter method channel to the RCCallIWEngine singleton in both directions. init
 * creates the channel, makes this object its call handler and then registers it as the engine's
 * listener; unInit undoes both. Calls from Dart go through onMethodCall, which decodes configs
 * with build and enums with enumAt, and sends results back through toMap. Engine events arrive
 * through the inherited RCCallIWEngineListener callbacks, and each one is forwarded to Dart
 * through send. Enums travel as ordinals in both directions, except disconnect reasons, which
 * travel as their getValue number.
 */
package cn.rongcloud.call.wrapper.flutter;

import cn.rongcloud.call.wrapper.RCCallIWEngine;
import cn.rongcloud.call.wrapper.config.RCCallIWAudioConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWEngineConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.config.RCCallIWPushConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoConfig;
import cn.rongcloud.call.wrapper.listener.RCCallIWEngineListener;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;
import cn.rongcloud.rtc.utils.FinLog;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dart's way to RCCallIWEngine: one method channel whose methods call the engine, and on which the
 * engine's events go back to Dart as they happen. Enums cross the channel as their index, sessions
 * and users as maps.
 */
public class RCCallEngineWrapper extends RCCallIWEngineListener implements MethodChannel.MethodCallHandler {
    /**
     * Prefix for the failures that onMethodCall logs.
     */
    private static final String TAG = "RCCallEngineWrapper";
    /**
     * Dart must use exactly this name, both for calls into the engine and for the events that come
     * back.
     */
    public static final String CHANNEL = "cn.rongcloud.call.wrapper/engine";
    /**
     * Created eagerly; this single object is both the channel's handler and the engine's listener.
     */
    private static final RCCallEngineWrapper instance = new RCCallEngineWrapper();

    /**
     * Null before init and after unInit; send checks it, so engine events that arrive at those
     * times are dropped.
     */
    private MethodChannel channel;

    public static RCCallEngineWrapper getInstance() {
        return instance;
    }

    /**
     * The engine listener is set last, so events can only start once a channel exists to carry
     * them.
     */
    public void init(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, CHANNEL);
        channel.setMethodCallHandler(this);
        RCCallIWEngine.getInstance().setEngineListener(this);
    }

    public void unInit() {
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
        // The cast picks which setEngineListener overload receives the null.
        RCCallIWEngine.getInstance().setEngineListener((RCCallIWEngineListener) null);
    }

    /**
     * Setters and plain commands break out of the switch and get the single success(null) at the
     * end, while queries reply with their own value and return early. Any exception, including a
     * ClassCastException or NullPointerException from a wrong or missing argument, is logged and
     * answered as CALL_ERROR, so each path replies once.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        RCCallIWEngine engine = RCCallIWEngine.getInstance();
        try {
            switch (call.method) {
                case "setEngineConfig":
                    // call.arguments() is the whole argument map; if Dart sends none, build
                    // returns null and the engine receives a null config.
                    engine.setEngineConfig((RCCallIWEngineConfig) build(RCCallIWEngineConfig.class, call.arguments()));
                    break;
                case "setAudioConfig":
                    engine.setAudioConfig((RCCallIWAudioConfig) build(RCCallIWAudioConfig.class, call.arguments()));
                    break;
                case "setVideoConfig":
                    engine.setVideoConfig((RCCallIWVideoConfig) build(RCCallIWVideoConfig.class, call.arguments()));
                    break;
                case "setPushConfig":
                    // Each push config arrives as a nested map under its own key; a key left out
                    // reaches the engine as a null config.
                    engine.setPushConfig((RCCallIWPushConfig) build(RCCallIWPushConfig.class, call.argument("callPushConfig")),
                            (RCCallIWPushConfig) build(RCCallIWPushConfig.class, call.argument("hangupPushConfig")));
                    break;
                case "startCall":
                    // The engine's returned session goes back as a map, or as null if the engine
                    // returns none.
                    result.success(toMap(engine.startCall((String) call.argument("targetId"),
                            enumAt(RCCallIWMediaType.class, call.argument("mediaType")), (String) call.argument("extra"))));
                    return;
                case "startGroupCall":
                    // The startCall overload that also takes member and observer lists; both lists
                    // are cast unchecked from whatever Dart sent.
                    result.success(toMap(engine.startCall((String) call.argument("groupId"),
                            (List<String>) call.argument("userIds"), (List<String>) call.argument("observerUserIds"),
                            enumAt(RCCallIWMediaType.class, call.argument("mediaType")), (String) call.argument("extra"))));
                    return;
                case "accept":
                    engine.accept();
                    break;
                case "hangup":
                    engine.hangup();
                    break;
                case "enableMicrophone":
                    engine.enableMicrophone((Boolean) call.argument("enable"));
                    break;
                case "isEnableMicrophone":
                    result.success(engine.isEnableMicrophone());
                    return;
                case "enableSpeaker":
                    engine.enableSpeaker((Boolean) call.argument("enable"));
                    break;
                case "isEnableSpeaker":
                    result.success(engine.isEnableSpeaker());
                    return;
                case "enableCamera":
                    // camera is an ordinal; when Dart leaves it out, NONE is passed instead of
                    // null.
                    Integer camera = call.argument("camera");
                    engine.enableCamera((Boolean) call.argument("enable"),
                            camera == null ? RCCallIWCamera.NONE : enumAt(RCCallIWCamera.class, camera));
                    break;
                case "isEnableCamera":
                    result.success(engine.isEnableCamera());
                    return;
                case "currentCamera":
                    // Replies with the camera's ordinal; if currentCamera returned null, ordinal()
                    // would throw and Dart would get CALL_ERROR.
                    result.success(engine.currentCamera().ordinal());
                    return;
                case "switchCamera":
                    engine.switchCamera();
                    break;
                case "changeMediaType":
                    engine.changeMediaType(enumAt(RCCallIWMediaType.class, call.argument("mediaType")));
                    break;
                case "inviteUsers":
                    // No casts here; the list types are inferred from inviteUsers' parameters
                    // through the generic argument().
                    engine.inviteUsers(call.argument("userIds"), call.argument("observerUserIds"));
                    break;
                case "getCurrentCallSession":
                    result.success(toMap(engine.getCurrentCallSession()));
                    return;
                default:
                    // Unknown method names get notImplemented rather than CALL_ERROR.
                    result.notImplemented();
                    return;
            }
            result.success(null);
        } catch (Exception e) {
            FinLog.e(TAG, "[onMethodCall] ==> " + call.method + " failed: " + e);
            // The message holds the method name and the exception text; no details object is sent.
            result.error("CALL_ERROR", call.method + ": " + e, null);
        }
    }

    /**
     * Builds a config through its Builder: each map entry goes to the builder's with&lt;Key&gt; method
     * ("previewMirror" to withPreviewMirror), an enum as its index and a nested config as a map.
     * Keys left out keep the builder's defaults; a null map gives a null config.
     */
    private static Object build(Class<?> configClass, Map<String, Object> map) throws Exception {
        if (map == null) {
            return null;
        }
        // The config class must have a nested class named Builder with a static create() and a
        // build(); if either is missing, this throws and the call fails with CALL_ERROR.
        Class<?> builderClass = Class.forName(configClass.getName() + "$Builder");
        Object builder = builderClass.getMethod("create").invoke(null);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            // Only the first letter is upper-cased, so the key "videoProfile" looks for
            // withVideoProfile.
            String name = "with" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            Method with = null;
            // Scans all public methods and keeps the last one-parameter method with this name; if
            // several overloads exist, the one kept depends on the order getMethods returns.
            for (Method method : builderClass.getMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                    with = method;
                }
            }
            // A key with no matching method fails the whole call rather than being skipped.
            if (with == null) {
                throw new IllegalArgumentException("unknown key " + key);
            }
            Class<?> type = with.getParameterTypes()[0];
            Object value = entry.getValue();
            // A nested map is built recursively, with the parameter's class as the config type, so
            // that class needs its own Builder.
            if (value instanceof Map) {
                value = build(type, (Map<String, Object>) value);
            } else if (type.isEnum() && value != null) {
                value = type.getEnumConstants()[(Integer) value];
            }
            // Other values go in as the channel decoded them; invoke throws if a value cannot be
            // converted to the parameter type.
            with.invoke(builder, value);
        }
        return builderClass.getMethod("build").invoke(builder);
    }

    /**
     * Turns an ordinal from Dart into a constant; null stays null, and an index outside the
     * constants throws ArrayIndexOutOfBoundsException.
     */
    private static <E extends Enum<E>> E enumAt(Class<E> type, Integer index) {
        return index == null ? null : type.getEnumConstants()[index];
    }

    /**
     * The reverse of enumAt for outgoing values: the ordinal, or null for a null enum.
     */
    private static Integer indexOf(Enum<?> value) {
        return value == null ? null : value.ordinal();
    }

    /**
     * Flattens a participant into the keys Dart reads; enums become ordinals, so a NORMAL userType
     * is sent as 0, not as its getValue of 1.
     */
    private static Map<String, Object> toMap(RCCallIWUserProfile user) {
        if (user == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", user.getUserId());
        map.put("userType", indexOf(user.getUserType()));
        map.put("mediaType", indexOf(user.getMediaType()));
        map.put("mediaId", user.getMediaId());
        map.put("enableCamera", user.isEnableCamera());
        map.put("enableMicrophone", user.isEnableMicrophone());
        return map;
    }

    /**
     * caller, inviter and mine go through the profile toMap, so each may be null in the result.
     */
    private static Map<String, Object> toMap(RCCallIWCallSession session) {
        if (session == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("callId", session.getCallId());
        map.put("callType", indexOf(session.getCallType()));
        map.put("mediaType", indexOf(session.getMediaType()));
        map.put("targetId", session.getTargetId());
        map.put("sessionId", session.getSessionId());
        map.put("extra", session.getExtra());
        map.put("startTime", session.getStartTime());
        map.put("connectedTime", session.getConnectedTime());
        map.put("endTime", session.getEndTime());
        map.put("caller", toMap(session.getCaller()));
        map.put("inviter", toMap(session.getInviter()));
        map.put("mine", toMap(session.getMine()));
        List<Map<String, Object>> users = new ArrayList<>();
        // getUsers must not return null, or this loop throws.
        for (RCCallIWUserProfile user : session.getUsers()) {
            users.add(toMap(user));
        }
        map.put("users", users);
        return map;
    }

    /**
     * Sends an event to Dart with its arguments given as key, value, key, value...
     */
    private void send(String event, Object... keysAndValues) {
        // Pairs are read two at a time, so arguments must come as key, value with an even count;
        // an odd count throws, and no arguments at all send an empty map.
        if (channel == null) {
            return;
        }
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Sent without a result callback, so Dart's reply or any failure on the Dart side is not
        // seen here.
        channel.invokeMethod(event, arguments);
    }

    @Override
    public void onCallReceived(RCCallIWCallSession session) {
        // Each event name is the callback's name with the prefix "engine:"; the session is sent as
        // the same map that startCall returns.
        send("engine:onCallReceived", "session", toMap(session));
    }

    @Override
    public void onCallMissed(RCCallIWCallSession session) {
        send("engine:onCallMissed", "session", toMap(session));
    }

    @Override
    public void onCallOutgoing() {
        send("engine:onCallOutgoing");
    }

    @Override
    public void onCallConnected() {
        send("engine:onCallConnected");
    }

    @Override
    public void onCallDisconnected(RCCallIWCallDisconnectedReason reason) {
        // The reason is sent as its getValue number, not as an ordinal like the other enums, and
        // as null when the engine gives no reason.
        send("engine:onCallDisconnected", "reason", reason == null ? null : reason.getValue());
    }

    @Override
    public void onError(int code) {
        send("engine:onError", "code", code);
    }

    @Override
    public void onEnableCamera(RCCallIWCamera camera, boolean enable) {
        // A failed attempt comes from the engine as NONE and false, which reaches Dart as camera 0
        // and enable false.
        send("engine:onEnableCamera", "camera", indexOf(camera), "enable", enable);
    }

    @Override
    public void onSwitchCamera(RCCallIWCamera camera) {
        send("engine:onSwitchCamera", "camera", indexOf(camera));
    }

    @Override
    public void onRemoteUserInvited(String userId, RCCallIWMediaType mediaType) {
        send("engine:onRemoteUserInvited", "userId", userId, "mediaType", indexOf(mediaType));
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        send("engine:onRemoteUserRinging", "userId", userId);
    }

    @Override
    public void onRemoteUserJoined(RCCallIWUserProfile user) {
        send("engine:onRemoteUserJoined", "user", toMap(user));
    }

    @Override
    public void onRemoteUserLeft(String userId, RCCallIWCallDisconnectedReason reason) {
        // The reason is encoded the same way as in onCallDisconnected: its getValue number, or
        // null.
        send("engine:onRemoteUserLeft", "userId", userId, "reason", reason == null ? null : reason.getValue());
    }

    @Override
    public void onRemoteUserMediaTypeChanged(RCCallIWUserProfile user, RCCallIWMediaType mediaType) {
        send("engine:onRemoteUserMediaTypeChanged", "user", toMap(user), "mediaType", indexOf(mediaType));
    }

    @Override
    public void onRemoteUserCameraStateChanged(RCCallIWUserProfile user, boolean enable) {
        send("engine:onRemoteUserCameraStateChanged", "user", toMap(user), "enable", enable);
    }

    @Override
    public void onRemoteUserMicrophoneStateChanged(RCCallIWUserProfile user, boolean enable) {
        send("engine:onRemoteUserMicrophoneStateChanged", "user", toMap(user), "enable", enable);
    }

    @Override
    public void onAudioVolume(RCCallIWUserProfile user, int volume) {
        send("engine:onAudioVolume", "user", toMap(user), "volume", volume);
    }

    @Override
    public void onNetworkQuality(RCCallIWUserProfile user, RCCallIWNetworkQuality quality) {
        // The quality is sent as its ordinal, so UNKNOWN arrives as 0 and TERRIBLE as 5.
        send("engine:onNetworkQuality", "user", toMap(user), "quality", indexOf(quality));
    }
}
