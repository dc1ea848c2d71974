/*
 * Hosts the Flutter UI and connects it to native Android features through three method channels.
 * The push channel returns deep-link data from the intent and starts the push SDK once. The
 * outHome channel sends the user to the launcher. The floating_window channel starts or stops
 * FloatingWindowService and stores the requested id in the companion object. The engine is cached
 * in the companion object when it is configured. In onCreate, custom message content classes are
 * added to the IM wrapper plugin's engine.
 */
package com.cyvevel.lvshiduan.app

import android.content.Intent
import android.os.Bundle

import cn.rongcloud.im.wrapper.flutter.RCIMWrapperPlugin

import com.cyvevel.lvshiduan.app.message.AiHuDongMessage
import com.cyvevel.lvshiduan.app.message.AiKefuCommentMessage
import com.cyvevel.lvshiduan.app.message.AiKefuWxFeaturedMessage
import com.cyvevel.lvshiduan.app.message.AiKefuWxinMessage
import com.cyvevel.lvshiduan.app.message.AiKefuWxinVipMessage
import com.cyvevel.lvshiduan.app.message.AutoAgainPayMessage
import com.cyvevel.lvshiduan.app.message.AutoCallOrderMessage
import com.cyvevel.lvshiduan.app.message.AutoCaseCardMessage
import com.cyvevel.lvshiduan.app.message.AutoCaseMessage
import com.cyvevel.lvshiduan.app.message.AutoCommentMessage
import com.cyvevel.lvshiduan.app.message.AutoCommentTypeMessage
import com.cyvevel.lvshiduan.app.message.AutoLawyerApplyMessage
import com.cyvevel.lvshiduan.app.message.AutoUpdataApplyMessage
import com.cyvevel.lvshiduan.app.message.CaseCardMessage
import com.cyvevel.lvshiduan.app.message.CommentAppMessage
import com.cyvevel.lvshiduan.app.message.ConsultDurationNotifyMessage
import com.cyvevel.lvshiduan.app.message.ConsultMessage
import com.cyvevel.lvshiduan.app.message.ConsultingMessage
import com.cyvevel.lvshiduan.app.message.ConversionMessage
import com.cyvevel.lvshiduan.app.message.CustomizeMessage
import com.cyvevel.lvshiduan.app.message.OrderMessage
import com.cyvevel.lvshiduan.app.message.OrderTipsMessage
import com.cyvevel.lvshiduan.app.message.PresonKefuBtnMessage
import com.cyvevel.lvshiduan.app.message.SchedulingInformationMessage
import com.cyvevel.lvshiduan.app.message.ServiceMessage
import com.cyvevel.lvshiduan.app.message.SysServiceMessage
import com.cyvevel.lvshiduan.app.message.SystemCaseMessage
import com.cyvevel.lvshiduan.app.message.SystemEditTypeMessage
import com.cyvevel.lvshiduan.app.message.TipsMessage
import com.cyvevel.lvshiduan.app.message.UserQuestionHelpMessage
import com.cyvevel.lvshiduan.app.message.VideoCommentMessage
import com.cyvevel.lvshiduan.app.message.VideoLikeMessage
import com.cyvevel.lvshiduan.app.push.FloatingWindowService

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.rong.push.RongPushPlugin

class MainActivity : FlutterActivity() {

    /** pushChannel */
    private val pushChannelName = "$appPackage/push"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Stores the engine in a public companion field so it can be reached from outside this
        // activity. It is overwritten each time configureFlutterEngine runs.
        cachedEngine = flutterEngine

        // Channel name is "com.cyvevel.lvshiduan.app/push", built from appPackage. The Dart side must
        // use the same string.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, pushChannelName).setMethodCallHandler { call, result ->
            when (call.method) {
                "getInitialIntentData" -> {
                    // Reads the activity's current intent at the moment Dart asks, not a copy
                    // captured at launch.
                    result.success(getInitialIntentData(intent))
                }

                "initPushSdk" -> {
                    // Safe to call repeatedly from Dart because initPushSdk returns early after
                    // the first run. The reply is always null.
                    initPushSdk()
                    result.success(null)
                }

                else -> result.notImplemented()
            }
        }


        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.cyvevel.lvshiduan.app/outHome").setMethodCallHandler { call, result ->
            if (call.method == "outHome") {
                // 发送一个跳转到主屏幕(即待机页面)的行动
                val intent = Intent(Intent.ACTION_MAIN)
                // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, so the app moves to the
                // background without this activity being finished.
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                result.success(null)
            } else {
                result.notImplemented()
            }
        }

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.cyvevel.lvshiduan.app/floating_window")
            .setMethodCallHandler { call, result ->
                if (call.method == "showFloatingWindow") {
                    // 获取传递过来的参数数据
                    floatingWindowId = (call.arguments as? Number)?.toLong() ?: 0L

                    // 开启悬浮窗
                    startService(Intent(this, FloatingWindowService::class.java))
                    result.success(null)
                } else if (call.method == "hideFloatingWindow") {
                    // 隐藏悬浮窗
                    stopService(Intent(this, FloatingWindowService::class.java))
                    result.success(null)
                }
            }
    }

    /**
     * Returns {"targetId": value} only when the URI path contains "conversation/group". For
     * example, a path ending in conversation/group with ?targetId=abc yields {"targetId":"abc"}.
     * If the parameter is missing, the map value is null. A missing URI or any other path gives an
     * empty map.
     */
    private fun getInitialIntentData(intent: Intent): Map<String, String?> {
        val data = intent.data
        // 判断直达链接是否来自融云
        if (data != null && data.path?.contains("conversation/group") == true) {
            return mapOf("targetId" to data.getQueryParameter("targetId"))
        }
        return emptyMap()
    }

    private fun initPushSdk() {
        // The flag is kept in the companion object, so the push SDK is initialized at most once
        // per process, even across new activity instances.
        if (pushInitialized) return
        RongPushPlugin.init(applicationContext)
        pushInitialized = true
    }

    override fun onResume() {
        super.onResume()
        // Requests focus for the Flutter view on every resume, so the Flutter UI holds focus again
        // when the activity returns to the foreground.
        val flutterView = findViewById<FlutterView>(FlutterActivity.FLUTTER_VIEW_ID)
        flutterView.requestFocus()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((flutterEngine?.plugins?.get(RCIMWrapperPlugin::class.java)) as RCIMWrapperPlugin).let {
            it.engine.messageContentClassList.add(CustomizeMessage::class.java)
            it.engine.messageContentClassList.add(PresonKefuBtnMessage::class.java)
            it.engine.messageContentClassList.add(AiKefuWxinMessage::class.java)
            it.engine.messageContentClassList.add(AiKefuCommentMessage::class.java)
            it.engine.messageContentClassList.add(AutoLawyerApplyMessage::class.java)
            it.engine.messageContentClassList.add(AutoCaseMessage::class.java)
            it.engine.messageContentClassList.add(AutoCommentMessage::class.java)
            it.engine.messageContentClassList.add(AiKefuWxinVipMessage::class.java)
            it.engine.messageContentClassList.add(AutoCaseCardMessage::class.java)
            it.engine.messageContentClassList.add(AutoCallOrderMessage::class.java)
            it.engine.messageContentClassList.add(CommentAppMessage::class.java)  //app评论
            it.engine.messageContentClassList.add(OrderMessage::class.java)
            it.engine.messageContentClassList.add(OrderTipsMessage::class.java)
            it.engine.messageContentClassList.add(SysServiceMessage::class.java)
            it.engine.messageContentClassList.add(SystemCaseMessage::class.java)
            it.engine.messageContentClassList.add(SystemEditTypeMessage::class.java)
            it.engine.messageContentClassList.add(AutoUpdataApplyMessage::class.java)
            it.engine.messageContentClassList.add(AutoCommentTypeMessage::class.java)
            it.engine.messageContentClassList.add(AutoAgainPayMessage::class.java)
            it.engine.messageContentClassList.add(ServiceMessage::class.java)
            it.engine.messageContentClassList.add(TipsMessage::class.java)
            it.engine.messageContentClassList.add(ConsultMessage::class.java)
            it.engine.messageContentClassList.add(ConsultingMessage::class.java)
            it.engine.messageContentClassList.add(AiHuDongMessage::class.java)
            it.engine.messageContentClassList.add(AiKefuWxFeaturedMessage::class.java)
            it.engine.messageContentClassList.add(ConsultDurationNotifyMessage::class.java)
            it.engine.messageContentClassList.add(CaseCardMessage::class.java)
            it.engine.messageContentClassList.add(ConversionMessage::class.java)
            it.engine.messageContentClassList.add(VideoLikeMessage::class.java)
            it.engine.messageContentClassList.add(VideoCommentMessage::class.java)
            it.engine.messageContentClassList.add(UserQuestionHelpMessage::class.java)
            it.engine.messageContentClassList.add(SchedulingInformationMessage::class.java)
        }
    }

    companion object {
        var cachedEngine: FlutterEngine? = null
        var floatingWindowId: Long = 0
        /**
         * A compile-time constant, so it can be used in the pushChannelName property initializer
         * before the companion object is otherwise touched.
         */
        const val appPackage = "com.cyvevel.lvshiduan.app"
        const val shareDataKey = "shareData"

        /**
         * Volatile makes a write from one thread visible to other threads reading the flag.
         */
        @Volatile
        private var pushInitialized = false
    }
}
