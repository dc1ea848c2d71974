// Stand-in for the call SDK's CallUserProfile (the call SDK is not used here; see README): a
// participant's media state.
package io.rong.calllib;

import android.view.SurfaceView;

public class CallUserProfile {
    private final String userId;
    private final RongCallCommon.CallUserType userType;
    RongCallCommon.CallMediaType mediaType;
    boolean cameraDisabled;
    boolean micDisabled;
    SurfaceView videoView;

    public CallUserProfile(String userId, RongCallCommon.CallUserType userType, RongCallCommon.CallMediaType mediaType) {
        this.userId = userId;
        this.userType = userType;
        this.mediaType = mediaType;
    }

    public String getUserId() {
        return userId;
    }

    public RongCallCommon.CallUserType getUserType() {
        return userType;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    /** The id of the user's stream in the room. */
    public String getMediaId() {
        return userId + "_" + mediaType.name().toLowerCase();
    }

    public boolean isCameraDisabled() {
        return cameraDisabled;
    }

    public boolean isMicDisabled() {
        return micDisabled;
    }

    public SurfaceView getVideoView() {
        return videoView;
    }
}
