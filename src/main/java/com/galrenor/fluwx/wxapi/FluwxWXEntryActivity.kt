/*
 * Handles callbacks from the WeChat SDK inside a plain Activity. On creation it registers the app
 * with WxApiManager if needed, using the weChatAppId manifest meta-data. It then hands the intent
 * to the API, which calls back onReq or onResp on this object. Responses go to WxResponseHandler
 * and the activity closes. If handling throws, it falls back to launching the Flutter activity by
 * action and finishes.
 */
package com.galrenor.fluwx.wxapi

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import io.flutter.Log

import wechat.WxApiManager
import wechat.WxRequestHandler
import wechat.WxResponseHandler

open class FluwxWXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (!WxApiManager.isRegistered()) {
                // Reads the application's manifest meta-data, where the WeChat app id is expected
                // under the key weChatAppId.
                val appInfo = packageManager.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA
                )
                val appId = appInfo.metaData.getString("weChatAppId")
                if (appId != null) {
                    WxApiManager.registerApp(appId, this)
                    // Registration is marked only when an id was found, so a missing id is tried
                    // again on the next launch.
                    WxApiManager.setRegistered(true)
                } else {
                    Log.e("fluwx", "can't load meta-data weChatAppId")
                }
            }

            WxApiManager.getApi()?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
            startSpecifiedActivity(flutterActivityAction())
            finish()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun startSpecifiedActivity(
        activityClass: String,
        bundle: Bundle? = null,
        bundleKey: String? = null
    ) {
        // The string is used as an intent action, not a class name, so any activity declaring that
        // action can match.
        val intent = Intent(activityClass)
        if (bundleKey != null) {
            // The bundle is attached only when a key is given. With the defaults, no extra is
            // added.
            intent.putExtra(bundleKey, bundle)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        packageManager?.let {
            val componentName: ComponentName? = intent.resolveActivity(packageManager)
            // The activity is started and finished only if something resolves the action.
            // Otherwise nothing is launched from here.
            if (componentName != null) {
                startActivity(intent)
                finish()
            }
        }
    }

    // Action name of the app's Flutter activity
    fun flutterActivityAction(): String {
        // For package com.example.app this yields com.example.app.FlutterActivity.
        return "${this.packageName}.FlutterActivity"
    }

    override fun onResp(resp: BaseResp) {
        WxResponseHandler.handleResponse(resp)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest launch, not the first
        // one.
        setIntent(intent)
        try {
            WxApiManager.getApi()?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
            startSpecifiedActivity(flutterActivityAction())
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq) {
        WxRequestHandler.handleRequest(baseReq, this)
    }
}
