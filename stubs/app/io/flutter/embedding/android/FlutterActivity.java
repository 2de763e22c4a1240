// Stand-in for Flutter's FlutterActivity (the Flutter embedding is not served): an Activity that
// builds a FlutterEngine and lets the app configure it in onCreate, as Flutter does.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * This is always opaque; Flutter reads it from the launch intent.
     */
    public TransparencyMode getTransparencyMode() {
        return TransparencyMode.opaque;
    }
}
