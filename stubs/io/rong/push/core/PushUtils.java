// Stand-in for the push SDK's PushUtils (the push SDK is not used here; see README).
package io.rong.push.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PushUtils {
    private PushUtils() {}

    public static void setComponentStateDisabled(Context context, Class<?> component) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
