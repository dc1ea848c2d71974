/*
 * Keeps an overlay button on screen for as long as this service lives. onCreate builds the view
 * and adds it through the WindowManager, and keeps both references in fields so that onDestroy
 * removes the same view it added. A tap first relaunches MainActivity, then reaches Dart through
 * the Flutter engine that MainActivity caches.
 */
package com.cyvevel.lvshiduan.app.push

import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import com.cyvevel.lvshiduan.app.MainActivity

import io.flutter.plugin.common.MethodChannel

/**
 * Shows a floating window over other apps while it runs; stopping the service removes it. A tap
 * brings the app back to the front and hands MainActivity.floatingWindowId to Dart as
 * "onFloatingWindowClick" on the floating_window channel.
 */
class FloatingWindowService : Service() {
    private var windowManager: WindowManager? = null
    private var floatingView: TextView? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val view = TextView(this)
        view.text = "返回"
        view.textSize = 14f
        view.gravity = Gravity.CENTER
        view.setTextColor(Color.WHITE)
        view.setBackgroundColor(Color.parseColor("#1565C0"))
        view.setOnClickListener { onFloatingWindowClick() }

        // From API 26 a window drawn over other apps must use TYPE_APPLICATION_OVERLAY, and
        // TYPE_PHONE serves older versions. Either way, addView fails unless the user has granted
        // the overlay permission.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // Converts 56 dp to pixels for both width and height. For example, at density 3.0 the
        // button is 168 by 168 px.
        val size = (56 * resources.displayMetrics.density).toInt()
        // FLAG_NOT_FOCUSABLE keeps key input out of this window, so typing still goes to whatever
        // app is underneath.
        val params = WindowManager.LayoutParams(
            size, size, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        // Pins the button to the right edge, centred vertically.
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL

        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager?.addView(view, params)
        floatingView = view
    }

    private fun onFloatingWindowClick() {
        val intent = Intent(this, MainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is required when a Service starts an activity.
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
        // With no cached engine the activity still opens, but Dart receives no click call.
        val engine = MainActivity.cachedEngine ?: return
        MethodChannel(engine.dartExecutor.binaryMessenger, "${MainActivity.appPackage}/floating_window")
            .invokeMethod("onFloatingWindowClick", MainActivity.floatingWindowId)
    }

    override fun onDestroy() {
        // Removes the view only if onCreate added one, then clears the field so the view is not
        // removed twice.
        floatingView?.let { windowManager?.removeView(it) }
        floatingView = null
        super.onDestroy()
    }
}
