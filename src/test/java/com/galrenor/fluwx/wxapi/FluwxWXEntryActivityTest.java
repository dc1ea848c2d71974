/*
 * Checks the WeChat entry activity end to end. startApp launches MainActivity and listens on the
 * WxApiManager channel. fromWeChat has the OpenSDK send a callback intent to the app's entry
 * activity, and each test builds FluwxWXEntryActivity with that intent. Responses reach Dart as
 * onResponse. Requests reach Dart as onRequest and also start the Flutter activity with their
 * content. An unusable intent falls back to starting the Flutter activity, and every path finishes
 * the entry activity. WxApiManager is a shared singleton, so some tests first clear its registered
 * flag to make the activity register itself.
 */
package com.galrenor.fluwx.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cyvevel.lvshiduan.app.DartSide;
import com.cyvevel.lvshiduan.app.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.flutter.plugin.common.MethodCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import wechat.WxApiManager;

@RunWith(RobolectricTestRunner.class)
public class FluwxWXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the listener set in startApp; index 0 is the first message the entry activity
     * sends to Dart.
     */
    private List<MethodCall> toDart;

    @Before
    public void startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        toDart = DartSide.listen(main.getFlutterEngine(), WxApiManager.channelName);
        // Drops the activities queued while MainActivity started, so getNextStartedActivity later
        // returns only what each test triggers.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Plays WeChat: its callback intent, built by the OpenSDK as WeChat sends it. */
    private Intent fromWeChat(Bundle message) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The message token marks the bundle as a message. send must succeed, and the intent it
        // produces is left as the next started activity.
        message.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.bundle = message;
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void responseReachesDartAndTheActivityCloses() {
        // Cleared so the activity has to register the API itself, which the isRegistered check
        // below then shows.
        WxApiManager.INSTANCE.setRegistered(false);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code-1";
        resp.state = "login";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = fromWeChat(bundle);
        // The OpenSDK addresses the callback to the package name plus .wxapi.WXEntryActivity.
        assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", intent.getComponent().getClassName());

        FluwxWXEntryActivity activity = Robolectric.buildActivity(FluwxWXEntryActivity.class, intent).setup().get();
        assertTrue(WxApiManager.INSTANCE.isRegistered());
        IWXAPI api = WxApiManager.INSTANCE.getApi();
        assertNotNull(api);
        assertTrue(activity.isFinishing());
        assertEquals("onResponse", toDart.get(0).method);
        // The response reaches Dart as a map holding the command type, errCode, code and state.
        Map<String, Object> sent = toDart.get(0).arguments();
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, sent.get("type"));
        assertEquals(0, sent.get("errCode"));
        assertEquals("auth-code-1", sent.get("code"));
        assertEquals("login", sent.get("state"));

        // Registered once: a second callback reuses the same API.
        Robolectric.buildActivity(FluwxWXEntryActivity.class, fromWeChat(bundle)).setup();
        assertSame(api, WxApiManager.INSTANCE.getApi());
        assertEquals(2, toDart.size());
    }

    @Test
    public void requestBringsTheFlutterActivityForwardWithItsContent() {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "case/1024";
        req.message = new WXMediaMessage(extend);
        Bundle bundle = new Bundle();
        req.toBundle(bundle);

        FluwxWXEntryActivity activity = Robolectric.buildActivity(FluwxWXEntryActivity.class, fromWeChat(bundle)).setup().get();
        assertEquals("onRequest", toDart.get(0).method);
        // extInfo reaches Dart under extMsg, and the same value goes into a bundle extra keyed by
        // MainActivity.shareDataKey.
        assertEquals("case/1024", ((Map<?, ?>) toDart.get(0).arguments).get("extMsg"));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The Flutter activity is started through the action package name plus .FlutterActivity
        // rather than by class.
        assertEquals(app.getPackageName() + ".FlutterActivity", started.getAction());
        assertEquals("case/1024", started.getBundleExtra(MainActivity.shareDataKey).getString("extMsg"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureFallsBackToTheFlutterActivity() {
        WxApiManager.INSTANCE.setRegistered(false);
        // With meta-data removed and an empty intent there is nothing to handle, yet the activity
        // still starts the Flutter activity, which resolves to MainActivity.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;

        FluwxWXEntryActivity activity = Robolectric.buildActivity(FluwxWXEntryActivity.class, new Intent()).setup().get();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".FlutterActivity", started.getAction());
        assertEquals(MainActivity.class.getName(), started.resolveActivity(app.getPackageManager()).getClassName());
        assertTrue(activity.isFinishing());
    }
}
