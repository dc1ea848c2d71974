// Stand-in for the push SDK's RongPushClient (the push SDK and the vendors' push services are not
// used here; see README): it keeps the push config it is given.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushEventListener pushEventListener;
    private static PushConfig pushConfig;

    /**
     * Nothing in this stub sets the listener, so this returns null.
     */
    public static PushEventListener getPushEventListener() {
        return pushEventListener;
    }

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static PushConfig getPushConfig() {
        return pushConfig;
    }
}
