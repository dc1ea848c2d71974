// Stand-in for the call SDK's RongCallMissedListener (the call SDK is not used here; see README).
package io.rong.calllib;

public interface RongCallMissedListener {
    void onRongCallMissed(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);
}
