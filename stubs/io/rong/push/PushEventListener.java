// Stand-in for the push SDK's PushEventListener (the push SDK is not used here; see README).
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public interface PushEventListener {
    void onPushConfigInitFinish(PushConfig.Builder builder);
}
