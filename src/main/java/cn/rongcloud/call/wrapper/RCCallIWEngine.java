/*
 * Wraps the call client and RTC engine behind one lazily created singleton that starts, answers,
 * joins and ends calls, and sends their events to one app listener. The constructor registers
 * missed-call and incoming-call listeners. Incoming calls and successful outgoing calls each store
 * a session wrapper in callSession, which the view, accept and invite methods then look up users
 * in. Audio and video settings wait in configHolder until a call is started or accepted. Events go
 * out through getEngineListener, which falls back to a logging proxy when no listener has been
 * set.
 */
package cn.rongcloud.call.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import cn.rongcloud.call.wrapper.config.RCCallIWAudioConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWEngineConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWPushConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWViewFitType;
import cn.rongcloud.call.wrapper.core.ConfigHolder;
import cn.rongcloud.call.wrapper.listener.IRCCallIWEngineListener;
import cn.rongcloud.call.wrapper.listener.RCCallIWEngineListener;
import cn.rongcloud.call.wrapper.listener.RCCallIWOnWritableVideoFrameListener;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSessionImpl;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfileImpl;
import cn.rongcloud.call.wrapper.platform.flutter.RCCallIWFlutterView;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.call.wrapper.utils.VersionUtils;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;
import cn.rongcloud.rtc.center.stream.RCCameraOutputStreamImpl;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.calllib.CallVideoFrame;
import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.IVideoFrameListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallMissedListener;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.StartCameraCallback;
import io.rong.calllib.StartIncomingPreviewCallback;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * IWAPI 封装引擎主类
 */
public class RCCallIWEngine {
    private static final String TAG = "RCCallIWEngine";
    /**
     * Holds the camera, mirror, orientation and RTC settings from setAudioConfig and
     * setVideoConfig; onStartCall, accept and enableCamera read them back, so changes only apply
     * to calls started or cameras opened afterwards.
     */
    private final ConfigHolder configHolder = new ConfigHolder();
    /**
     * Bound to the main looper, so anything given to postUI runs later on the main thread,
     * whatever thread called postUI.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Wrapper for the current call: set in onReceivedCall and in onStartCall only when a call id
     * comes back; hangup and clearData leave it as it is, and getCurrentCallSession returns it
     * directly, null before any call.
     */
    private RCCallIWCallSessionImpl callSession;

    /**
     * Read once in the constructor and again in each incoming-preview callback; it must be set
     * before the first getInstance call, because the constructor runs only once, when the holder
     * class is initialized.
     */
    public static boolean enableMultiPlatform = false;

    /**
     * May be null; callers go through getEngineListener, which replaces null with listenerProxy.
     */
    private IRCCallIWEngineListener listener;

    /**
     * Holder-class idiom: the JVM initializes RCCallIWEngineHolder, and so builds the engine, once
     * and only on first access, with no explicit locking here.
     */
    public static RCCallIWEngine getInstance() {
        return RCCallIWEngineHolder.sInstance;
    }

    public static class RCCallIWEngineHolder {
        static RCCallIWEngine sInstance = new RCCallIWEngine();
    }

    /**
     * Order matters: multi-platform mode is switched on before the call listeners are registered,
     * so every callback below already runs in that mode.
     */
    private RCCallIWEngine() {

        //多端融合特殊处理
        if (enableMultiPlatform) {
            RongCallClient.enableMultiPlatformMode();
        }

        //5.4.4 及以上版本通过反射关闭权限检查
        if (VersionUtils.compareVersions(RongCallClient.getVersion(), "5.4.4") >= 0) {
            try {
                // Looks up a public static setCheckPermission(boolean) and invokes it with a null
                // receiver; any exception, such as the method not existing, is printed and
                // construction continues with the check left as it was.
                Method method = RongCallClient.class.getMethod("setCheckPermission", boolean.class);
                method.setAccessible(true);
                method.invoke(null, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each missed call gets a fresh wrapper that goes only to onCallMissed; it is never stored
        // in callSession.
        RongCallClient.setMissedCallListener(new RongCallMissedListener() {
            @Override
            public void onRongCallMissed(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason reason) {
                RCCallIWCallSessionImpl callSession = new RCCallIWCallSessionImpl(rongCallSession);
                getEngineListener().onCallMissed(callSession);
            }
        });
        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {

            @Override
            public void onReceivedCall(final RongCallSession rongCallSession) {
                // callSession and the VoIP listener wrapper are set before onCallReceived fires,
                // so the app's handler can already call getCurrentCallSession, setVideoView or
                // accept.
                callSession = new RCCallIWCallSessionImpl(rongCallSession);
                getCallClient().setVoIPCallListener(new RongCallListenerWrapper(callSession));
                getEngineListener().onCallReceived(callSession);
                // The local preview starts only after the app has been notified; its onDone
                // attaches the local view to the user's own profile, found by the session's self
                // user id.
                RongCallClient.getInstance().startIncomingPreview(new StartIncomingPreviewCallback() {
                    @Override
                    public void onDone(boolean useFront, SurfaceView localView) {
                        //来电预览时添加本地视频画面
                        RCCallIWUserProfile userProfile = callSession.findUserProfileById(rongCallSession.getSelfUserId());
                        // Without a matching self profile the preview view is dropped and only an
                        // error is logged.
                        if (userProfile == null) {
                            FinLog.e(TAG, "[startIncomingPreview] ==>  not find user, uid=" + rongCallSession.getSelfUserId());
                            return;
                        }

                        //多端融合模式的本地预览画面需要单独设置(UserProfile初始化时未设置本地预览画面)
                        if (enableMultiPlatform) {
                            RCCallIWUserProfileImpl rcUserProfile = (RCCallIWUserProfileImpl) userProfile;
                            rcUserProfile.setVideoView(getCallClient(), rcUserProfile.getBaseView());
                        } else {
                            //UserProfile初始化时已设置本地预览画面, 外部无需处理
                            ((RCCallIWUserProfileImpl) userProfile).setVideoView(localView);
                        }

                    }

                    @Override
                    public void onError(int errorCode) {
                        // Preview failures are only logged; the engine listener gets no callback.
                        FinLog.e(TAG, "[startIncomingPreview] ==>  onError, code=" + errorCode);
                    }
                });

            }

            // Left empty, so permission checks requested by the call library trigger no action
            // here.
            @Override
            public void onCheckPermission(RongCallSession rongCallSession) {

            }
        });
    }

    /**
     * Returns the library singleton on each call; it is never cached in a field.
     */
    public RongCallClient getCallClient() {
        return RongCallClient.getInstance();
    }

    /**
     * 清除数据
     *
     * @param clearListener 是否清除监听
     */
    public void clearData(boolean clearListener) {
        // 清除数据
        FinLog.d(TAG, "[clearData] ==> isClearListener:" + clearListener);

        // Only a true flag removes the VoIP listener; hangup passes false, so the listener stays
        // installed after hanging up.
        if (clearListener) {
            getCallClient().setVoIPCallListener(null);
        }
    }

    // 设置相关

    /**
     * 设置引擎相关配置
     */
    public void setEngineConfig(RCCallIWEngineConfig config) {
        FinLog.d(TAG, "[setEngineConfig] ==> config:" + config);
        // Unlike the audio and video setters, this converts the config and applies it to the call
        // client right away instead of storing it in configHolder.
        getCallClient().setRTCConfig(ConvertUtils.iwEngineConfigToRTCConfigBd(config));
    }

    /**
     * 设置音频配置
     */
    public void setAudioConfig(RCCallIWAudioConfig config) {
        FinLog.d(TAG, "[setAudioConfig] ==> config:" + config);
        configHolder.setIWAudioConfig(config);
    }

    /**
     * 设置视频相关配置
     */
    public void setVideoConfig(RCCallIWVideoConfig config) {
        FinLog.d(TAG, "[setVideoConfig] ==> config:" + config);
        configHolder.setIWVideoConfig(config);
    }

    /**
     * 设置推送相关配置
     */
    public void setPushConfig(RCCallIWPushConfig callPushConfig, RCCallIWPushConfig hangupPushConfig) {
        FinLog.d(TAG, "[setPushConfig] ==> callPushConfig:" + callPushConfig + ",hangupPushConfig:" + hangupPushConfig);
        // Both configs go through the same converter, one for the call invitation and one for the
        // hang-up notice, and are set together in one static call.
        RongCallClient.setPushConfig(ConvertUtils.iwPushConfigToMessagePushConfig(callPushConfig), ConvertUtils.iwPushConfigToMessagePushConfig(hangupPushConfig));
    }

    // 基础设置

    /**
     * 是否开启或关闭麦克风
     *
     * @param enable 是否开启
     */
    public void enableMicrophone(boolean enable) {
        FinLog.d(TAG, "[enableMicrophone] ==> enable:" + enable);

        // Acts on the call client's local audio state directly; the self profile's microphone flag
        // set in onStartCall is not updated here.
        getCallClient().setEnableLocalAudio(enable);
    }

    /**
     * 当前是否开启麦克风
     *
     * @return 是否开启
     */
    public boolean isEnableMicrophone() {
        return getCallClient().isLocalAudioEnabled();
    }

    /**
     * 是否开启或关闭扬声器
     *
     * @param enable 是否开启
     */
    public void enableSpeaker(boolean enable) {
        FinLog.d(TAG, "[enableSpeaker] ==> enable:" + enable);
        getCallClient().setEnableSpeakerphone(enable);
    }

    /**
     * 当前是否开启扬声器
     *
     * @return 是否开启
     */
    public boolean isEnableSpeaker() {
        return getCallClient().isSpeakerphoneEnabled();
    }

    /**
     * 开启或关闭摄像头
     *
     * @param enable 是否开启
     */
    public void enableCamera(boolean enable) {
        FinLog.d(TAG, "[enableCamera] ==> enable:" + enable);
        // NONE means the camera in use is kept, per the overload's contract.
        enableCamera(enable, RCCallIWCamera.NONE);
    }

    /**
     * 开启或关闭特定摄像头
     *
     * @param enable 是否开启
     * @param camera 开启的摄像头  仅当开启摄像头时生效, 为 NONE时将对当前摄像头进行操作
     */
    public void enableCamera(boolean enable, RCCallIWCamera camera) {
        FinLog.d(TAG, "[enableCamera] ==> enable:" + enable + ",camera:" + camera);
        // A null default stream means there is nothing to start or stop; the listener then gets
        // onEnableCamera(NONE, false) even when enable is false.
        RCRTCCameraOutputStream cameraOutputStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (cameraOutputStream == null) {
            FinLog.e(TAG, "[enableCamera] ==>  defaultVideoStream is null");
            getEngineListener().onEnableCamera(RCCallIWCamera.NONE, false);
            return;
        }
        // Stopping the camera returns without any listener callback; only starting reports a
        // result.
        if (!enable) {
            cameraOutputStream.stopCamera();
            return;
        }
        // Mirror comes from configHolder; on success the Boolean decides the reported camera, e.g.
        // true gives FRONT, and any failure reports NONE with false.
        cameraOutputStream.startCamera(ConvertUtils.iwCameraToCameraId(camera), configHolder.isPreviewMirror(),
                new IRCRTCResultDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean frontCamera) {
                        RCCallIWCamera currentCamera = frontCamera ? RCCallIWCamera.FRONT : RCCallIWCamera.BACK;
                        getEngineListener().onEnableCamera(currentCamera, true);
                    }

                    @Override
                    public void onFailed(RTCErrorCode rtcErrorCode) {
                        getEngineListener().onEnableCamera(RCCallIWCamera.NONE, false);
                    }
                });
    }

    public void postUI(Runnable r) {
        uiHandler.post(r);
    }

    /**
     * 当前是否开启摄像头
     */
    public boolean isEnableCamera() {
        // True only while the default stream exists and is capturing, as computed by
        // currentCamera.
        return currentCamera() != RCCallIWCamera.NONE;
    }


    /**
     * 获取当前摄像头
     */
    public RCCallIWCamera currentCamera() {
        RCRTCCameraOutputStream cameraOutputStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (cameraOutputStream == null) {
            return RCCallIWCamera.NONE;
        }
        // The cast to the implementation type is what makes isCapturing reachable; a stream that
        // exists but is not capturing reports NONE, whichever side it faces.
        RCCameraOutputStreamImpl impl = (RCCameraOutputStreamImpl) cameraOutputStream;
        if (!impl.isCapturing()) {
            return RCCallIWCamera.NONE;
        }
        return cameraOutputStream.isFrontCamera() ? RCCallIWCamera.FRONT : RCCallIWCamera.BACK;
    }

    /**
     * 切换前后摄像头
     */
    public void switchCamera() {
        FinLog.d(TAG, "[switchCamera] ==> ");
        RCRTCCameraOutputStream cameraOutputStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        // Same null-stream handling as enableCamera, reported through onEnableCamera rather than
        // onSwitchCamera.
        if (cameraOutputStream == null) {
            FinLog.e(TAG, "[switchCamera] ==>  defaultVideoStream is null");
            getEngineListener().onEnableCamera(RCCallIWCamera.NONE, false);
            return;
        }
        // The outcome arrives asynchronously: FRONT or BACK after the switch, and NONE if the
        // switch failed.
        cameraOutputStream.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                RCCallIWCamera currentCamera = isFrontCamera ? RCCallIWCamera.FRONT : RCCallIWCamera.BACK;
                getEngineListener().onSwitchCamera(currentCamera);
            }

            @Override
            public void onCameraSwitchError(String errorMessage) {
                getEngineListener().onSwitchCamera(RCCallIWCamera.NONE);
            }
        });
    }

    public RCCallIWCallSession getCurrentCallSession() {
        return callSession;
    }

    /**
     * 设置窗口关联参与者id(画面填满)
     */
    public void setVideoView(String userId, FrameLayout frameLayout, boolean mirror) {
        // Passes null for both layout params and fit type, leaving those defaults to the profile.
        setVideoView(userId, frameLayout, null, null, mirror);
    }

    /**
     * 设置窗口关联参与者id
     */
    public void setVideoView(String userId, FrameLayout frameLayout, RCCallIWViewFitType fitType, boolean mirror) {
        setVideoView(userId, frameLayout, null, fitType, mirror);
    }

    /**
     * 设置窗口关联参与者id
     */
    public void setVideoView(String userId, FrameLayout frameLayout, FrameLayout.LayoutParams layoutParams, boolean mirror) {
        setVideoView(userId, frameLayout, layoutParams, null, mirror);
    }

    /**
     * 设置窗口关联参与者id
     */
    public void setVideoView(String userId, FrameLayout frameLayout, FrameLayout.LayoutParams layoutParams, RCCallIWViewFitType fitType, boolean mirror) {
        // Every FrameLayout overload ends here; with no session or an unknown user id, it logs and
        // returns without throwing, so the caller is never told the view was not bound.
        FinLog.d(TAG, "[setVideoView] ==> userId:" + userId + ",view:" + frameLayout + ",params:" + layoutParams + ",type:" + fitType);
        if (callSession == null) {
            FinLog.e(TAG, "[setVideoView] ==>  callSession is Null");
            return;
        }
        RCCallIWUserProfile userProfile = callSession.findUserProfileById(userId);
        if (userProfile == null) {
            FinLog.e(TAG, "[setVideoView] ==>  not find user, uid=" + userId);
            return;
        }
        ((RCCallIWUserProfileImpl) userProfile).setVideoViewParent(frameLayout, layoutParams, fitType, mirror);
    }

    /**
     * Flutter variant: same lookups, but the view is bound through the call client rather than
     * attached to a parent layout.
     */
    public void setVideoView(String userId, RCCallIWFlutterView view) {
        FinLog.d(TAG, "[setVideoView] ==> userId:" + userId + ",view:" + view);
        if (callSession == null) {
            FinLog.e(TAG, "[setVideoView] ==>  callSession is Null");
            return;
        }
        RCCallIWUserProfile userProfile = callSession.findUserProfileById(userId);
        if (userProfile == null) {
            FinLog.e(TAG, "[setVideoView] ==>  not find user, uid=" + userId);
            return;
        }
        ((RCCallIWUserProfileImpl) userProfile).setVideoView(getCallClient(), view);
    }


    // 拨打和邀请
    private RCCallIWCallSession onStartCall(String conversationId, Conversation.ConversationType conversationType, List<String> userIds, List<String> observerUserIds, RCCallIWMediaType mediaType, String extra) {
        // Shared body of all startCall overloads: it applies stored configs, builds the wrapper
        // session with its user profiles, installs the VoIP listener, starts the call and keeps
        // the wrapper only if a call id comes back.
        FinLog.d(TAG, "[onStartCall] ==> targetId:" + conversationId + ",conversationType:" + conversationType + ",userIds:" + ConvertUtils.listToString(userIds) + ",observerUserIds:" + ConvertUtils.listToString(observerUserIds) + ",mediaType:" + mediaType + ",extra:" + extra);
        RongCallSession currentCallSession = RongCallClient.getInstance().getCallSession();
        // If the call client already has a session, no call is started and the stored wrapper
        // comes back unchanged, which may be null or belong to that other call.
        if (currentCallSession != null) {
            FinLog.e(TAG, "CallSession not null! callId = " + currentCallSession.getCallId());
            return callSession;
        }

        //设置引擎配置
        final RCRTCConfig.Builder config = configHolder.getRTCConfig();
        getCallClient().setRTCConfig(config);
        getCallClient().setVideoConfig(configHolder.getRTCVideoConfig());
        // -1 means no orientation was configured, and then the client's camera orientation is left
        // unchanged.
        if (configHolder.getCameraOrientation() != -1) {
            getCallClient().setCameraFrameOrientation(configHolder.getCameraOrientation(), -1);
        }

        //构建 RCCallIWCallSession
        final RCCallIWUserProfileImpl selfProfile = new RCCallIWUserProfileImpl(RongCoreClient.getInstance().getCurrentUserId());
        selfProfile.setMediaType(mediaType);
        selfProfile.setEnableMicrophone(((RCRTCConfigImpl) config.build()).isMicrophoneEnable());
        final RCCallIWCallSessionImpl rcCallIWCallSession = new RCCallIWCallSessionImpl(
                conversationType,
                mediaType,
                conversationId, selfProfile,
                selfProfile,
                selfProfile,
                extra);
        // The profile list is self first, then non-empty user ids, then non-empty observer ids
        // typed OBSERVER; e.g. userIds ["a","","b"] and observers ["c"] give [self, a, b, c]. The
        // raw, unfiltered lists still go to startCall.
        List<RCCallIWUserProfile> userProfiles = new ArrayList<>();
        userProfiles.add(selfProfile);
        if (userIds != null) {
            for (String userId : userIds) {
                if (!TextUtils.isEmpty(userId)) {
                    userProfiles.add(new RCCallIWUserProfileImpl(userId));
                }
            }
        }
        if (observerUserIds != null) {
            for (String userId : observerUserIds) {
                if (!TextUtils.isEmpty(userId)) {
                    userProfiles.add(new RCCallIWUserProfileImpl(userId, RCCallIWUserType.OBSERVER));
                }
            }
        }
        rcCallIWCallSession.addUserProfiles(userProfiles);


        // Installed before startCall, so the wrapper is already listening for any callback that
        // startCall triggers.
        getCallClient().setVoIPCallListener(new RongCallListenerWrapper(rcCallIWCallSession));
        // Camera choice and mirroring come from configHolder; the camera callback records the
        // result on the self profile and reports it through onEnableCamera.
        String callId = getCallClient().startCall(
                ConvertUtils.iwCameraToCameraId(configHolder.getIWCamera()),
                configHolder.isPreviewMirror(),
                conversationType,
                conversationId,
                userIds,
                observerUserIds,
                ConvertUtils.iwMediaTypeToCallMediaType(mediaType), extra, new StartCameraCallback() {
                    @Override
                    public void onDone(boolean isFront) {
                        selfProfile.setEnableCamera(true);
                        RCCallIWCamera currentCamera = isFront ? RCCallIWCamera.FRONT : RCCallIWCamera.BACK;
                        getEngineListener().onEnableCamera(currentCamera, true);
                    }

                    @Override
                    public void onError(int errorCode) {
                        selfProfile.setEnableCamera(false);
                        getEngineListener().onEnableCamera(RCCallIWCamera.NONE, false);
                    }
                });
        // A null or empty id returns null and leaves callSession unchanged, although the VoIP
        // listener set above stays installed.
        if (TextUtils.isEmpty(callId)) {
            return null;
        }

        rcCallIWCallSession.setCallId(callId);

        // Stored only after a call id is set, so setVideoView and inviteUsers can find this call's
        // users.
        callSession = rcCallIWCallSession;

        return rcCallIWCallSession;
    }


    /**
     * 开始会话
     * 对应用户数多于2人的场景
     *
     * @param conversationId     会话Id
     * @param targetIds          被呼叫方Id
     * @param observerUserIds    观察者用户Id
     * @param iwMediaType        通话的媒体类型
     * @param extra              通话附加信息（推送）若不传默认为“”
     */
    public RCCallIWCallSession startCall(String conversationId,
                                         List<String> targetIds,
                                         List<String> observerUserIds,
                                         RCCallIWMediaType iwMediaType,
                                         String extra) {

        // targetIds 中不包含自己才对
        return onStartCall(conversationId, Conversation.ConversationType.GROUP, targetIds, observerUserIds, iwMediaType, extra);
    }


    /**
     * 开始会话
     * 对应用户数多于2人的场景
     *
     * @param conversationId     会话Id
     * @param targetIds          被呼叫方Id
     * @param observerUserIds    观察者用户Id
     * @param iwMediaType        通话的媒体类型
     */
    public RCCallIWCallSession startCall(String conversationId,
                                         List<String> targetIds,
                                         List<String> observerUserIds,
                                         RCCallIWMediaType iwMediaType) {

        // targetIds 中不包含自己才对
        return onStartCall(conversationId, Conversation.ConversationType.GROUP, targetIds, observerUserIds, iwMediaType, "");
    }

    /**
     * 开始会话
     * 对应用户数多于2人的场景
     *
     * @param conversationId     会话Id
     * @param targetIds          被呼叫方Id
     * @param iwMediaType        通话的媒体类型
     * @param extra              通话附加信息（推送）若不传默认为“”
     */
    public RCCallIWCallSession startCall(String conversationId,
                                         List<String> targetIds,
                                         RCCallIWMediaType iwMediaType,
                                         String extra) {
        // targetIds 中不包含自己才对
        return onStartCall(conversationId, Conversation.ConversationType.GROUP, targetIds, null, iwMediaType, extra);
    }

    /**
     * 开始会话
     * 对应用户数多于2人的场景
     *
     * @param conversationId     会话Id
     * @param targetIds          被呼叫方Id
     * @param iwMediaType        通话的媒体类型
     */
    public RCCallIWCallSession startCall(String conversationId,
                                         List<String> targetIds,
                                         RCCallIWMediaType iwMediaType) {
        // targetIds 中不包含自己才对
        return onStartCall(conversationId, Conversation.ConversationType.GROUP, targetIds, null, iwMediaType, "");
    }


    // 以一对一方式拨打
    /**
     * 开始会话
     * 对应用户数等于2人的场景
     *
     * @param targetId           被呼叫方Id
     * @param mediaType          通话的媒体类型
     * @param extra              通话附加信息（推送）
     */
    public RCCallIWCallSession startCall(String targetId, RCCallIWMediaType mediaType, String extra) {
        // For a one-to-one call the target id is both the conversation id and the only invitee.
        return onStartCall(targetId, Conversation.ConversationType.PRIVATE, Collections.singletonList(targetId), null, mediaType, extra);
    }

    /**
     * 开始会话
     * 对应用户数等于2人的场景
     *
     * @param targetId           被呼叫方Id
     * @param mediaType          通话的媒体类型
     */
    public RCCallIWCallSession startCall(String targetId, RCCallIWMediaType mediaType) {
        // Same as the overload above with an empty extra.
        return onStartCall(targetId, Conversation.ConversationType.PRIVATE, Collections.singletonList(targetId), null, mediaType, "");
    }


    // 来电
    // 接听/拒绝/取消
    public void accept() {
        FinLog.d(TAG, "[accept] ==> ");
        // The field is copied to a local so the camera callbacks update the session being
        // accepted, even if callSession changes before they run.
        final RCCallIWCallSessionImpl callSession = this.callSession;
        // Both the client's session and the wrapper must exist; if either is missing, only an
        // error is logged.
        if (RongCallClient.getInstance().getCallSession() == null || callSession == null) {
            FinLog.e(TAG, "[accept] ==>  CallSession is Null");
            return;
        }

        // Camera and mirror come from configHolder, as in onStartCall; the outcome updates the
        // local user's camera flag and is reported through onEnableCamera.
        RongCallClient.getInstance().acceptCall(callSession.getCallId(),
                ConvertUtils.iwCameraToCameraId(configHolder.getIWCamera()),
                configHolder.isPreviewMirror(),
                new StartCameraCallback() {
                    @Override
                    public void onDone(boolean isFront) {
                        RCCallIWCamera currentCamera = isFront ? RCCallIWCamera.FRONT : RCCallIWCamera.BACK;
                        ((RCCallIWUserProfileImpl) callSession.getMine()).setEnableCamera(true);
                        getEngineListener().onEnableCamera(currentCamera, true);
                    }

                    @Override
                    public void onError(int errorCode) {
                        ((RCCallIWUserProfileImpl) callSession.getMine()).setEnableCamera(false);
                        getEngineListener().onEnableCamera(RCCallIWCamera.NONE, false);
                    }
                });

    }


    // 通话中
    // 挂断\邀请\切换媒体类型

    /**
     * 切换通话的媒体类型(对于单人呼入和多人呼入均适用)
     *
     * @param type 目标媒体类型
     */
    public void changeMediaType(RCCallIWMediaType type) {
        FinLog.d(TAG, "[changeMediaType] ==> type:" + type);
        // No session check here; the media type is converted and passed straight to the call
        // client.
        RongCallClient.getInstance().changeCallMediaType(ConvertUtils.iwMediaTypeToCallMediaType(type));
    }

    public void hangup() {
        FinLog.d(TAG, "[hangup] ==>  ");
        // Uses the call client's session rather than the callSession field, so hanging up works
        // even if the wrapper was never set.
        RongCallSession callSession = getCallClient().getCallSession();
        if (callSession == null) {
            FinLog.e(TAG, "[hangup] ==>  CallSession is Null");
            return;
        }
        //结束通话
        getCallClient().hangUpCall(callSession.getCallId());
        // Passing false keeps the VoIP listener installed after the hang-up request.
        clearData(false);

    }

    /**
     * 邀请成员
     *
     * @param userIds 被添加/邀请的成员的userId集合。
     */
    public void inviteUsers(List<String> userIds) {
        // Invites media participants only, with no observers.
        inviteUsers(userIds, null);
    }

    /**
     * 邀请成员
     *
     * @param userIds         音视频参与者
     * @param observerUserIds 旁观者
     */
    public void inviteUsers(List<String> userIds, List<String> observerUserIds) {
        FinLog.d(TAG, "[inviteUsers] ==> userIds:" + ConvertUtils.listToString(userIds) + ",observerUserIds:" + ConvertUtils.listToString(observerUserIds));
        // The call id comes from the wrapper session, so a call must have been started or received
        // first.
        if (callSession == null) {
            FinLog.e(TAG, "[inviteUsers] ==>  callSession is Null");
            return;
        }
        // The call client takes ArrayLists, so any List is copied into one; null stays null.
        RongCallClient.getInstance().addParticipants(callSession.getCallId(), userIds == null ? null : new ArrayList<>(userIds), observerUserIds == null ? null : new ArrayList<>(observerUserIds));
    }

    /**
     * 监听器
     */
    public void setEngineListener(RCCallIWEngineListener listener) {
        // Passing null clears the listener, after which events go to listenerProxy.
        setEngineListener((IRCCallIWEngineListener) listener);
    }

    private void setEngineListener(IRCCallIWEngineListener listener) {
        FinLog.d(TAG, "[setEngineListener] ==> listener:" + listener);
        this.listener = listener;
    }

    /**
     * Fallback used whenever no listener is set: each call logs the method name and returns null,
     * which is fine for void methods, but a method with a primitive return type would throw
     * NullPointerException.
     */
    private final IRCCallIWEngineListener listenerProxy = (IRCCallIWEngineListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IRCCallIWEngineListener.class}, new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            FinLog.e(TAG, "IRCCallIWEngineListener is null method: " + method.getName());
            return null;
        }
    });

    public IRCCallIWEngineListener getEngineListener() {
        // Never returns null, so callers can invoke listener methods without checking.
        return listener == null ? listenerProxy : listener;
    }

    public void setLocalVideoProcessedListener(RCCallIWOnWritableVideoFrameListener listener) {
        // A null listener unregisters the frame hook on the call client.
        if (listener == null) {
            RongCallClient.getInstance().registerVideoFrameListener(null);
        } else {
            // onStart and onStop are ignored; only processVideoFrame is forwarded.
            RongCallClient.getInstance().registerVideoFrameListener(new IVideoFrameListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {

                }

                @Override
                public CallVideoFrame processVideoFrame(CallVideoFrame videoFrame) {
                    // Each frame is converted to the wrapper type, handed to the app listener, and
                    // the frame it returns is converted back and used in place of the original.
                    return ConvertUtils.toVideoFrame(listener.onVideoFrame(ConvertUtils.toVideoFrame(videoFrame)));
                }
            });
        }
    }

}
