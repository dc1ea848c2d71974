/*
 * Turns on Honor push only when the manifest declares a non-empty com.hihonor.push.app_id
 * meta-data value. Otherwise it throws, so the caller skips this plugin without touching the
 * builder.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class HonorPushPlugin implements IPushPlugin {

    private static final String TAG = "HonorPushPlugin";
    private static final String HONOR_APP_ID = "com.hihonor.push.app_id";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder)
            throws Exception {

        ApplicationInfo appInfo =
                context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // This reads the raw meta-data object instead of calling getStringValue. Any value type is
        // therefore accepted through toString, and surrounding quotes are not stripped.
        Object honorAppId = appInfo.metaData.get(HONOR_APP_ID);
        // The null test comes first so that toString is never called on a missing value.
        if (null == honorAppId || TextUtils.isEmpty(honorAppId.toString())) {
            throw new RuntimeException("HONOR_APP_ID is empty");
        }

        builder.enableHonorPush(true);
    }
}
