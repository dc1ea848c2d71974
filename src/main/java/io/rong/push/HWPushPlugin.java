/*
 * Turns on HW push in the shared builder only when the manifest meta-data flag RONG_HW_PUSH_ENABLE
 * is true; otherwise it throws and leaves the builder unchanged.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public class HWPushPlugin implements IPushPlugin {

    private static final String TAG = "HWPushPlugin";
    private static final String HW_PUSH_ENABLE = "RONG_HW_PUSH_ENABLE";

    @Override
    public void initConfig(@NonNull Context context, @NonNull PushConfig.Builder builder)
            throws Exception {

        ApplicationInfo appInfo =
                context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        // If the flag is absent, getBoolean falls back to false, so the channel stays off unless
        // it is declared.
        boolean hwPushEnable = appInfo.metaData.getBoolean(HW_PUSH_ENABLE, false);

        if (!hwPushEnable) {
            // The caller catches this exception, logs it and moves on to the next plugin.
            throw new RuntimeException("hwPushEnable is false");
        }

        builder.enableHWPush(true);
    }
}
