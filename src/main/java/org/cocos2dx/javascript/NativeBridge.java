/*
 * Carries JSON between script and native code. jsToNative hands a command to the Api singleton's
 * dispatcher and returns its reply, and nativeToJs sends asynchronous results back.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;

public class NativeBridge {
    public static String TAG = "NativeBridge";

    /**
     * On a JSONException it returns the non-JSON text "trace error!".
     */
    public static String jsToNative(String jsonStr){
        String str = "trace error!";
        try {
            str = Api.getInstance().getMethod(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG,"jsToNative: str = " + str);
        return str;
    }


    /**
     * jsonStr is inserted unquoted as the call argument, so it must be a JSON literal. Evaluation
     * runs on the GL thread, and its errors are only logged.
     */
    public static void  nativeToJs(final String jsonStr){
        AppActivity.mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "nativeToJs -> run: jsonStr = " + jsonStr);
                    Cocos2dxJavascriptJavaBridge.evalString("Xww.Jsb.nativeToJs(" + jsonStr + ")");
                } catch (Exception e) {
                    Log.e(TAG, "run: error", e);
                }
            }
        });
    }
}
