// Stand-in for Flutter's FlutterView (the Flutter engine and its renderer are not served here): an
// empty focusable view where Flutter would draw.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
