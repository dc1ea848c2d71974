/*
 * Extends the user profile with mutable media state and the view wiring that shows a user's video.
 * The SurfaceView and its FrameLayout parent arrive separately, through setVideoView and
 * setVideoViewParent. Each call stores its piece and retries onBindVideoView, which attaches only
 * once both are present: it applies z-order at once and posts the add through
 * RCCallIWEngine.postUI. In multi-platform mode, updateData instead registers the stored
 * RCRTCBaseView with the RongCallClient again.
 */
package cn.rongcloud.call.wrapper.model;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.rongcloud.call.wrapper.RCCallIWEngine;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.config.RCCallIWViewFitType;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.calllib.CallUserProfile;
import io.rong.calllib.RongCallClient;

public class RCCallIWUserProfileImpl extends RCCallIWUserProfile {
    private static final String TAG = "RCCallIWUserProfileImpl";

    /**
     * Set only by the multi-platform setVideoView. updateData uses it to register baseView again.
     */
    private RongCallClient client;
    private SurfaceView videoView;
    private RCRTCBaseView baseView;
    private FrameLayout viewParent;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Last scaling, layout and z-order requested by setVideoViewParent. They are reused on every
     * later bind, including when only the SurfaceView changes.
     */
    private RendererCommon.ScalingType scalingType;
    private boolean isZOrderOnTop;

    public RCCallIWUserProfileImpl(String userId) {
        super(userId, RCCallIWUserType.NORMAL);
    }

    public RCCallIWUserProfileImpl(String userId, RCCallIWUserType userType) {
        super(userId, userType);
    }

    /**
     * Moves surfaceView into container. It is first detached from its current parent, which the
     * cast requires to be a FrameLayout, because Android refuses to add a view that already has a
     * parent. Scaling is applied only for a non-null fitType, and the cast assumes an
     * RCRTCVideoView. Without params, the container's default layout params are used.
     */
    private void onAddVideoView(SurfaceView surfaceView, ViewGroup container, FrameLayout.LayoutParams params, RendererCommon.ScalingType fitType) {
        FinLog.d(TAG, "[onAddVideoView] ==> userId: " + userId + ", videoView:" + surfaceView + ",viewParent:" + container + ",layoutParams:" + params + ",scalingType:" + fitType);

        if (surfaceView.getParent() != null) {
            ((FrameLayout) surfaceView.getParent()).removeView(surfaceView);
        }
        if (fitType != null) {
            ((RCRTCVideoView) surfaceView).setScalingType(fitType);
        }
        if (params != null) {
            container.addView(surfaceView, params);
        } else {
            container.addView(surfaceView);
        }
    }

    private void onBindVideoView() {
        // Copied into locals so the posted Runnable adds the view and parent present now, even if
        // the fields change before it runs. layoutParams and scalingType are still read when it
        // runs.
        final SurfaceView videoView = this.videoView;
        final FrameLayout viewParent = this.viewParent;
        if (videoView == null || viewParent == null) {
            FinLog.w(TAG, "onBindVideoView failed videoView or viewParent is null");
            return;
        } else {
            FinLog.w(TAG, "setZOrderOnTop is" + isZOrderOnTop + ", userId: " + userId);
            // Z-order flags are set on the calling thread before the posted add, so they are
            // already in place when the view is attached.
            videoView.setZOrderMediaOverlay(isZOrderOnTop);
            videoView.setZOrderOnTop(isZOrderOnTop);

            RCCallIWEngine.getInstance().postUI(new Runnable() {
                @Override
                public void run() {
                    onAddVideoView(videoView, viewParent, layoutParams, scalingType);
                }
            });

        }
    }

    /**
     * Set the enableCamera state
     *
     * @param enableCamera enableCamera
     */
    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    /**
     * Set the enableMicrophone state
     *
     * @param enableMicrophone enableMicrophone
     */
    public void setEnableMicrophone(boolean enableMicrophone) {
        this.enableMicrophone = enableMicrophone;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaType(RCCallIWMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setUserType(RCCallIWUserType userType) {
        this.userType = userType;
    }

    public RCRTCBaseView getBaseView() {
        return baseView;
    }

    /**
     * Multi-platform path: stores client and baseView and registers baseView for this user with an
     * empty second argument. It does not touch videoView or viewParent.
     */
    public void setVideoView(RongCallClient client, RCRTCBaseView baseView) {
        FinLog.d(TAG,"[setVideoView] ==> userId: "+ this.userId+", RCRTCBaseView:" + baseView);
        this.client = client;
        this.baseView = baseView;
        client.setMultiPlatformVideoView(this.userId , "" ,baseView);
    }


    public void  setVideoViewParent(FrameLayout videoViewParent,
                                    FrameLayout.LayoutParams layoutParams,
                                    RCCallIWViewFitType fitType,
                                    boolean isZOrderOnTop
    ) {
        FinLog.d(TAG, "[setVideoViewParent] ==> userId: " + userId + ", videoViewParent:" + videoViewParent
                + ",layoutParams:" + layoutParams + ",fitType:" + fitType + ",isZOrderOnTop:" + isZOrderOnTop);
        // A null parent is ignored and the earlier parent and settings stay. Otherwise the new
        // settings replace the old ones and binding is retried.
        if (videoViewParent == null) {
            return;
        }
        this.viewParent = videoViewParent;
        this.layoutParams = layoutParams;

        this.scalingType = ConvertUtils.toRTCScalingType(fitType);
        this.isZOrderOnTop = isZOrderOnTop;
        onBindVideoView();
    }


    public void setVideoView(SurfaceView view) {
        FinLog.d(TAG, "[setVideoView] ==> userId: " + userId + ", surfaceView:" + view);

        if (view == null) {
            return;
        }
        // The same view again is ignored, so repeated updateData calls with an unchanged SDK view
        // do not add it again. A different view is bound to the stored parent.
        if (this.videoView == view) {
            return;
        }
        this.videoView = view;
        onBindVideoView();
    }

    public void updateData(CallUserProfile userProfile) {
        // Profiles for another user id are ignored, so a mismatched SDK profile cannot overwrite
        // this one.
        if (userProfile == null || !TextUtils.equals(userId, userProfile.getUserId())) {
            return;
        }
        // The type comes from the SDK profile and replaces the type chosen at creation.
        this.userType = RCCallIWUserType.valueOf(userProfile.getUserType().getValue());
        this.mediaType = ConvertUtils.callMediaTypeToIWMediaType(userProfile.getMediaType());
        this.mediaId = userProfile.getMediaId();
        // The enabled flags are the inverse of the SDK's disabled flags.
        this.enableCamera = !userProfile.isCameraDisabled();
        this.enableMicrophone = !userProfile.isMicDisabled();

        // The static flag chooses the path. Multi-platform registers the stored baseView again,
        // and is skipped if setVideoView with a client never ran. Otherwise the SDK profile's
        // SurfaceView is bound, and a null SDK view leaves the current one.
        if (RCCallIWEngine.enableMultiPlatform) {
            if (this.client != null) {
                this.client.setMultiPlatformVideoView(this.userId , "" , this.baseView);
            }
        }else {
            setVideoView(userProfile.getVideoView());
        }


    }
}
