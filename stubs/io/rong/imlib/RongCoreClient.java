// Stand-in for the IM SDK's RongCoreClient (the IM SDK and its server are not used here; see
// README): the app context it was initialised with, and the user this client is connected as,
// which the IM server would give on connect.
package io.rong.imlib;

import android.content.Context;

public class RongCoreClient {
    private static final RongCoreClient instance = new RongCoreClient();
    private Context context;
    private String currentUserId;

    /**
     * Takes only the context; the IM SDK's init also takes the app key.
     */
    public static void init(Context context) {
        instance.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public static RongCoreClient getInstance() {
        return instance;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** The server's answer to a connect: the user this client now acts as. */
    public void onConnected(String userId) {
        currentUserId = userId;
    }
}
