/*
 * Routes JSON commands from the script side to native handlers and returns a JSON reply, and runs
 * reward and full-screen video ads whose outcomes are sent back later. getMethod reads "cmd",
 * calls a handler and builds a reply with cmd, ret, value and desc. The video paths load an ad
 * through the static native loader, show it on the UI thread, and write the result into the
 * request object the script sent before pushing it out through NativeBridge.nativeToJs. The
 * singleton's fields tie load callbacks, show calls and close callbacks together. doInitCSJ must
 * run first, because every load goes through the loader it creates.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.reyun.tracking.sdk.Tracking;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Api {
    private Dialog mAdDialog;
    private ImageView mAdImageView;
    private ImageView mCloseImageView;
    private TextView mDislikeView;
    private ViewGroup mRootView;
    /**
     * Set when the interstitial load starts and cleared in either of its callbacks.
     */
    private boolean mIsLoading = false;
    /**
     * Created only in initTTAd, which doInitCSJ calls, and used by every ad load below.
     */
    private static TTAdNative ttAdNative;

    /**
     * Request from the latest watchVideo. Result keys are added to this same object, which is sent
     * back on close or final error and then cleared.
     */
    JSONObject watchVideoData = null;
    /**
     * Full-screen counterpart of watchVideoData, written by onAdClose or showFullVideoErr.
     */
    JSONObject watchFullVideoData = null;
    /**
     * Holds the loaded reward ad. While it is non-null, loadRewardVideoAd does nothing, so it must
     * be cleared before any reload.
     */
    TTRewardVideoAd mttRewardVideoAd = null;
    /**
     * Set by onVideoComplete of either ad type and read and reset in the matching onAdClose, so
     * the reward and full-screen paths share it.
     */
    boolean canReward = false;
    /**
     * Set by both cached callbacks and cleared when either ad is shown or a full-screen ad
     * arrives, so isVideoReady sees the full-screen path too.
     */
    boolean videoLoaded = false;
    /**
     * Marks a pending show request. The show methods clear it before posting, so a later cached
     * callback does not play the same request a second time.
     */
    boolean isShowVideo = false;
    /**
     * Failure count, reset to 0 by each show request. Each failure adds one and retries while the
     * count is below 3, so a load gets three attempts: failures one and two retry, and failure
     * three reports an error.
     */
    int autoLoadCnt = 0;

    private static TTAdManager ttAdManager;
    /**
     * Created on the first getInstance call.
     */
    private static Api mInstace = null;
    private static String TAG = "Api";


    /**
     * Builds the configuration that doInitCSJ passes to TTAdSdk.init.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder().appId("YOUR_APP_ID") // Android 必须填 appId，且是唯一值,
                .useTextureView(true) // 默认使用SurfaceView播放视频广告,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) // 是否允许sdk展示通知栏提示,true显示通知栏，false不显示。
                .debug(false) // 测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }

    public static Api getInstance() {
        if (mInstace == null) {
            mInstace = new Api();
        }
        return mInstace;
    }

    public static void ENGINE_INITED() {
        Log.i(TAG, "ENGINE_INITED");

    }

    /**
     * The added "ping" key stays on the request object. getMethod's reply for ping carries an
     * empty value.
     */
    public static void ping(JSONObject jsonObject) throws JSONException {
        Log.i(TAG, "test: " + jsonObject.toString());
        jsonObject.put("ping", "ok");
    }

    /**
     * Parses the string and adds a field to a local object, then blocks the calling thread for one
     * second. An interrupted sleep is only logged.
     */
    public static void pay(String jsonStr) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonStr);
        jsonObject.put("cn", "圣诞节看风景的司法机圣诞节反倒是咖啡机");
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            Log.e(TAG, "pay: sleep error", e);
        }
    }

    /**
     * Its result becomes the reply value for the getDeviceId command.
     */
    public static String getDeviceId() {
        Log.i(TAG, "getDeviceId start");
        String result = r2Utils.getDeviceId();


        Log.i(TAG, "getDeviceId over: " + result);
        return result;
    }

    /**
     * The request object is only logged. The answer comes from the instance check.
     */
    public static boolean isVideoReady(JSONObject jsonObject) {

        Log.i(TAG, "videoReady: " + jsonObject.toString());
        return Api.getInstance().isVideoReady();
    }

    public static void setVideoReadyCallback(JSONObject jsonObject) {
        Log.i(TAG, "setVideoReadyCallback: " + jsonObject.toString());
    }

    /**
     * The instance keeps this object so it can later be returned as the ad result.
     */
    public static void watchVideo(JSONObject jsonObject) {
        Log.i(TAG, "watchVideo: " + jsonObject.toString());
        Api.getInstance().showVideo(jsonObject);
    }

    /**
     * A missing "eventName" throws JSONException, which propagates out of getMethod.
     */
    public static void report(JSONObject jsonObject) throws JSONException {
        Log.i(TAG, "report: " + jsonObject.toString());
        String ev = jsonObject.getString("eventName");
        setEvent(ev);
    }


    public static void wxLogin(JSONObject jsonObject) {

    }

    public static void sdkLogin(JSONObject jsonObject) {
        AppActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * A missing "txt" key throws out of getMethod.
     */
    public static void copyToClipboard(JSONObject jsonObject) throws JSONException {
        String txt = jsonObject.getString("txt");
        r2Utils.copyToClipboard(txt);
    }

    /**
     * This setter and those below pass their arguments unchanged to the tracking SDK.
     */
    public static void setLoginSuccess(String AccountId) {
        Tracking.setLoginSuccessBusiness(AccountId);
    }

    public static void setRegisterWithAccountID(String AccountId) {
        Tracking.setRegisterWithAccountID(AccountId);
    }

    public static void setPaySuccess(String TransactionId, String PaymentType, String Currency, float CurrencyAmount) {
        Tracking.setPayment(TransactionId, PaymentType, Currency, CurrencyAmount);
    }

    public static void setPageDuration(String page, long duration) {
        Tracking.setPageDuration(page, duration);
    }

    /**
     * 设置广告展示
     */
    public static void setAdShow(String page, String id, String name) {
        // Forwards the page, id and name of a shown ad.
        Tracking.setAdShow(page, id, name);
    }

    /**
     * 设置广告点击
     */
    public static void setAdClick(String page, String id) {
        Tracking.setAdClick(page, id);
    }

    public static void setAppDuration(long duration) {
        Tracking.setAppDuration(duration);
    }

    public static void setEvent(String s) {
        Tracking.setEvent(s);
    }


    /**
     * Dispatcher behind NativeBridge.jsToNative. Malformed JSON or a missing "cmd" throws
     * JSONException to the caller. Only getDeviceId and videoReady fill value. Video commands
     * reply at once, and their outcome arrives later through nativeToJs. For example,
     * {"cmd":"videoReady"} with a cached reward ad gives
     * {"cmd":"videoReady","ret":"0","value":"1","desc":"success"}.
     */
    public String getMethod(String str) throws JSONException {
        Log.i(TAG, "getMethod: " + str);
        JSONObject jsonObject = new JSONObject(str);
        String cmd = jsonObject.getString("cmd");
        String result = "";
        String ret = "0";
        String desc = "success";
        if (cmd.equals("ping")) {
            ping(jsonObject);
        } else if (cmd.equals("ENGINE_INITED")) {
            ENGINE_INITED();
        } else if (cmd.equals("getDeviceId")) {
            result = getDeviceId();
        } else if (cmd.equals("videoReady")) {
            // The static overload answers from the instance check on the loaded reward ad. The
            // reply value is "1" or "0".
            boolean isReady = isVideoReady(jsonObject);
            result = isReady ? "1" : "0";
        } else if (cmd.equals("videoReadyCallback")) {
            setVideoReadyCallback(jsonObject);
        } else if (cmd.equals("createVideo")) {
            createVideo();
        } else if (cmd.equals("watchVideo")) {
            watchVideo(jsonObject);
        } else if (cmd.equals("watchFullVideo")) {
            showFullScreenVideoAd(jsonObject);
        } else if (cmd.equals("report")) {
            report(jsonObject);
        } else if (cmd.equals("wxLogin")) {
            wxLogin(jsonObject);
        } else if (cmd.equals("sdkLogin")) {
            sdkLogin(jsonObject);
        } else if (cmd.equals("copyToClipboard")) {
            copyToClipboard(jsonObject);
        } else if (cmd.equals("exit")) {
            r2Utils.exit();
        } else if (cmd.equals("showToast")) {
            String txt = jsonObject.getString("text");
            Log.d(TAG, "showToast TEXT: " + txt);
            r2Utils.showToast(txt);
        } else if (cmd.equals("vibrateShort")) {
            r2Utils.vibrateShort();
        } else if (cmd.equals("navigateToVideoView")) {
            r2Utils.gotoDouYin("", "");
        } else {
            // Only an unknown command sets ret to "1". Handler failures leave as exceptions
            // instead of reply codes.
            ret = "1";
            desc = "not found the method:" + cmd;
        }

        // The reply is built only after the handler returns, so a handler that throws produces no
        // reply here.
        JSONObject retJSO = new JSONObject();
        retJSO.put("cmd", cmd);
        retJSO.put("ret", ret);
        retJSO.put("value", result);
        retJSO.put("desc", desc);
        return retJSO.toString();
    }

    private void showAd(TTNativeAd ad) {


    }

    private void bindViewInteraction(TTNativeAd ad) {

    }

    /**
     * Preloads the reward ad. isShowVideo stays false, so showV returns early from
     * onRewardVideoCached and the ad waits for watchVideo.
     */
    public void createVideo() {
        loadRewardVideoAd();
    }

    /**
     * Needs both an ad instance and the cached flag. Showing an ad clears the flag, so this
     * reports false afterwards.
     */
    public boolean isVideoReady() {
        if (mttRewardVideoAd != null && videoLoaded) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks a show as pending, resets the retry count and keeps the request. With no ad it loads
     * one, and onFullScreenVideoCached later calls showFullVideo. With an ad already held it shows
     * that ad directly.
     */
    public void showFullScreenVideoAd(JSONObject jsonObject) {
        isShowVideo = true;
        autoLoadCnt = 0;
        watchFullVideoData = jsonObject;
        if (mttFullVideoAd == null) {
            loadFullScreenVideoAd();

        } else {
            showFullVideo();
        }
    }

    /**
     * Runs only with an ad and a pending request. The instance is kept until onAdClose clears it.
     */
    public void showFullVideo() {
        if (mttFullVideoAd == null) {
            return;
        }
        if (!isShowVideo) {
            return;
        }
        // Cleared before posting so that a repeated call does not queue a second show.
        isShowVideo = false;
        AppActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mttFullVideoAd.showFullScreenVideoAd(AppActivity.mActivity);
                videoLoaded = false;
            }
        });
    }


    /**
     * Same flow as the full-screen path. If an instance exists, loadRewardVideoAd would return
     * early, so showV is used directly.
     */
    public void showVideo(JSONObject jsonObject) {
        Log.d(TAG, "loadRewardVideoAd showVideo 显示视频");
        isShowVideo = true;
        autoLoadCnt = 0;
        watchVideoData = jsonObject;
        if (mttRewardVideoAd == null) {
            loadRewardVideoAd();
        } else {
            Log.d(TAG, "loadRewardVideoAd showVideo 视频实例已存在，显示视频");
            showV();
        }
    }

    /**
     * Gate shared by showVideo and onRewardVideoCached. Both a held ad and a pending request are
     * needed to play.
     */
    public void showV() {
        if (mttRewardVideoAd == null) {
            return;
        }
        if (!isShowVideo) {
            return;
        }

        Log.d(TAG, "loadRewardVideoAd showV 显示视频");

        isShowVideo = false;
        AppActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mttRewardVideoAd.showRewardVideoAd(AppActivity.mActivity);
                videoLoaded = false;
            }
        });
    }

    /**
     * Writes keys[i] to values[i] in pairs. Mismatched lengths or a null object write nothing and
     * only log. A JSON error stops the loop, and pairs already written stay. A repeated key keeps
     * its last value. For example, keys {"ret","videoState"} with values {"100","have not video"}
     * add ret "100" and videoState "have not video".
     */
    public void putDataToData(JSONObject obj, String[] keys, String[] values) {
        if (keys.length != values.length) {
            Log.i(TAG, "putDataToData: keys.length is not equal to values.length");
            return;
        }
        if (obj == null) {
            Log.e(TAG, "obj is null !");
            return;
        }

        try {
            for (int i = 0; i < keys.length; i++) {
                Log.d(TAG, "keys[i]" + keys[i]);
                Log.d(TAG, "values[i]" + values[i]);
                obj.put(keys[i], values[i]);
            }
        } catch (JSONException e) {
            Log.e(TAG, "putDataToData json error: ", e);
        }
    }

    /**
     * Final reward-load failure reply with ret "100". isShowVideo is always cleared, but the reply
     * is sent and the ad is dropped only when a watchVideo request is pending.
     */
    public void showErr() {
        Log.d(TAG, "loadRewardVideoAd showErr 加载视频失败");
        isShowVideo = false;
        if (watchVideoData != null) {
            String[] keys = {"ret", "videoState"};
            String[] values = {"100", "have not video"};
            putDataToData(watchVideoData, keys, values);

            NativeBridge.nativeToJs(watchVideoData.toString());
            watchVideoData = null;
            mttRewardVideoAd = null;
        }
    }

    /**
     * Final full-screen failure reply with ret "200". It returns unless a show is pending.
     */
    public void showFullVideoErr() {
        if (!isShowVideo) {
            return;
        }
        isShowVideo = false;
        String[] keys = {"ret", "fullVideoState"};
        String[] values = {"200", "have not video"};
        putDataToData(watchFullVideoData, keys, values);
        NativeBridge.nativeToJs(watchFullVideoData.toString());
        watchFullVideoData = null;
        mttFullVideoAd = null;
    }

    /**
     * Shared listener attached to every reward ad that loads. It turns playback events into the
     * reply for watchVideoData.
     */
    private TTRewardVideoAd.RewardAdInteractionListener TikTokRewardedInteractiveListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> rewardVideoAd show");
            Log.d(TAG, "loadRewardVideoAd视频成功显示");
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> rewardVideoAd bar click");
        }

        // Reply is ret "0"/"reward" if onVideoComplete fired, otherwise "200"/"NO_COMPLETE".
        // Clearing the instance makes the next watchVideo load a new ad. Nothing is reset when no
        // request is pending.
        @Override
        public void onAdClose() {
            Log.d(TAG, "loadRewardVideoAd Callback --> rewardVideoAd close");
            String[] keys = null;
            String[] values = null;
            if (watchVideoData != null) {
                if (canReward) {
                    keys = new String[]{"ret", "videoState"};
                    values = new String[]{"0", "reward"};
                } else {
                    keys = new String[]{"ret", "videoState"};
                    values = new String[]{"200", "NO_COMPLETE"};
                }

                putDataToData(watchVideoData, keys, values);
                NativeBridge.nativeToJs(watchVideoData.toString());
                canReward = false;
                mttRewardVideoAd = null;
                watchVideoData = null;
                Log.e(TAG, "loadRewardVideoAd: 视频关闭");
            }

        }

        // This, not onRewardVerify, decides the reward reported on close.
        @Override
        public void onVideoComplete() {
            canReward = true;
            Log.d(TAG, "loadRewardVideoAd Callback --> rewardVideoAd complete");
        }

        // Shares autoLoadCnt with load errors, so failed loads and playback errors together count
        // toward the limit of three.
        @Override
        public void onVideoError() {
            autoLoadCnt++;
            if (autoLoadCnt < 3) {
                // Must be cleared first, because loadRewardVideoAd returns early while an instance
                // exists. The show is pending again, so that onRewardVideoCached plays the reload.
                mttRewardVideoAd = null;
                isShowVideo = true;
                loadRewardVideoAd();
                Log.e(TAG, "loadRewardVideoAd: 视频错误, 重新加载");
            } else {
                showErr();
            }
            Log.e(TAG, "Callback --> rewardVideoAd error");
        }

        // Only logged. The reward result uses canReward instead.
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
            String tempStr = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + code + " errorMsg:" + msg;
            Log.e(TAG, "loadRewardVideoAd Callback --> " + tempStr);

        }

        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "loadRewardVideoAd Callback --> rewardVideoAd has onSkippedVideo");
        }
    };


    /**
     * 加载插屏广告
     *
     */
    private void loadInteractionAd(String codeId) {
        // Loads a native ad as an interstitial and hands the first ad returned to showAd.
        mIsLoading = true;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 900)
                //这个参数设置即可，不影响代码
                .setNativeAdType(2)
                .build();
        //调用loadNativeAd加载插屏广告
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                mIsLoading = false;
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                mIsLoading = false;
                if (ads.get(0) == null) {
                    return;
                }
                showAd(ads.get(0));

            }
        });
    }


    /**
     * A null context stops initialization. sInit makes initialization run once per instance.
     * initTTAd binds the loader to AppActivity.mActivity, so that activity must already exist.
     */
    public void doInitCSJ(Context context) {

        Log.d(TAG, "********************doInitCSJ********************");
        //穿山甲
        if (context == null) {
            Log.e(TAG, "doInitCSJ: context is no valid");
            return;
        }
        if (!sInit) {
            Log.d(TAG, "==>初始化穿山甲");
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
            initTTAd();
        }
    }

    /**
     * Gets the ad manager and creates the native loader that every load method uses.
     */
    private void initTTAd() {
        //step3:创建TTAdManager对象
        ttAdManager = TTAdSdk.getAdManager();
        if (ttAdManager == null) {
            Log.e(TAG, "ttAdManager 为空");
        }
        //step4:创建TTAdNative对象,用于调用广告请求接口
        ttAdNative = ttAdManager.createAdNative(AppActivity.mActivity);
        if (ttAdNative == null) {
            Log.e(TAG, "ttAdNative 为空");
        }
        Log.d(TAG, "===>initTTAd<====");
    }

    /**
     * Set by doInitCSJ after TTAdSdk.init.
     */
    boolean sInit = false;


    /**
     * Loaded full-screen ad, cleared by its onAdClose or after the final failure.
     */
    TTFullScreenVideoAd mttFullVideoAd = null;

    /**
     * Unlike the reward loader, this does not check for an existing instance. On success the ad is
     * stored, its listener is attached, and the cached callback shows it if a request is pending.
     */
    public void loadFullScreenVideoAd() {
        //step5:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945577738") //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920) //这个参数设置即可，不影响代码
                .setOrientation(1) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //step6:调用loadFullScreenVideoAd加载全屏视频广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onError: " + i + "  " + s);
                // Retries up to the same limit as the reward path, then sends the error reply.
                autoLoadCnt++;
                if (autoLoadCnt < 3) {
                    loadFullScreenVideoAd();
                    Log.e(TAG, "全屏视频加载失败，尝试重新加载：" + autoLoadCnt);
                } else {
                    showFullVideoErr();
                    Log.e(TAG, "全屏视频加载失败次数已达上限，直接返回");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Stays false until onFullScreenVideoCached fires, so isVideoReady reports false
                // while caching.
                videoLoaded = false;
                mttFullVideoAd = ttFullScreenVideoAd;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    // Full-screen codes differ from the reward path: ret "100" means completed and
                    // "200" means not completed.
                    @Override
                    public void onAdClose() {
                        String[] keys = null;
                        String[] values = null;
                        if (canReward) {
                            keys = new String[]{"ret", "fullVideoState"};
                            values = new String[]{"100", "reward"};
                        } else {
                            keys = new String[]{"ret", "fullVideoState"};
                            values = new String[]{"200", "NO_COMPLETE"};
                        }
                        putDataToData(watchFullVideoData, keys, values);
                        NativeBridge.nativeToJs(watchFullVideoData.toString());
                        canReward = false;
                        mttFullVideoAd = null;
                        watchFullVideoData = null;
                    }

                    @Override
                    public void onVideoComplete() {
                        canReward = true;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // Plays the ad only if showFullScreenVideoAd left a request pending. Otherwise the
                // ad stays held.
                videoLoaded = true;
                showFullVideo();
            }
        });
    }

    /**
     * The early return means createVideo and showVideo start no second load while an ad is held.
     * Retries clear the instance first so they pass this check.
     */
    public void loadRewardVideoAd() {
        Log.d(TAG, "loadRewardVideoAd");
        if (mttRewardVideoAd != null) {
            return;
        }
        Log.d(TAG, "loadRewardVideoAd: 加载视频");
        //step5:创建广告请求参数AdSlot,具体参数含义参考文档
        //激励视频广告位id
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945577741")
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(1)
                .build();
        //step6:调用loadRewardVideoAd加载激励视频广告
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "loadRewardVideoAd onError: " + i + "  " + s);
                // For example, with the count reset by showVideo, failures one and two reload and
                // failure three calls showErr.
                autoLoadCnt++;
                if (autoLoadCnt < 3) {
                    mttRewardVideoAd = null;
                    loadRewardVideoAd();
                    Log.e(TAG, "========>loadRewardVideoAd 加载错误，重新加载。");
                } else {
                    showErr();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                Log.w(TAG, "loadRewardVideoAd视频成功加载");
                // The shared listener is attached before caching finishes, so a show from
                // onRewardVideoCached already has it.
                mttRewardVideoAd = rewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(TikTokRewardedInteractiveListener);
                // Shows a toast for each download state of an app promoted in the ad.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() { }


                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        r2Utils.showToast("下载中，点击下载区域暂停");
                    }


                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        r2Utils.showToast("下载暂停，点击下载区域继续");
                    }


                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        r2Utils.showToast("下载失败，点击下载区域重新下载");
                    }


                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        r2Utils.showToast("下载完成，点击下载区域重新下载");
                    }


                    @Override
                    public void onInstalled(String fileName, String appName) {
                        r2Utils.showToast("安装完成，点击下载区域打开");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Marks the ad ready and plays it if a watchVideo request is pending. After
                // createVideo it only marks it ready.
                videoLoaded = true;
                Log.w(TAG, "loadRewardVideoAd视频成功缓存，显示视频");
                showV();
            }

        });
    }


}
