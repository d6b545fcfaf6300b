package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the game engine's JS bridge (the engine is not part of this project). It writes the
 * script it would evaluate to the log.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
