/*
 * Enables MI push by passing the quote-stripped RONG_MI_PUSH_APP_ID and RONG_MI_PUSH_APP_KEY
 * manifest values to enableMiPush. Both values are required.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class XiaoMiPushPlugin implements IPushPlugin {
    private static final String TAG = "XiaoMiPushPlugin";
    private static final String XIAO_MI_APP_ID = "RONG_MI_PUSH_APP_ID";
    private static final String XIAO_MI_APP_KEY = "RONG_MI_PUSH_APP_KEY";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder)
            throws Exception {
        String xiaomiAppID = IPushPlugin.getStringValue(context, XIAO_MI_APP_ID);
        String xiaomiAppKey = IPushPlugin.getStringValue(context, XIAO_MI_APP_KEY);
        // If either value is empty, the method throws before touching the builder.
        if (TextUtils.isEmpty(xiaomiAppID) || TextUtils.isEmpty(xiaomiAppKey)) {
            throw new RuntimeException("xiaomiAppId or xiaomiAppKey is null");
        }

        // The app id is passed first and the app key second.
        builder.enableMiPush(xiaomiAppID, xiaomiAppKey);
    }
}
