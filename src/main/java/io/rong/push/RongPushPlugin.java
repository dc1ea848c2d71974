/*
 * Builds the push configuration at startup. init creates a fresh instance, and parsePushPlugin
 * must run before initPushPlugin because it fills mPluginList. Vendor plugin classes are loaded by
 * name from PLUGIN_LIST, and any class absent from the build is skipped. Each init call then
 * applies the built-in settings, then every loaded plugin, to a single PushConfig.Builder. The
 * listener sees the builder next, and only after that is the built config handed to
 * RongPushClient. Failures are isolated per plugin: a missing class or a vendor that is not
 * configured is logged and skipped, and the others still apply.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.rong.common.rlog.RLog;
import io.rong.push.core.PushUtils;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

public class RongPushPlugin {
    private static final String TAG = "RongPushPluginInit";

    private static final String PLUGIN_XIAOMI_PUSH = "io.rong.push.XiaoMiPushPlugin";
    private static final String PLUGIN_XIAOMI_GLOBAL_PUSH =
            "io.rong.push.XiaoMiGlobalPushPlugin";
    private static final String PLUGIN_HUAWEI_PUSH = "io.rong.push.HWPushPlugin";
    private static final String PLUGIN_OPPO_PUSH = "io.rong.push.OppoPushPlugin";
    private static final String PLUGIN_VIVO_PUSH = "io.rong.push.VivoPushPlugin";
    private static final String PLUGIN_MEIZU_PUSH = "io.rong.push.MeiZuPushPlugin";
    private static final String PLUGIN_FCM_PUSH = "io.rong.push.FCMPushPlugin";
    private static final String PLUGIN_HONOR_PUSH = "io.rong.push.HonorPushPlugin";

    /**
     * Entries are loaded and applied in this order, so a later plugin's builder calls run after an
     * earlier plugin's.
     */
    private static final String[] PLUGIN_LIST = {
        PLUGIN_XIAOMI_PUSH, PLUGIN_XIAOMI_GLOBAL_PUSH, PLUGIN_HUAWEI_PUSH,
        PLUGIN_OPPO_PUSH, PLUGIN_VIVO_PUSH, PLUGIN_MEIZU_PUSH, PLUGIN_FCM_PUSH,
                PLUGIN_HONOR_PUSH
    };

    private static final String RONG_PUSH_ENABLE = "RONG_PUSH_ENABLE";

    private static final String RONG_PUSH_MESSAGE_RECEIVER_ENABLE =
            "RONG_PUSH_MESSAGE_RECEIVER_ENABLE";

    private RongPushPlugin() {}

    /**
     * Only parsePushPlugin fills this list, and each init call uses a new instance, so repeated
     * calls never accumulate plugins.
     */
    List<IPushPlugin> mPluginList = new ArrayList<>();

    /**
     * 回调初始化完成
     */
    private void callInitListener(PushConfig.Builder pushConfigBuilder) {
        PushEventListener listener = RongPushClient.getPushEventListener();
        if (hasOnInitListener(listener)) {
            listener.onPushConfigInitFinish(pushConfigBuilder);
        }
    }

    /**
     * 监听器是否有该方法
     */
    private boolean hasOnInitListener(PushEventListener listener) {
        if (listener == null) return false;
        try {
            Class[] parameterTypes = new Class[] {PushConfig.Builder.class};
            // The method is looked up on the PushEventListener type itself by reflection. Any
            // lookup failure makes this return false, so the callback is skipped.
            PushEventListener.class.getMethod("onPushConfigInitFinish", parameterTypes);
            return true;
        } catch (Exception e) {
        }
        return false;
    };

    public static void init(Context context) {
        RongPushPlugin pushPlugin = new RongPushPlugin();
        pushPlugin.parsePushPlugin(context);
        pushPlugin.initPushPlugin(context);
    }
    /**
     * 初始化各推送插件配置
     */
    private void initPushPlugin(Context context) {
        PushConfig.Builder builder = new PushConfig.Builder();
        // 初始化自有推送配置
        initRongPush(context, builder);
        // Exceptions are caught for each plugin separately, so one vendor throwing never stops the
        // remaining plugins from running.
        for (IPushPlugin pluginItem : mPluginList) {
            try {
                pluginItem.initConfig(context, builder);
            } catch (Exception e) {
                RLog.e(
                        TAG,
                        "initPushPlugin: "
                                + pluginItem.getClass().getSimpleName()
                                + " init error:"
                                + e.getMessage());
            }
        }
        // This runs before build(), so any changes the listener makes to the builder end up in the
        // published config.
        callInitListener(builder);

        RongPushClient.setPushConfig(builder.build());
    }
    /**
     * 初始化自有推送配置
     */
    private void initRongPush(Context context, PushConfig.Builder builder) {
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager()
                            .getApplicationInfo(
                                    context.getPackageName(), PackageManager.GET_META_DATA);

            // Both flags default to true when the meta-data is absent.
            boolean enableRongPush = appInfo.metaData.getBoolean(RONG_PUSH_ENABLE, true);

            boolean enablePushMessageReceiver =
                    appInfo.metaData.getBoolean(RONG_PUSH_MESSAGE_RECEIVER_ENABLE, true);

            builder.enableRongPush(enableRongPush);

            // The manifest receiver component is disabled only when the flag is explicitly false.
            if (false == enablePushMessageReceiver) {
                PushUtils.setComponentStateDisabled(context, PushMessageReceiver.class);
            }

        } catch (Exception e) {
            // If this step fails, the builder keeps its default rong push setting, and the plugins
            // still run afterwards.
            RLog.e(TAG, "enable: ", e);
        }
    }
    /**
     * 通过反射实例化推送平台 plugin class
     */
    private void parsePushPlugin(Context context) {
        for (String pluginClassName : PLUGIN_LIST) {
            try {
                Class pushPluginClass = Class.forName(pluginClassName);
                // newInstance needs an accessible no-argument constructor. Any failure here,
                // including a class that does not implement IPushPlugin, is caught below and
                // leaves that plugin out.
                IPushPlugin pushPlugin = (IPushPlugin) pushPluginClass.newInstance();
                mPluginList.add(pushPlugin);

            } catch (Exception e) {
                RLog.e(TAG, "parsePushPlugin: ", e);
            }
        }
    }
}
