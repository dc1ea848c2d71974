/*
 * handleRequest receives the WeChat entry activity and pulls one extMsg string out of the request.
 * It then delivers that string twice: first to Dart over the wechat channel, then in the bundle
 * that relaunches the Flutter activity.
 */
package wechat

import android.os.Bundle

import com.cyvevel.lvshiduan.app.MainActivity
import com.galrenor.fluwx.wxapi.FluwxWXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject

/**
 * A request from WeChat (the app opened from a message or a launch in WeChat): its content goes to
 * Dart as "onRequest", and the app's Flutter activity comes to the front with it under
 * MainActivity.shareDataKey.
 */
object WxRequestHandler {
    fun handleRequest(req: BaseReq, activity: FluwxWXEntryActivity) {
        // For a ShowMessageFromWX request, the extInfo of an app-extend media object is used,
        // falling back to the message's messageExt. A launch request gives its own messageExt, and
        // any other kind of request gives null.
        val extMsg = when (req) {
            is ShowMessageFromWX.Req ->
                (req.message?.mediaObject as? WXAppExtendObject)?.extInfo ?: req.message?.messageExt
            is LaunchFromWX.Req -> req.messageExt
            else -> null
        }
        // The Dart call goes first. Without a cached engine it is dropped, and the bundle then
        // becomes the only route by which extMsg arrives.
        WxApiManager.invokeDart(
            "onRequest",
            mapOf("type" to req.type, "openId" to req.openId, "transaction" to req.transaction, "extMsg" to extMsg)
        )
        val bundle = Bundle()
        bundle.putString("extMsg", extMsg)
        activity.startSpecifiedActivity(activity.flutterActivityAction(), bundle, MainActivity.shareDataKey)
    }
}
