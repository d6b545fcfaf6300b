package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the game engine's activity (the engine is not part of this project). There is no
 * GL thread here, so a GL task runs on the UI thread.
 */
public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
