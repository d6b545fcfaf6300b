/*
 * Sends one command at a time through NativeBridge.jsToNative and checks the JSON reply together
 * with the Android effect, read through Robolectric shadows: clipboard, toast, dialog, vibrator,
 * started intents and device ids. Input with no cmd, input that is not JSON, and a known command
 * missing its field all get the bare string TRACE_ERROR instead of JSON. Those cases call
 * jsToNative directly, because send would fail to parse that string.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BridgeTest extends AppTestBase {
    private static final String TRACE_ERROR = "trace error!";

    @Test
    public void plainCommandsAnswerSuccess() throws Exception {
        // Each of these only echoes its cmd with ret "0" and desc "success".
        for (String cmd : new String[] {"ping", "ENGINE_INITED", "videoReadyCallback", "wxLogin", "sdkLogin"}) {
            JSONObject reply = send("{\"cmd\":\"" + cmd + "\"}");
            assertEquals(cmd, reply.getString("cmd"));
            assertEquals("0", reply.getString("ret"));
            assertEquals("success", reply.getString("desc"));
        }
    }

    @Test
    public void unknownOrMalformedCommands() throws Exception {
        // An unknown cmd still gets JSON, with ret "1" and the name in desc.
        JSONObject reply = send("{\"cmd\":\"fly\"}");
        assertEquals("1", reply.getString("ret"));
        assertEquals("not found the method:fly", reply.getString("desc"));
        assertEquals(TRACE_ERROR, NativeBridge.jsToNative("{\"id\":1}"));
        assertEquals(TRACE_ERROR, NativeBridge.jsToNative("ping"));
    }

    @Test
    public void deviceIdIsTheAndroidId() throws Exception {
        // Robolectric lets the test set ANDROID_ID, and getDeviceId must return it unchanged.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", send("{\"cmd\":\"getDeviceId\"}").getString("value"));
    }

    @Test
    public void deviceIdFallsBackToImeiOnlyWithPermission() throws Exception {
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("356938035643809");
        // With no ANDROID_ID and no READ_PHONE_STATE grant, the telephony id must not appear; the
        // value is 32 lowercase hex characters instead.
        String id = send("{\"cmd\":\"getDeviceId\"}").getString("value");
        assertTrue(id, id.matches("[0-9a-f]{32}"));

        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        // Once READ_PHONE_STATE is granted, the telephony device id is returned.
        assertEquals("356938035643809", send("{\"cmd\":\"getDeviceId\"}").getString("value"));
    }

    @Test
    public void reportReachesTracking() throws Exception {
        send("{\"cmd\":\"report\",\"eventName\":\"level_up\"}");
        // The Tracking stub logs each call, so its newest line shows which call report made and
        // with what argument.
        assertEquals("setEvent(level_up)", lastLog("Tracking"));
        assertEquals(TRACE_ERROR, NativeBridge.jsToNative("{\"cmd\":\"report\"}"));
    }

    @Test
    public void copyToClipboard() throws Exception {
        send("{\"cmd\":\"copyToClipboard\",\"txt\":\"invite-42\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showToast() throws Exception {
        send("{\"cmd\":\"showToast\",\"text\":\"hello\"}");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(TRACE_ERROR, NativeBridge.jsToNative("{\"cmd\":\"showToast\"}"));
    }

    @Test
    public void exitAsksFirst() throws Exception {
        // exit only opens a confirm dialog; the negative button must close it and leave the
        // activity running.
        send("{\"cmd\":\"exit\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("您确定要退出吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle() runs what the click posted to the main looper, so the dismissal, or the finish,
        // has happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        send("{\"cmd\":\"exit\"}");
        // The positive button of a second dialog must finish the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vibrateShort() throws Exception {
        send("{\"cmd\":\"vibrateShort\"}");
        // The shadow vibrator records the duration asked for, which must be 1000 ms.
        assertEquals(1000, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void navigateToVideoView() throws Exception {
        send("{\"cmd\":\"navigateToVideoView\"}");
        // The started intent is only recorded, not resolved, so the test can check its action and
        // the fixed URI.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("snssdk1128://challenge/detail/1677336123325454?refer=web", started.getDataString());

        // checkActivities(true) makes startActivity throw when nothing resolves the intent; the
        // command must then show the fallback toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        send("{\"cmd\":\"navigateToVideoView\"}");
        assertEquals("请安装抖音App后再次尝试", ShadowToast.getTextOfLatestToast());
    }
}
