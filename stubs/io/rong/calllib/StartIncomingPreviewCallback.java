// Stand-in for the call SDK's StartIncomingPreviewCallback (the call SDK is not used here; see
// README).
package io.rong.calllib;

import android.view.SurfaceView;

public interface StartIncomingPreviewCallback {
    void onDone(boolean isFrontCamera, SurfaceView localView);

    void onError(int errorCode);
}
