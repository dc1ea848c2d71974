// Stand-in for the call SDK's IVideoFrameListener (the call SDK is not used here; see README).
package io.rong.calllib;

public interface IVideoFrameListener {
    void onStart();
    void onStop();
    CallVideoFrame processVideoFrame(CallVideoFrame frame);
}
