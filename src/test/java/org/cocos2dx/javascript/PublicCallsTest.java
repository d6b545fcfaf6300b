/*
 * Calls the static Api and r2Utils methods directly, without the JSON bridge. Results are checked
 * through the Tracking stub's log, the sp data calls, a second launch intent, the package
 * manager's permission state and the exit dialog's callback.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class PublicCallsTest extends AppTestBase {
    @Test
    public void trackingCallsReachTheSdk() {
        Api.setLoginSuccess("u1");
        Api.setRegisterWithAccountID("u2");
        Api.setPaySuccess("t1", "alipay", "CNY", 6.5f);
        Api.setPageDuration("shop", 30L);
        Api.setAdShow("shop", "ad1", "banner");
        Api.setAdClick("shop", "ad1");
        Api.setAppDuration(600L);
        Api.setEvent("win");
        List<String> calls = new ArrayList<>();
        // Every line under the tag is collected, not just the last, so a skipped, doubled or
        // reordered call also fails the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracking")) {
            calls.add(item.msg);
        }
        // Api's names differ from the Tracking methods they reach, e.g. setLoginSuccess to
        // setLoginSuccessBusiness and setPaySuccess to setPayment; 6.5f prints as 6.5 and the
        // longs print with no suffix.
        assertEquals(Arrays.asList("setLoginSuccessBusiness(u1)", "setRegisterWithAccountID(u2)",
                "setPayment(t1, alipay, CNY, 6.5)", "setPageDuration(shop, 30)", "setAdShow(shop, ad1, banner)",
                "setAdClick(shop, ad1)", "setAppDuration(600)", "setEvent(win)"), calls);
    }

    @Test
    public void spDataReadsBackWhatWasSet() {
        // A key never set must read back as the empty string, not null.
        assertEquals("", r2Utils.getSpData("coins"));
        r2Utils.setSpData("coins", "120");
        assertEquals("120", r2Utils.getSpData("coins"));
    }

    @Test
    public void schemaDataComesFromTheLaunchUri() {
        assertEquals("", r2Utils.getSchemaData("room"));
        // A second activity is launched with a VIEW intent, and its query parameter room=88 must
        // be what getSchemaData returns.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("game://join?room=88")));
        assertEquals("88", r2Utils.getSchemaData("room"));
    }

    @Test
    public void permissionsAreTrueOnlyWhenGranted() {
        String[] perms = {"android.permission.READ_PHONE_STATE", "android.permission.VIBRATE"};
        // Robolectric's package manager grants the app each permission that its package requests.
        PackageInfo app = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // Only VIBRATE is requested, so READ_PHONE_STATE stays denied and both checks must be
        // false even though the other permission is held.
        app.requestedPermissions = new String[] {perms[1]};
        assertFalse(r2Utils.checkSelfPermission(activity, perms[0]));
        assertFalse(r2Utils.checkPermission(activity, perms));

        // After an explicit grant, and with both permissions requested, both checks must turn
        // true.
        shadowOf(activity.getApplication()).grantPermissions(perms[0]);
        app.requestedPermissions = perms;
        assertTrue(r2Utils.checkSelfPermission(activity, perms[0]));
        assertTrue(r2Utils.checkPermission(activity, perms));
    }

    @Test
    public void exitCallbackHearsEitherButton() {
        List<String> heard = new ArrayList<>();
        // Records which button fired; success also records isFinishing at that moment.
        r2Utils.MyCallBack callback = new r2Utils.MyCallBack() {
            public void fail() {
                heard.add("fail");
            }

            public void success() {
                heard.add("success, finishing " + activity.isFinishing());
            }
        };
        r2Utils.exit(callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        r2Utils.exit(callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // success saw isFinishing false, so the callback runs before the activity is asked to
        // finish.
        assertEquals(Arrays.asList("fail", "success, finishing false"), heard);
        assertTrue(activity.isFinishing());
    }
}
