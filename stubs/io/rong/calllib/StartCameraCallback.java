// Stand-in for the call SDK's StartCameraCallback (the call SDK is not used here; see README).
package io.rong.calllib;

public interface StartCameraCallback {
    void onDone(boolean isFrontCamera);
    void onError(int errorCode);
}
