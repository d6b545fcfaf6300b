/*
 * Shared Robolectric setup: launchApp clears the static state before every test and then starts
 * AppActivity. The static helpers call NativeBridge.jsToNative directly and read results back from
 * ShadowLog, which works because the stubs write the engine bridge and Tracking calls to the
 * Android log.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches AppActivity as Android does and talks to it as the engine does. Api's singleton and the
 * ad stand-in's counters outlive a test, so each test starts them anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    AppActivity activity;

    @Before
    public void launchApp() throws Exception {
        // Nulls Api's static mInstace by reflection; this must come before launch, whose onCreate
        // calls Api.getInstance.
        Field instance = Api.class.getDeclaredField("mInstace");
        instance.setAccessible(true);
        instance.set(null, null);
        TTAdSdk.failLoads = TTAdSdk.closeEarly = TTAdSdk.failPlays = 0;
        activity = launch(new Intent());
    }

    static AppActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume to visible, so onCreate and
        // its init calls have run by the time this returns.
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    static JSONObject send(String json) throws JSONException {
        return new JSONObject(NativeBridge.jsToNative(json));
    }

    /** The payload of the last script handed to the engine, or null when none was. */
    static JSONObject sentToJs() throws JSONException {
        List<ShadowLog.LogItem> scripts = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
        if (scripts.isEmpty()) {
            return null;
        }
        // Only the newest script counts; the payload is cut out by dropping the
        // "Xww.Jsb.nativeToJs(" prefix and the last character, so Xww.Jsb.nativeToJs({"id":7})
        // gives {"id":7}.
        String script = scripts.get(scripts.size() - 1).msg;
        String prefix = "Xww.Jsb.nativeToJs(";
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Null when nothing was logged under the tag, else the newest message.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }
}
