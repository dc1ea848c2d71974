// Stand-in for Flutter's FlutterActivity (the Flutter embedding is not served here): it creates the
// engine and its FlutterView, and configures the engine, which registers the app's plug-ins
// through GeneratedPluginRegistrant as Flutter does.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class FlutterActivity extends Activity {
    public static final int FLUTTER_VIEW_ID = View.generateViewId();

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        FlutterView flutterView = new FlutterView(this);
        flutterView.setId(FLUTTER_VIEW_ID);
        setContentView(flutterView);
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        // This stub always destroys its engine here, while Flutter's activity leaves alive a
        // cached engine that it did not create.
        flutterEngine.destroy();
        super.onDestroy();
    }
}
