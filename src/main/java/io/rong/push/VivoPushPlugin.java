/*
 * Enables vivo push only when both the com.vivo.push.app_id and com.vivo.push.api_key meta-data
 * values are present. Only a true flag is passed to the builder; the values themselves are not
 * forwarded.
 */
package io.rong.push;

import android.content.Context;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class VivoPushPlugin implements IPushPlugin {

    private static final String TAG = "VivoPushPlugin";
    private static final String VIVO_APP_ID = "com.vivo.push.app_id";
    private static final String VIVO_APP_KEY = "com.vivo.push.api_key";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder)
            throws Exception {

        String vivoAppID = IPushPlugin.getStringValue(context, VIVO_APP_ID);
        String vivoAppKey = IPushPlugin.getStringValue(context, VIVO_APP_KEY);
        // If either value is missing or empty, the method throws and the builder stays unchanged.
        if (TextUtils.isEmpty(vivoAppID) || TextUtils.isEmpty(vivoAppKey)) {
            throw new RuntimeException("vivoAppId or vivoAppKey is null");
        }
        builder.enableVivoPush(true);
    }
}
