/*
 * Every response sends type, errCode, errStr, openId and transaction. A SendAuth (login) response
 * adds code, state, lang and country, and a mini-program launch response adds extMsg. Any other
 * kind of response sends only the common five keys.
 */
package wechat

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * Hands WeChat's answer to a request of this app (login, share, mini program) to Dart as
 * "onResponse", with what its kind carries.
 */
object WxResponseHandler {
    fun handleResponse(resp: BaseResp) {
        val result = mutableMapOf<String, Any?>(
            "type" to resp.type,
            "errCode" to resp.errCode,
            "errStr" to resp.errStr,
            "openId" to resp.openId,
            "transaction" to resp.transaction
        )
        // This when has no else branch, so a response of any other kind passes through with the
        // common keys only.
        when (resp) {
            is SendAuth.Resp -> {
                result["code"] = resp.code
                result["state"] = resp.state
                result["lang"] = resp.lang
                result["country"] = resp.country
            }

            is WXLaunchMiniProgram.Resp -> result["extMsg"] = resp.extMsg
        }
        WxApiManager.invokeDart("onResponse", result)
    }
}
