package io.rong.push;

import android.content.Context;
import android.text.TextUtils;

import io.rong.push.pushconfig.PushConfig;

import j.o0_2;

public class OppoPushPlugin implements IPushPlugin {

    private static final String TAG = "OppoPushPlugin";
    private static final String OPPO_APP_KEY = "RONG_OPPO_PUSH_APP_KEY";
    private static final String OPPO_APP_SECRET = "RONG_OPPO_PUSH_APP_SECRET";

    @Override
    public void initConfig(@o0_2 Context context, @o0_2 PushConfig.Builder builder)
            throws Exception {
        String oppoAppKey = IPushPlugin.getStringValue(context, OPPO_APP_KEY);
        String oppoAppSecret = IPushPlugin.getStringValue(context, OPPO_APP_SECRET);

        // Key and secret are both required; "" from an absent entry fails isEmpty and throws, so
        // the caller leaves Oppo push off.
        if (TextUtils.isEmpty(oppoAppSecret) || TextUtils.isEmpty(oppoAppKey)) {
            throw new RuntimeException("oppoAppId or oppoAppKey is null");
        }

        builder.enableOppoPush(oppoAppKey, oppoAppSecret);
    }
}
