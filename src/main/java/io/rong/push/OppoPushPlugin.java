/*
 * Enables OPPO push by passing the app key and secret, read and quote-stripped from the manifest,
 * to enableOppoPush. Both values are required.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class OppoPushPlugin implements IPushPlugin {

    private static final String TAG = "OppoPushPlugin";
    private static final String OPPO_APP_KEY = "RONG_OPPO_PUSH_APP_KEY";
    private static final String OPPO_APP_SECRET = "RONG_OPPO_PUSH_APP_SECRET";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder)
            throws Exception {
        String oppoAppKey = IPushPlugin.getStringValue(context, OPPO_APP_KEY);
        String oppoAppSecret = IPushPlugin.getStringValue(context, OPPO_APP_SECRET);

        // If either value is missing or empty, the method throws before touching the builder.
        if (TextUtils.isEmpty(oppoAppSecret) || TextUtils.isEmpty(oppoAppKey)) {
            throw new RuntimeException("oppoAppId or oppoAppKey is null");
        }

        // The key is passed first and the secret second.
        builder.enableOppoPush(oppoAppKey, oppoAppSecret);
    }
}
