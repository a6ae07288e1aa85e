package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity: it shows the game view as its content
 * and hears from it when the view changes size. The engine itself is not here.
 */
public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }

    /** Called by the game view whenever its size changes. */
    protected void onSizeChanged_R() {
    }
}
