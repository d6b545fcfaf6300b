/*
 * Static helpers that a game activity calls for device and app services: permission checks,
 * clipboard, exit dialogs, device identifiers, launch-URI query values, saved key/value strings,
 * toasts, vibration and opening an external app by URI. Almost every method reads
 * AppActivity.mActivity, so that activity must be set before any of them is called; UI work such
 * as the clipboard write and the toast is posted to its UI thread. getDeviceId relies on
 * getAndriodId, getImei and getUUID in turn, and getImei relies on checkSelfPermission. getSpData
 * and setSpData share one preferences file named by spFileName.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class r2Utils {
    private static String TAG = "r2Utils";
    private static String spFileName = "";
    private static Context mContext;

    /**
     * Checks each permission in order and stops at the first one not granted, logging which it
     * was; an empty array returns true.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(permission, packageName)) {
            } else {
                Log.w(TAG, "required permission not granted . permission = " + permission);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false for a null context. On API 23 and later it asks the context directly; on older
     * versions it asks the PackageManager.
     */
    public static boolean checkSelfPermission(Context context, String str) {
        if (context == null)
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> contextClass = Class.forName("android.content.Context");
                // Context.checkSelfPermission exists only from API 23, so it is called by
                // reflection. Any reflective failure counts as not granted.
                return (Integer) contextClass.getMethod("checkSelfPermission", String.class).invoke(context, str)
                        == PackageManager.PERMISSION_GRANTED;
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        } else if (context.getPackageManager().checkPermission(str, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 as soon as the write is posted to the UI thread, not once it has run, so an
     * exception thrown inside run is not seen here. -1 means posting itself threw.
     */
    public static int copyToClipboard(final String text) {
        try {
            Runnable task = new Runnable() {
                public void run() {
                    ((ClipboardManager) AppActivity.mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("Copied Text", text));
                }
            };
            AppActivity.mActivity.runOnUiThread(task);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Shows a confirmation dialog: the positive button closes the dialog and finishes the
     * activity, and the negative button only closes the dialog.
     */
    public static void exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.mActivity);
        builder.setTitle("提示");
        builder.setMessage("您确定要退出吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppActivity.mActivity.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Same dialog as exit(), but it reports the choice: success() runs before finish() and fail()
     * runs on cancel. callback is only used when a button is pressed, so a null callback fails at
     * that moment and not here.
     */
    public static void exit(final MyCallBack callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.mActivity);
        builder.setTitle("提示");
        builder.setMessage("您确定要退出吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.success();
                AppActivity.mActivity.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.fail();
            }
        });
        builder.create().show();
    }

    /**
     * Never returns null: a missing ID or any exception gives "", which getDeviceId treats as "try
     * the next source".
     */
    public static String getAndriodId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null)
                androidId = "";
            Log.i(TAG, "ANDROID_ID: " + androidId);
            return androidId;
        } catch (Exception e) {
            Log.e(TAG, "getAndriodId: ERROR: ");
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Falls back in order: Android ID, then IMEI, then a fresh random UUID. The UUID is not
     * stored, so a device that reaches that step can get a different ID on each call.
     */
    public static String getDeviceId() {
        String id = getAndriodId(AppActivity.mActivity);
        if (id.equals(""))
            id = getImei();
        if (id.equals(""))
            id = getUUID();
        return id;
    }

    /**
     * Returns "" without touching TelephonyManager unless READ_PHONE_STATE is granted; a null
     * result or any exception, such as a SecurityException, also gives "".
     */
    public static String getImei() {
        Context context = AppActivity.mActivity;
        try {
            String imei;
            if (!checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE))
                return "";
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            Log.i(TAG, "getImei: " + imei);
            if (imei == null)
                imei = "";
            return imei;
        } catch (Exception e) {
            Log.e(TAG, "getImei: ", e);
            return "";
        }
    }

    public static String getSchemaData(String key) {
        String v = "";
        Log.i(TAG, "getSchemaData: ");
        Intent intent = AppActivity.mActivity.getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            Log.i(TAG, "getSchemaData: ");
            Log.i(TAG, "url: " + uri);
            String scheme = uri.getScheme();
            Log.i(TAG, "scheme: " + scheme);
            String host = uri.getHost();
            Log.i(TAG, "host: " + host);
            int port = uri.getPort();
            Log.i(TAG, "port: " + port);
            String path = uri.getPath();
            Log.i(TAG, "path: " + path);
            String query = uri.getQuery();
            Log.i(TAG, "query: " + query);
            v = uri.getQueryParameter(key);
            Log.i(TAG, "key = " + key + ", value = " + v);
        }
        return v;
    }

    /**
     * Returns "" when the key has never been saved.
     */
    public static String getSpData(String key) {
        SharedPreferences sp = AppActivity.mActivity.getApplication().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        String result_data = sp.getString(key, "");
        Log.i(TAG, "getSpData: " + result_data);
        return result_data;
    }

    /**
     * A random UUID has 36 characters including 4 hyphens; removing them leaves 32 hex characters.
     */
    public static String getUUID() {
        String id = UUID.randomUUID().toString().replace("-", "");
        Log.e(TAG, "uuid: " + id);
        return id;
    }

    /**
     * Opens a URI with ACTION_VIEW. If no activity can handle it, startActivity throws, and the
     * user is shown a toast asking them to install the app.
     */
    public static void gotoDouYin(String tag, String id) {
        String url = "snssdk1128://aweme/detail/" + id;
        if (tag == "user") {
            url = "snssdk1128://user/profile/" + id;
            url = "snssdk1128://challenge/detail/1677336123325454?refer=web";
        }
        Log.i(TAG, "gotoDouYin: url = " + "snssdk1128://challenge/detail/1677336123325454?refer=web");
        try {
            Uri uri = Uri.parse("snssdk1128://challenge/detail/1677336123325454?refer=web");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            AppActivity.mActivity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "gotoDouYin: error");
            e.printStackTrace();
            showToast("请安装抖音App后再次尝试");
        }
    }

    /**
     * Stores the context in mContext; the other methods here use AppActivity.mActivity instead.
     */
    public static void init(Context context) {
        mContext = context;
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the event, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The JSON holds the dialog title and button labels for an exit prompt.
            JSONObject deal = new JSONObject();
            try {
                deal.put("title", "你确定要退出游戏吗?");
                deal.put("sure", "确定");
                deal.put("cancel", "取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Reads grantResults[0], so for request code 1 the results array must not be empty.
     */
    private void permissionCallback(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "permissionCallback: Permission Granted");
            } else {
                Log.i(TAG, "permissionCallback: Permission Denied");
            }
        }
    }

    /**
     * commit() writes synchronously, so the value is on disk before this returns, and a later
     * getSpData call with the same key sees it.
     */
    public static void setSpData(String key, String data) {
        SharedPreferences sp = AppActivity.mActivity.getApplication().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, data);
        editor.commit();
        Log.i(TAG, "setSpData: " + data);
    }

    public static void showToast(final String message) {
        AppActivity.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Posted to the UI thread so it can be called from any thread.
                Toast.makeText(AppActivity.mActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Vibrates for 1000 ms using the activity's Vibrator service.
     */
    public static void vibrateShort() {
        AppActivity context = AppActivity.mActivity;
        Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mVibrator.vibrate(1000L);
    }

    /**
     * Lets exit(MyCallBack) report which button was pressed: success() for confirm, fail() for
     * cancel.
     */
    public interface MyCallBack {
        void fail();

        void success();
    }
}
