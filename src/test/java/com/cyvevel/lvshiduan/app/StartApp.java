/*
 * Launches MainActivity under Robolectric through create, start and resume, and prints what its
 * start set up. The output covers whether the FlutterView has focus, every channel the
 * DartExecutor handles, each plugin class on the engine, and each message type the IM plugin
 * registered. It asserts nothing, so it fails only when something in it throws.
 */
package com.cyvevel.lvshiduan.app;

import cn.rongcloud.im.wrapper.flutter.RCIMWrapperPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): MainActivity launched in Robolectric, its host here, through create,
 * start and resume; prints what it set up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FlutterEngine engine = activity.getFlutterEngine();
        System.out.println("MainActivity resumed; FlutterView focused: "
                + activity.findViewById(FlutterActivity.FLUTTER_VIEW_ID).isFocused());
        for (String channel : engine.getDartExecutor().getHandledChannels()) {
            System.out.println("channel: " + channel);
        }
        for (FlutterPlugin plugin : engine.getPlugins().getAll()) {
            System.out.println("plug-in: " + plugin.getClass().getName());
        }
        // The IM plugin's engine field holds the message class list that AppTest counts and
        // round-trips.
        RCIMWrapperPlugin im = (RCIMWrapperPlugin) engine.getPlugins().get(RCIMWrapperPlugin.class);
        for (Class<?> type : im.engine.messageContentClassList) {
            System.out.println("message type: " + type.getSimpleName());
        }
    }
}
