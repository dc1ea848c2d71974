// Stand-in for the call SDK's IRongReceivedCallListener (the call SDK is not used here; see README).
package io.rong.calllib;

public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);
    void onCheckPermission(RongCallSession callSession);
}
