// Stand-in for the push SDK's PushMessageReceiver (the push SDK is not used here; see README): the
// receiver of push messages, which has nothing to receive here.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {
    /**
     * Empty body: every push broadcast is dropped.
     */
    @Override
    public void onReceive(Context context, Intent intent) {}
}
