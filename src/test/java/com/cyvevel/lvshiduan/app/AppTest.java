/*
 * Drives MainActivity under Robolectric and checks what its start wires up: the call and IM
 * plugins, the registered message types, the focused Flutter view and the engine cached on the
 * companion. Each test starts the activity through launch. It then plays Dart through DartSide on
 * the push, outHome and floating_window channels and inspects the activities and services that
 * were started and the views the shadow window manager holds. Manifest meta-data is edited in
 * place through appMetaData, so a key put there is seen by the code under test when it next reads
 * it. The last tests use reflection to fill each message type's String and int setters, then check
 * that the values survive JSON decoding and a Parcel.
 */
package com.cyvevel.lvshiduan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;

import cn.rongcloud.call.wrapper.flutter.RCCallWrapperPlugin;
import cn.rongcloud.im.wrapper.flutter.RCIMWrapperPlugin;

import com.cyvevel.lvshiduan.app.message.ServiceMessage;
import com.cyvevel.lvshiduan.app.push.FloatingWindowService;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.push.IPushPlugin;
import io.rong.push.OppoPushPlugin;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Name of the push channel shared by several tests; getInitialIntentData and initPushSdk calls
     * on it reach the native push handler.
     */
    private static final String PUSH = "com.cyvevel.lvshiduan.app/push";

    /**
     * setup runs create, start and resume with the given intent, so the channel handlers
     * registered during start exist before any test calls them.
     */
    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns the meta-data Bundle of the package's internal mutable package info, so putString on
     * it changes what later meta-data reads return within the same test.
     */
    private static Bundle appMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    @Test
    public void startRegistersPluginsAndMessageTypesAndFocusesFlutterView() {
        MainActivity activity = launch(new Intent());
        FlutterEngine engine = activity.getFlutterEngine();
        assertNotNull(engine.getPlugins().get(RCCallWrapperPlugin.class));
        RCIMWrapperPlugin im = (RCIMWrapperPlugin) engine.getPlugins().get(RCIMWrapperPlugin.class);
        // 32 distinct classes: the HashSet drops duplicates, so a type listed twice is counted
        // once.
        assertEquals(32, new HashSet<>(im.engine.messageContentClassList).size());
        assertTrue(activity.findViewById(FlutterActivity.FLUTTER_VIEW_ID).isFocused());
        // The engine this activity owns must be the same object that the companion hands out as
        // the cached engine.
        assertEquals(engine, MainActivity.Companion.getCachedEngine());
    }

    @Test
    public void pushChannelAnswersTheLinkTargetAndInitsPushOnceFromTheManifest() {
        // A group-conversation link; its targetId query parameter is the only entry
        // getInitialIntentData should answer with.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyvevel.lvshiduan.app/conversation/group?targetId=g42"));
        assertEquals(Collections.singletonMap("targetId", "g42"),
                DartSide.call(launch(link).getFlutterEngine(), PUSH, "getInitialIntentData", null));
        // The same scheme with a private-conversation path gets an empty map, so the group path is
        // answered and this one is not.
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyvevel.lvshiduan.app/conversation/private?targetId=u1"));
        FlutterEngine engine = launch(other).getFlutterEngine();
        assertEquals(Collections.emptyMap(), DartSide.call(engine, PUSH, "getInitialIntentData", null));

        // Xiaomi's keys are in the manifest (quoted, as a number must be there); OPPO's are not.
        appMetaData().putString("RONG_MI_PUSH_APP_ID", "\"2882303761\"");
        appMetaData().putString("RONG_MI_PUSH_APP_KEY", "5551234");
        // initPushSdk answers null and builds the push config from the keys present at that
        // moment: the RONG_MI_* pair is set, and no OPPO or HW keys exist yet.
        assertNull(DartSide.call(engine, PUSH, "initPushSdk", null));
        PushConfig config = RongPushClient.getPushConfig();
        assertTrue(config.isRongPushEnabled());
        // The surrounding quotes in the manifest value are stripped, leaving only the digits as
        // the id.
        assertEquals("2882303761", config.getMiAppId());
        assertEquals("5551234", config.getMiAppKey());
        assertFalse(config.isOppoPushEnabled());
        assertFalse(config.isHWPushEnabled());

        // Once only: keys added later are not read again.
        appMetaData().putString("RONG_OPPO_PUSH_APP_KEY", "k");
        appMetaData().putString("RONG_OPPO_PUSH_APP_SECRET", "s");
        // A second initPushSdk must keep the stored config, so OPPO stays off even though its keys
        // now exist.
        DartSide.call(engine, PUSH, "initPushSdk", null);
        assertEquals(config, RongPushClient.getPushConfig());
        assertFalse(RongPushClient.getPushConfig().isOppoPushEnabled());
    }

    @Test
    public void outHomeStartsTheHomeScreenInANewTask() {
        MainActivity activity = launch(new Intent());
        // outHome answers null and leaves the launched home intent in the shadow's queue of
        // started activities.
        assertNull(DartSide.call(activity.getFlutterEngine(), "com.cyvevel.lvshiduan.app/outHome", "outHome", null));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The flags must equal NEW_TASK alone; any extra flag would fail this equality.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    @Test
    public void floatingWindowShowsTapsBackToTheAppAndHides() {
        MainActivity activity = launch(new Intent());
        FlutterEngine engine = activity.getFlutterEngine();
        String channel = "com.cyvevel.lvshiduan.app/floating_window";
        // Recording starts before anything is sent, so the click callback later lands at index 0.
        List<MethodCall> toDart = DartSide.listen(engine, channel);
        Application app = RuntimeEnvironment.getApplication();

        // Dart passes 42 as an int, but it is stored and sent back as a long, which is why both
        // checks use 42L.
        assertNull(DartSide.call(engine, channel, "showFloatingWindow", 42));
        assertEquals(42L, MainActivity.Companion.getFloatingWindowId());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingWindowService.class.getName(), started.getComponent().getClassName());

        // startService only records the intent; building and creating the service here is what
        // adds the overlay view.
        ServiceController<FloatingWindowService> service = Robolectric.buildService(FloatingWindowService.class, started).create();
        WindowManager windowManager = (WindowManager) app.getSystemService(Application.WINDOW_SERVICE);
        View window = overlay(windowManager);
        assertTrue(window.isShown());

        // A click starts MainActivity again and reports the stored id to Dart as
        // onFloatingWindowClick.
        window.performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("onFloatingWindowClick", toDart.get(0).method);
        assertEquals(42L, toDart.get(0).arguments);

        // Hiding stops the service, but the view goes only when destroy runs, which is why overlay
        // is checked after service.destroy.
        assertNull(DartSide.call(engine, channel, "hideFloatingWindow", null));
        assertEquals(FloatingWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertNull(overlay(windowManager));
    }

    /**
     * Returns the first view of type TYPE_APPLICATION_OVERLAY held by the shadow window manager,
     * or null when there is none.
     */
    private static View overlay(WindowManager windowManager) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        FlutterEngine engine = launch(new Intent()).getFlutterEngine();
        // An unknown method name on either channel answers notImplemented rather than an error or
        // null.
        assertEquals(DartSide.NOT_IMPLEMENTED, DartSide.call(engine, PUSH, "nope", null));
        assertEquals(DartSide.NOT_IMPLEMENTED, DartSide.call(engine, "com.cyvevel.lvshiduan.app/outHome", "nope", null));
    }

    @Test
    public void vendorPluginsReadQuotedKeysAndRefuseMissingOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A quoted string loses its quotes, an int comes back as its decimal text, and an absent
        // key gives an empty string.
        appMetaData().putString("quoted", "\"12345\"");
        appMetaData().putInt("number", 7);
        assertEquals("12345", IPushPlugin.getStringValue(app, "quoted"));
        assertEquals("7", IPushPlugin.getStringValue(app, "number"));
        assertEquals("", IPushPlugin.getStringValue(app, "absent"));
        PushConfig.Builder builder = new PushConfig.Builder();
        // With no OPPO keys, OppoPushPlugin throws a RuntimeException and must leave OPPO disabled
        // in the builder.
        try {
            new OppoPushPlugin().initConfig(app, builder);
            throw new AssertionError("no keys accepted");
        } catch (RuntimeException expected) {
            assertFalse(builder.build().isOppoPushEnabled());
        }
    }

    /** Sets every String and int property that the message type declares; the values set. */
    private static Map<String, Object> fill(MessageContent message) throws Exception {
        // Keys are the setter name without "set": setContent gives key Content with value
        // "v-setContent". int setters get 7, and setters with other parameter types are skipped.
        Map<String, Object> values = new TreeMap<>();
        for (Method setter : message.getClass().getDeclaredMethods()) {
            Class<?>[] types = setter.getParameterTypes();
            if (setter.getName().startsWith("set") && types.length == 1) {
                Object value = types[0] == String.class ? "v-" + setter.getName() : types[0] == int.class ? 7 : null;
                if (value != null) {
                    setter.invoke(message, value);
                    values.put(setter.getName().substring(3), value);
                }
            }
        }
        return values;
    }

    /**
     * Collects each no-argument get or is method that returns String or int, keyed by its name
     * minus the prefix, so getX and isX both map to X and line up with fill's keys.
     */
    private static Map<String, Object> read(MessageContent message) throws Exception {
        Map<String, Object> values = new TreeMap<>();
        for (Method getter : message.getClass().getDeclaredMethods()) {
            String name = getter.getName();
            if ((name.startsWith("get") || name.startsWith("is")) && getter.getParameterTypes().length == 0
                    && (getter.getReturnType() == String.class || getter.getReturnType() == int.class)) {
                values.put(name.substring(name.startsWith("is") ? 2 : 3), getter.invoke(message));
            }
        }
        return values;
    }

    @Test
    public void everyMessageTypeDecodesByItsTagAndSurvivesJsonAndParcel() throws Exception {
        RCIMWrapperPlugin im = (RCIMWrapperPlugin) launch(new Intent()).getFlutterEngine().getPlugins().get(RCIMWrapperPlugin.class);
        for (Class<? extends MessageContent> type : im.engine.messageContentClassList) {
            // Each registered type needs a byte[] constructor; building from "{}" starts every
            // field at its default before fill.
            MessageContent message = type.getConstructor(byte[].class).newInstance((Object) "{}".getBytes());
            Map<String, Object> expected = fill(message);
            // The non-empty check fails any type that declares no String or int setter, because
            // such a type would pass the round trips without testing anything.
            assertFalse(type.getSimpleName(), expected.isEmpty());
            assertEquals(type.getSimpleName(), expected, read(message));

            // decode picks the class by its MessageTag value, as happens for a received message,
            // and must rebuild the same fields from encode's bytes.
            MessageContent received = im.engine.decode(type.getAnnotation(MessageTag.class).value(), message.encode());
            assertEquals(type.getSimpleName() + " JSON", expected, read(received));

            Parcel parcel = Parcel.obtain();
            message.writeToParcel(parcel, 0);
            // Rewinds to the start so that createFromParcel reads from the first byte written.
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
            assertEquals(type.getSimpleName() + " Parcel", expected, read((MessageContent) creator.createFromParcel(parcel)));
            parcel.recycle();
        }
        // The destruct flag and time are called through MessageContent rather than set by fill, so
        // ServiceMessage checks them apart from fill, through encode and a decode under its tag.
        ServiceMessage burning = new ServiceMessage("{}".getBytes());
        burning.setDestruct(true);
        burning.setDestructTime(30);
        MessageContent burnt = im.engine.decode("LS:ServiceMsg", burning.encode());
        assertTrue(burnt.isDestruct());
        assertEquals(30, burnt.getDestructTime());
    }
}
