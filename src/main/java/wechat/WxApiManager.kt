/*
 * Holds a single IWXAPI handle together with a registered flag that callers maintain separately.
 * registerApp builds the handle from the application context. WxRequestHandler and
 * WxResponseHandler send what WeChat returns through invokeDart.
 */
package wechat

import android.content.Context

import com.cyvevel.lvshiduan.app.MainActivity
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.flutter.plugin.common.MethodChannel

/**
 * Process-wide WeChat API, created once the app is registered with WeChat, and the channel on which
 * WeChat's answers reach Dart.
 */
object WxApiManager {
    /** Channel name is "com.cyvevel.lvshiduan.app/wechat". The Dart side must use the same string. */
    const val channelName = "${MainActivity.appPackage}/wechat"

    /**
     * Only setRegistered changes this flag; registerApp leaves it untouched, so callers must
     * record a successful registration themselves.
     */
    private var registered = false
    private var api: IWXAPI? = null

    fun isRegistered(): Boolean = registered

    fun setRegistered(registered: Boolean) {
        this.registered = registered
    }

    /**
     * Uses the application context so the handle never holds on to an activity. Each call replaces
     * api with a new handle, and the true argument asks the SDK to check the app signature.
     */
    fun registerApp(appId: String, context: Context) {
        api = WXAPIFactory.createWXAPI(context.applicationContext, appId, true).also {
            it.registerApp(appId)
        }
    }

    fun getApi(): IWXAPI? = api

    /** Hands a call to Dart through the engine that MainActivity keeps; without one, it is dropped. */
    internal fun invokeDart(method: String, arguments: Map<String, Any?>) {
        val engine = MainActivity.cachedEngine ?: return
        // A channel is built for each call from the engine's messenger and channelName. No handler
        // is set on it, so this side only sends.
        MethodChannel(engine.dartExecutor.binaryMessenger, channelName).invokeMethod(method, arguments)
    }
}
