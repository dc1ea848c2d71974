/*
 * Defines the contract for each push-vendor plugin. initConfig either enables its channel on the
 * shared PushConfig.Builder or throws to signal that the vendor is not configured. The static
 * helpers read manifest meta-data as strings for those plugins.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;

import io.rong.push.pushconfig.PushConfig;

public interface IPushPlugin {

    /**
     * 插件初始化
     *
     * @param pushConfig 推送配置
     */
    void initConfig(@NonNull Context context, @NonNull PushConfig.Builder pushConfig) throws Exception;

    /**
     * 获取 manifest 配置 value
     */
    static String getStringValue(Context context, String name) throws Exception {

        // An empty default lets callers test for a missing value with TextUtils.isEmpty.
        return getStringValue(context, name, "");
    }

    /**
     * 获取 manifest 配置 value
     */
    static String getStringValue(Context context, String name, String defaultValue)
            throws Exception {
        ApplicationInfo appInfo =
                context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        // A missing key returns defaultValue as is, with no quote stripping applied.
        Object objValue = appInfo.metaData.get(name);
        if (objValue == null) {
            return defaultValue;
        }

        if (objValue instanceof String) {
            String strValue = (String) objValue;
            // A leading quote and a trailing quote are each removed independently, at most one of
            // each: "\"123\"" becomes 123, and "\"abc" becomes abc.
            if (strValue.startsWith("\"")) {
                objValue = strValue.substring(1);
            }

            strValue = (String) objValue;
            if (strValue.endsWith("\"")) {
                objValue = strValue.substring(0, strValue.length() - 1);
            }
        }
        // Values that are not strings, such as an Integer 123, come back as their String.valueOf
        // text, "123".
        return String.valueOf(objValue);
    }
}
