/*
 * Runs a startup screen that loads an AES-encrypted JSON config, shows an optional consent dialog,
 * starts analytics and the ad SDK picked from the config, shows a splash ad, and then launches the
 * app activity named in the config. The config comes from preferences, or else from this
 * activity's manifest meta-data. It is refreshed over HTTP by two racing threads, either waited
 * for (config key v4) or in the background when the stored copy is stale. Control runs onCreate,
 * fn_init_local_data, fn_check_startup_activity_ysxy, fn_init_load_AD_sdk, then
 * fn_splash_ad_load_failed (which also makes the first attempt), the SDK loader, and
 * fn_finish_ad_start_app. Static fields hold the shared config, preferences, a download counter,
 * preloaded interstitials and weak activity references. An application-wide lifecycle callback
 * later shows those interstitials in other activities, filtered by name lists in the config.
 */
package ad.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.AlgorithmParameters;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Most state is static so that the download threads, the application lifecycle callbacks and the
 * static fn_sub_show_interaction_ad can reach it without holding an instance.
 */
public class StartupActivity extends Activity
{
    /**
     * Main-looper handler; background threads post every UI change and preference write through it
     * so they run on the UI thread.
     */
    public static Handler g_main_handler = new Handler(Looper.getMainLooper());

    /**
     * Weak so that static lambdas can reach the splash activity without keeping it alive. It is
     * replaced in onCreate and cleared in onDestroy, and readers null-check both the reference and
     * its target.
     */
    public static WeakReference<Activity> g_StartupActivity_this = null;
    /**
     * The layout's skip label, reused as a progress text while the config is fetched; weak for the
     * same reason as the activity reference.
     */
    public static WeakReference<TextView> g_splash_ad_skip_button = null;

    /**
     * Opened lazily in fn_init_local_data on the "AD_manager_config" file; every persisted
     * setting, counter and cached config below lives there.
     */
    public static SharedPreferences g_local_SharedPreferences = null;

    /**
     * Milliseconds used by myclass_Runnable_http_get. fn_init_local_data overwrites them from
     * preferences (the read default there is 3000), and a downloaded config stores new values from
     * its keys v2 and v3.
     */
    public static int g_int_http_get_connect_timeout = 2 * 1000;
    public static int g_int_http_get_read_timeout = 2 * 1000;


    /**
     * current is set once per process, and 0 means it has not been set yet. first is the earliest
     * recorded launch time, and times is the count stored before this launch.
     */
    public static long g_long_apk_startup_TimeMillis_current = 0;
    public static long g_long_apk_startup_TimeMillis_first = 0;
    public static long g_long_apk_startup_times = 0;


    /**
     * Key and IV strings handed to fn_AES_decode for every config blob; their bytes become the AES
     * key and the CBC IV, so the IV must encode to exactly 16 bytes.
     */
    public static String g_str_config_password = "AES_KEY_16_BYTES";
    public static String g_str_config_iv = "uieewu#duieewu#d";
    /**
     * The live config. It is null until fn_init_local_data decodes a version-4 config, and a
     * successful download thread can replace it later.
     */
    public static JSONObject g_json_config = null;

    /**
     * How long a stored config counts as fresh, in milliseconds (one hour by default); a
     * downloaded config can change it through its key v1.
     */
    public static int g_int_local_config_overtime = 60 * 60 * 1000;

    /**
     * Counter shared by the download threads and the watcher thread. It is set to 2 before a
     * blocking fetch, each download thread lowers it by one when it ends, and a thread that gets a
     * valid config first raises it to 99999. So a value above 9999 means success and a value at or
     * below 0 means both threads ended without one; for example two failures go 2, 1, 0.
     */
    private static volatile int sm_int_flag_http_get_reslut = 0;

    /**
     * 1 for list entry "T", 2 for "X", 3 for "B", and 0 when no entry matched;
     * fn_splash_ad_load_failed and fn_sub_show_interaction_ad dispatch on it.
     */
    private static int sm_int_current_ad_sdk_flag = 0;
    /**
     * Preloaded interstitial ads. Null means none is ready, and the SDK error and dismiss
     * listeners set them back to null; for TX only one of the two types is created per load,
     * chosen by v6ver.
     */
    private static TTNativeExpressAd sm_tt_interaction_ad_1 = null;
    private static ExpressInterstitialAD sm_tx_interaction_ad_3 = null;
    private static UnifiedInterstitialAD sm_tx_interaction_ad_2 = null;


    /**
     * Makes fn_registerActivityLifecycleCallbacks run its body once per process even if the splash
     * activity is created again.
     */
    private static final AtomicBoolean sm_AtomicBoolean_fn_registerActivityLifecycleCallbacks = new AtomicBoolean(false);

    /**
     * Kept so the registration code can unregister the previous callbacks before registering new
     * ones, avoiding duplicate callbacks.
     */
    private static Application.ActivityLifecycleCallbacks sm_ActivityLifecycleCallbacks = null;


    /**
     * current holds the most recently resumed activity and hosts fn_sub_show_interaction_ad;
     * active holds the same but is cleared when that activity pauses.
     */
    static WeakReference<Activity> sm_activity_apk_current = null;
    static WeakReference<Activity> sm_activity_apk_active = null;


    /**
     * Looks the splash layout up by name and finds its views by tag ("icon", "skipbutton", later
     * "content"), so the resources only have to exist in the host app. Any exception here is
     * swallowed and the flow simply stops.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(getResources().getIdentifier("ad_manager_splash", "layout", getPackageName()));

            ((ImageView) getWindow().getDecorView().findViewWithTag("icon")).setImageDrawable(getPackageManager().getApplicationIcon(getPackageName()));

            // Clearing the old reference object first means any holder of that old object sees
            // null rather than a stale activity.
            if (null != g_StartupActivity_this)
            {
                g_StartupActivity_this.clear();
            }
            g_StartupActivity_this = new WeakReference<>(this);

            if (null != g_splash_ad_skip_button)
            {
                g_splash_ad_skip_button.clear();
            }
            g_splash_ad_skip_button = new WeakReference<>((TextView) getWindow().getDecorView().findViewWithTag("skipbutton"));
            TextView xml_skip_button = g_splash_ad_skip_button.get();
            if (null != xml_skip_button)
            {
                xml_skip_button.setVisibility(View.VISIBLE);
                // The label reads "Checking network…" until fn_check_startup_activity_ysxy hides
                // it; the watcher thread appends elapsed seconds while it waits.
                xml_skip_button.setText("检查网络…");
            }


            fn_init_local_data();
        }
        catch (Exception ignored)
        {

        }
    }


    /**
     * Dropping the static references makes the posted lambdas, which null-check them, skip this
     * activity once it is gone.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        g_StartupActivity_this.clear();
        g_StartupActivity_this = null;

        g_splash_ad_skip_button.clear();
        g_splash_ad_skip_button = null;
    }


    /**
     * Back (and Home, if it reaches this activity) is consumed so the user cannot leave the splash
     * mid-flow; any other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int key_code, KeyEvent key_event)
    {
        switch (key_code)
        {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
            {
                return true;
            }
            default:
            {
                //do nothing.
            }
        }

        return super.onKeyDown(key_code, key_event);
    }


    /**
     * Loads timeouts and launch statistics, decodes the stored or manifest config, checks its
     * version, then either waits for a fresh download or continues with the local copy. Every
     * failure lands in the outer catch and stops the flow without a message.
     */
    private void fn_init_local_data()
    {
        try
        {
            if (null == g_local_SharedPreferences)
            {
                g_local_SharedPreferences = getSharedPreferences("AD_manager_config", Context.MODE_PRIVATE);
            }

            // Stored values win over the defaults; they are written by a successful download from
            // its keys v1 to v3.
            g_int_http_get_connect_timeout = g_local_SharedPreferences.getInt("get_config_connect_timeout", 2 * 1000);
            g_int_http_get_read_timeout = g_local_SharedPreferences.getInt("get_config_read_timeout", 3 * 1000);
            g_int_local_config_overtime = g_local_SharedPreferences.getInt("local_config_overtime", 60 * 60 * 1000);

            // Runs once per process, so recreating this activity does not count another launch.
            // Example: the first launch stores first = now and times = 1, and the next process
            // start reads 1 and stores 2.
            if (0 == g_long_apk_startup_TimeMillis_current)
            {
                g_long_apk_startup_TimeMillis_current = System.currentTimeMillis();
                g_long_apk_startup_TimeMillis_first = g_local_SharedPreferences.getLong("apk_first_startup_TimeMillis", g_long_apk_startup_TimeMillis_current);
                g_long_apk_startup_times = g_local_SharedPreferences.getLong("apk_startup_times", 0);

                g_local_SharedPreferences.edit()
                    .putLong("apk_first_startup_TimeMillis", g_long_apk_startup_TimeMillis_first)
                    .putLong("apk_startup_times", (g_long_apk_startup_times + 1))
                    .apply();
            }


            // fn_AES_decode yields an empty string when nothing is stored or the stored text fails
            // to decrypt; in that case the Base64 ciphertext in the manifest meta-data entry
            // "data" on this activity is used instead.
            String str_temp = fn_AES_decode(g_local_SharedPreferences.getString("yun_config_encode_json", ""), g_str_config_password, g_str_config_iv);
            if (0 == str_temp.length())
            {
                PackageManager packageManager = getPackageManager();
                ComponentName componentname = new ComponentName(this, StartupActivity.class);
                ActivityInfo ai = packageManager.getActivityInfo(componentname, PackageManager.GET_META_DATA);
                str_temp = fn_AES_decode(ai.metaData.getString("data"), g_str_config_password, g_str_config_iv);
            }
            // Text that is not valid JSON makes this constructor throw, which ends the method in
            // the outer catch.
            JSONObject json_temp = new JSONObject(str_temp);
            // Only version 4 is accepted. Otherwise a non-cancelable dialog offers just an exit
            // button, and the return keeps g_json_config unset.
            if (4 != json_temp.optInt("ver", 0))
            {
                new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("本地配置数据版本非法！(!=4)")
                    .setNegativeButton("退出",
                        (dialog, which) ->
                        {
                            dialog.dismiss();
                            finish();
                        }
                    )
                    .setCancelable(false)
                    .create()
                    .show();
                return;
            }

            // CRC32 of the decrypted text, printed as eight uppercase hex digits plus "h"; a
            // checksum of 0x1A2B3C4D gives "1A2B3C4Dh". It goes into the flag parameter of the
            // default URLs.
            CRC32 crc32_temp = new CRC32();
            crc32_temp.update(str_temp.getBytes());
            String str_flag = String.format("%08Xh", crc32_temp.getValue());

            // Published only after the version check, so later steps see either null or a
            // version-4 config.
            g_json_config = json_temp;


            // With v4 true, the launch waits for a fresh config from either URL; otherwise it
            // continues at once with the local config.
            if (g_json_config.optBoolean("v4", false))
            {
                // Set before either thread starts so their two decrements count down from 2 to 0
                // when both fail.
                sm_int_flag_http_get_reslut = 2;

                new Thread(new myclass_Runnable_http_get(g_json_config.optString("url1", "https://app.config-one.example/api/AppSetUp?flag=" + str_flag))).start();

                new Thread(new myclass_Runnable_http_get(g_json_config.optString("url2", "https://app.config-two.example/api/AppSetUp?flag=" + str_flag))).start();

                //等待两个下载线程的结果
                new Thread(() ->
                {
                    // Watcher thread: polls the shared counter every 100 ms and reports the
                    // outcome on the main thread.
                    try
                    {
                        // int_index counts 100 ms ticks, so the label shows whole seconds; tick 25
                        // shows 2.
                        for (int int_index = 0; ; int_index++)
                        {
                            // A download succeeded. The flow continues on the main thread, with
                            // g_json_config already replaced by the downloaded config.
                            if (sm_int_flag_http_get_reslut > 9999)
                            {
                                g_main_handler.post(this::fn_check_startup_activity_ysxy);
                                return;
                            }
                            // Both download threads ended without a valid config.
                            if (sm_int_flag_http_get_reslut <= 0)
                            {
                                g_main_handler.post(() ->
                                {
                                    // Resolved when the post runs, because the activity may have
                                    // been destroyed meanwhile; then no dialog is shown.
                                    final Activity GLOBAL_StartupActivity_this = null == g_StartupActivity_this ? null : g_StartupActivity_this.get();
                                    if (null == GLOBAL_StartupActivity_this)
                                    {
                                        return;
                                    }

                                    new AlertDialog.Builder(GLOBAL_StartupActivity_this)
                                            .setTitle("提示")
                                            .setMessage("访问服务器失败，请检查网络后重试。")
                                            .setNegativeButton("退出",
                                                    (TheDialog, _which) ->
                                                    {
                                                        TheDialog.dismiss();
                                                        GLOBAL_StartupActivity_this.finish();
                                                    }
                                            )
                                            .setCancelable(false)
                                            .create()
                                            .show();
                                });
                                // Stops the watcher; the dialog only offers exit, so the flow ends
                                // here.
                                break;
                            }

                            // Copied into a final local so the posted lambda can capture the tick
                            // count of this pass.
                            final int GLOBAL_int_index = int_index;
                            g_main_handler.post(() ->
                            {
                                TextView GLOBAL_xml_skip_button = null == g_splash_ad_skip_button ? null : g_splash_ad_skip_button.get();
                                if (null == GLOBAL_xml_skip_button)
                                {
                                    return;
                                }

                                GLOBAL_xml_skip_button.setText(String.format("检查网络… %d", GLOBAL_int_index / 10));
                            });

                            Thread.sleep(100);
                        }
                    }
                    catch (Exception ignored)
                    {
                        //do nothing.
                    }
                }).start();

            }
            else //使用本地缓存
            {
                // Refreshes when the stored copy is at least g_int_local_config_overtime old.
                // Example: with one hour and a last update two hours ago the threads start; a
                // missing timestamp reads as 0 and always counts as stale.
                if (((System.currentTimeMillis() - g_local_SharedPreferences.getLong("local_config_data_update_TimeMillis", 0L)) >= g_int_local_config_overtime))
                {
                    // These threads are not waited for. A success saves the config for later
                    // launches and also replaces g_json_config in this process.
                    new Thread(new myclass_Runnable_http_get(g_json_config.optString("url1", "https://app.config-one.example/api/AppSetUp?flag=" + str_flag))).start();

                    new Thread(new myclass_Runnable_http_get(g_json_config.optString("url2", "https://app.config-two.example/api/AppSetUp?flag=" + str_flag))).start();
                }

                // Continues immediately with the local config while the refresh runs.
                fn_check_startup_activity_ysxy();
            }

        }
        catch (Exception ignored)
        {
            //do nothing.
        }
    }


    /**
     * Fetches one URL, decrypts and checks the body, then publishes and persists it. Each run
     * decrements the shared counter once at the end, unless it returns early because another
     * thread already succeeded.
     */
    public static class myclass_Runnable_http_get implements Runnable
    {
        private final String sm_str_url;

        public myclass_Runnable_http_get(String i_str_url)
        {
            sm_str_url = i_str_url;
        }

        @Override
        public void run()
        {
            try
            {
                // The connect and read timeouts come from the static fields as they are when the
                // thread runs.
                URL sm_url = new URL(sm_str_url);
                HttpURLConnection sm_url_http = (HttpURLConnection) sm_url.openConnection();
                //POST or GET 请求
                sm_url_http.setRequestMethod("GET");
                //超时时间 毫秒
                sm_url_http.setConnectTimeout(g_int_http_get_connect_timeout);
                sm_url_http.setReadTimeout(g_int_http_get_read_timeout);
                sm_url_http.setUseCaches(false);
                //连接
                sm_url_http.connect();
                sm_url_http.getResponseMessage();

                // Joins the body lines without their line breaks; the Base64 decode in
                // fn_AES_decode tolerates the missing newlines.
                InputStreamReader isr = new InputStreamReader(sm_url_http.getInputStream());
                BufferedReader br = new BufferedReader(isr);
                String inputLine;
                StringBuilder str_temp = new StringBuilder();

                while (true)
                {
                    inputLine = br.readLine();
                    if (null == inputLine)
                    {
                        break;
                    }

                    str_temp.append(inputLine);
                }

                isr.close();
                sm_url_http.disconnect();

                //另一个线程已取得配置
                if (sm_int_flag_http_get_reslut >= 9999)
                {
                    // This return skips the decrement at the end, which leaves the counter above
                    // 9999, so the watcher still sees success.
                    return;
                }

                // The body is Base64 ciphertext in the same format as the stored preference and
                // the manifest entry, decoded with the same key and IV.
                JSONObject json_temp = new JSONObject(fn_AES_decode(str_temp.toString(), g_str_config_password, g_str_config_iv));
                if (4 == json_temp.optInt("ver", 0))
                {
                    // Taken under the same class lock as the final decrement so the two updates do
                    // not interleave.
                    synchronized (myclass_Runnable_http_get.class)
                    {
                        sm_int_flag_http_get_reslut = 99999;
                    }

                    // Replaces the live config before it is persisted, so callers reading it
                    // afterwards see the new one.
                    g_json_config = json_temp;

                    //保存加密的原始数据
                    final String GLOBAL_str_encoded = str_temp.toString();
                    // Stores the still-encrypted body so the next launch decodes it exactly as
                    // fn_init_local_data does. It also saves v1 as the freshness window, v2 as the
                    // connect timeout and v3 as the read timeout, each keeping the current value
                    // when absent.
                    g_main_handler.post(() ->
                    {
                        g_local_SharedPreferences.edit()
                                .putString("yun_config_encode_json", GLOBAL_str_encoded)
                                .putLong("local_config_data_update_TimeMillis", System.currentTimeMillis())
                                .putInt("local_config_overtime", json_temp.optInt("v1", g_int_local_config_overtime))
                                .putInt("get_config_connect_timeout", json_temp.optInt("v2", g_int_http_get_connect_timeout))
                                .putInt("get_config_read_timeout", json_temp.optInt("v3", g_int_http_get_read_timeout))
                                .apply();
                    });
                }
            }
            catch (Exception ignored)
            {
            }

            //两个下载线程同时结束时不丢失计数
            synchronized (myclass_Runnable_http_get.class)
            {
                // Reached after a failure or after a success was stored, so a successful thread
                // moves 99999 to 99998, which is still above 9999.
                sm_int_flag_http_get_reslut--;
            }
        }

    }


    /**
     * Base64-decodes the input and decrypts it with AES/CBC/PKCS7Padding, using the key and IV
     * bytes of the given strings. Returns the plaintext in the default charset, or an empty string
     * on any exception, which callers treat as no data.
     */
    public static String fn_AES_decode(String i_str, String i_str_password, String i_str_iv)
    {
        try
        {
            byte[] bytes = Base64.decode(i_str, Base64.DEFAULT);
            byte[] raw = i_str_password.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");

            // The IV goes in through AlgorithmParameters; Cipher.init rejects an IV that is not 16
            // bytes.
            AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
            params.init(new IvParameterSpec(i_str_iv.getBytes()));

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, params);

            bytes = cipher.doFinal(bytes);

            return new String(bytes);
        }
        catch (Exception ignored)
        {
            return "";
        }
    }


    /**
     * Consent step: hides the progress label, then shows the YSXY terms dialog unless it was
     * accepted before or the config has no YSXY object; every path that goes on ends in
     * fn_init_load_AD_sdk.
     */
    private void fn_check_startup_activity_ysxy()
    {
        TextView xml_skip_button = null == g_splash_ad_skip_button ? null : g_splash_ad_skip_button.get();
        if (null != xml_skip_button)
        {
            xml_skip_button.setVisibility(View.GONE);
        }

        // A stored 1 means the user accepted on an earlier launch, so the dialog is skipped.
        if (1 == g_local_SharedPreferences.getInt("flag_startup_activity_ysxy", 0))
        {
            fn_init_load_AD_sdk();

            return;
        }

        JSONObject json_YSXY = null;
        String str_url = null;
        String str_Title = null;
        String str_ButtonYes = null;
        String str_ButtonNo = null;
        try
        {
            json_YSXY = g_json_config.optJSONObject("YSXY");
            // A config without a YSXY object skips the dialog and goes straight to the SDK setup.
            if (null == json_YSXY)
            {
                fn_init_load_AD_sdk();

                return;
            }

            // The keys v1u, v1t, v1y and v1n supply the terms URL, title and the two button
            // labels, each with a built-in default.
            str_url = json_YSXY.optString("v1u", "http://ysxy.app-terms.example/startup-activity/v4/default.txt");

            str_Title = json_YSXY.optString("v1t", "欢迎使用");

            str_ButtonYes = json_YSXY.optString("v1y", "同意并继续");
            str_ButtonNo = json_YSXY.optString("v1n", "不同意并退出");
        }
        catch (Exception ignored)
        {
        }

        // The terms page is shown in a WebView placed inside the dialog.
        WebView mWebView = new WebView(this);

        // Removes three named JavaScript interfaces and turns file access off, while JavaScript
        // and DOM storage are turned on for the page.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.loadUrl(str_url);
        // Links are loaded inside the same WebView, so tapping one keeps the user in the dialog.
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });


        // Non-cancelable, so only the two buttons close it: accept stores the flag and continues,
        // decline finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle(str_Title)
                .setView(mWebView)
                .setCancelable(false)
                .setPositiveButton(str_ButtonYes,
                    (dialog, which) ->
                    {
                        dialog.dismiss();
                        g_local_SharedPreferences.edit().putInt("flag_startup_activity_ysxy", 1).apply();
                        fn_init_load_AD_sdk();
                    }
                )
                .setNegativeButton(str_ButtonNo,
                    (dialog, which) ->
                    {
                        dialog.dismiss();
                        finish();
                    }
                )
                .show();
    }


    /**
     * Starts analytics when a UM object exists, picks the ad SDK for this launch from a rotating
     * list, installs the lifecycle callbacks, sizes the ad area, and then makes the first splash
     * attempt.
     */
    private void fn_init_load_AD_sdk()
    {
        try
        {
            JSONObject json_UM = g_json_config.optJSONObject("UM");
            if (null != json_UM)
            {
                UMConfigure.setLogEnabled(false);
                // Passes the positional values v1 to v4 of the UM object to UMConfigure.init, with
                // analytics logging switched off first.
                UMConfigure.init(this, json_UM.optString("v1", ""), json_UM.optString("v2", ""), json_UM.optInt("v3", 1), json_UM.optString("v4", null));
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            }

        }
        catch (Exception ignored)
        {

        }

        int int_MP_number = 0;
        try
        {
            // Position in the rotation for this launch, stored by the previous launch.
            int_MP_number = g_local_SharedPreferences.getInt("flag_MP_v1_number", 0);

        }
        catch (Exception ignored)
        {

        }

        // Used when the config has no MP object. If MP exists without v1, optString gives an empty
        // string, no case below matches and the flag stays 0.
        String str_MP_list = "T,X";
        try
        {
            JSONObject json_MP = g_json_config.optJSONObject("MP");
            Objects.requireNonNull(json_MP);
            str_MP_list = json_MP.optString("v1");
        }
        catch (Exception ignored)
        {

        }
        String[] arr_str_MP = str_MP_list.split(",");


        try
        {

            // Wraps on read. Example with "T,X": a stored 2 becomes 0 and picks T and stores 1,
            // the next launch picks X and stores 2, and the one after wraps to T again.
            if (int_MP_number >= arr_str_MP.length)
            {
                int_MP_number = 0;
            }


            switch (arr_str_MP[int_MP_number])
            {

                case "T":
                {
                    sm_int_current_ad_sdk_flag = 1;
                    break;
                }
                case "X":
                {
                    sm_int_current_ad_sdk_flag = 2;
                    break;
                }
                case "B":
                {
                    sm_int_current_ad_sdk_flag = 3;
                    break;
                }

                default:
                {
                    break;
                }
            }

            // Stores the next position without wrapping; the wrap happens on the next read.
            g_local_SharedPreferences.edit().putInt("flag_MP_v1_number", (int_MP_number + 1)).apply();
        }
        catch (Exception ignored)
        {

        }


        // Installed before the splash so interstitials preloaded here can appear in the activities
        // that follow.
        fn_registerActivityLifecycleCallbacks();

        final FrameLayout GLOBAL_xml_content = getWindow().getDecorView().findViewWithTag("content");
        // Posted so layout has already run. The content area is cut off at the top of the icon,
        // and the height is set to the same span; the SDK loaders read this size for the ad
        // request.
        GLOBAL_xml_content.post(() ->
        {
            GLOBAL_xml_content.setBottom(getWindow().getDecorView().findViewWithTag("icon").getTop());
            GLOBAL_xml_content.getLayoutParams().height = GLOBAL_xml_content.getBottom() - GLOBAL_xml_content.getTop();

            // Reset so the first pass through fn_splash_ad_load_failed shows no toast and only
            // makes the first attempt.
            sm_int_load_splash_ad_failed_count = 0;
            fn_splash_ad_load_failed();
        });
    }


    /**
     * Counts attempts, the first one included. A toast appears from the second attempt on; after
     * one failure it shows the SDK flag and a retry count of 1.
     */
    private int sm_int_load_splash_ad_failed_count = 0;
    /**
     * Both the initial load and the retry path: every SDK error, timeout or no-ad callback comes
     * back here. It schedules another attempt after one second, and this method sets no limit on
     * retries.
     */
    private void fn_splash_ad_load_failed()
    {
        if (sm_int_load_splash_ad_failed_count >= 1)
        {
            Toast.makeText(getApplicationContext(), String.format("加载失败(1)(%d)正在重试(%d)", sm_int_current_ad_sdk_flag, sm_int_load_splash_ad_failed_count), Toast.LENGTH_LONG).show();
        }
        sm_int_load_splash_ad_failed_count++;

        g_main_handler.postDelayed(() ->
        {
            try
            {
                // Flags 1 and 2 start their SDK loaders; any other value starts no load.
                switch (sm_int_current_ad_sdk_flag)
                {
                    case 1:
                    {
                        fn_init_load_ad_sdk_TT();

                        break;
                    }

                    case 2:
                    {
                        fn_init_load_ad_sdk_TX();

                        break;
                    }

                    default:
                    {
                        break;
                    }
                }
            }
            catch (Exception ignored)
            {

            }
        }, 1000);
    }


    /**
     * Static entry point for showing whichever preloaded interstitial is ready, hosted by the last
     * resumed activity. It is posted to the main thread, so it may be called from any thread.
     */
    public static void fn_sub_show_interaction_ad()
    {
        g_main_handler.post(() ->
        {
            try
            {
                switch (sm_int_current_ad_sdk_flag)
                {
                    case 1:
                    {
                        final Activity GLOBAL_activity_apk_current = sm_activity_apk_current.get();
                        if (null == GLOBAL_activity_apk_current)
                        {
                            return;
                        }

                        if (null != sm_tt_interaction_ad_1)
                        {
                            sm_tt_interaction_ad_1.showInteractionExpressAd(GLOBAL_activity_apk_current);
                        }

                        break;
                    }

                    case 2:
                    {
                        final Activity GLOBAL_activity_apk_current = sm_activity_apk_current.get();
                        if (null == GLOBAL_activity_apk_current)
                        {
                            return;
                        }

                        if (null != sm_tx_interaction_ad_3)
                        {
                            // The TX express interstitial is shown only when its validity check
                            // returns VALID, and the unified one only when isValid is true.
                            if (VideoAdValidity.VALID == sm_tx_interaction_ad_3.checkValidity())
                            {
                                sm_tx_interaction_ad_3.showHalfScreenAD(GLOBAL_activity_apk_current);
                            }
                        }

                        if (null != sm_tx_interaction_ad_2)
                        {
                            if (sm_tx_interaction_ad_2.isValid())
                            {
                                sm_tx_interaction_ad_2.show(GLOBAL_activity_apk_current);
                            }
                        }

                        break;
                    }

                    default:
                    {
                        break;
                    }
                }
            }
            catch (Exception ignored)
            {

            }
        });
    }


    /**
     * Ends the splash: clears the ad views and waits oa2 milliseconds (200 by default). It then
     * starts the activity whose fully qualified class name is in oa, forwarding this launch
     * intent's extras, and finishes.
     */
    private void fn_finish_ad_start_app()
    {
        int int_wait_ms = 200;
        try
        {

            ((FrameLayout) getWindow().getDecorView().findViewWithTag("content")).removeAllViews();

            int_wait_ms = g_json_config.optInt("oa2", 200);
        }
        catch (Exception ignored)
        {
        }

        new Handler(Looper.getMainLooper()).postDelayed(() ->
        {
            try
            {
                startActivity(new Intent(this, Class.forName(g_json_config.optString("oa", ""))).putExtras(getIntent()));

                finish();
            }
            catch (Exception ignored)
            {
                // Runs when the class in oa cannot be found or started; the splash stays open with
                // a failure toast.
                Toast.makeText(getApplicationContext(), "应用启动失败", Toast.LENGTH_LONG).show();
            }
        }, int_wait_ms);
    }


    /**
     * Initialises the TT SDK with the id and na values; success goes on to the splash load, and
     * init failure re-enters the retry path. An exception such as a missing TT object shows a
     * toast and finishes the activity, with no further retry.
     */
    private void fn_init_load_ad_sdk_TT()
    {
        try
        {
            JSONObject json_TT = g_json_config.optJSONObject("TT");
            TTAdSdk.init(this,
                    new TTAdConfig.Builder()
                            .appId(json_TT.optString("id", ""))
                            .appName(json_TT.optString("na", ""))
                            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .supportMultiProcess(true) //是否支持多进程，true支持
                            .asyncInit(false) //是否异步初始化sdk
                            .build(),

                    new TTAdSdk.InitCallback()
                    {
                        @Override
                        public void success()
                        {
                            fn_init_load_ad_sdk_TT_1();
                        }

                        @Override
                        public void fail(int code, String msg)
                        {
                            fn_splash_ad_load_failed();
                        }
                    });
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "加载失败(2)(TT)" + e.toString(), Toast.LENGTH_LONG).show();

            finish();
        }
    }


    /**
     * Requests a splash ad sized to the content area and, when none is held, one interstitial for
     * later; every failure of the splash request goes back to fn_splash_ad_load_failed.
     */
    private void fn_init_load_ad_sdk_TT_1()
    {
        try
        {
            JSONObject json_TT = g_json_config.optJSONObject("TT");
            Objects.requireNonNull(json_TT);
            JSONObject json_temp_TT = json_TT.optJSONObject("KP");

            final FrameLayout GLOBAL_xml_content = getWindow().getDecorView().findViewWithTag("content");

            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // KP.v1 is the splash slot id and KP.v2 the load timeout in milliseconds (10000 by
            // default), passed as the last argument.
            ttAdNative.loadSplashAd(new AdSlot.Builder() //创建 TTAdSlot 对象
                    .setCodeId(json_temp_TT.optString("v1", "")) //开屏广告位ID
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(GLOBAL_xml_content.getWidth(), GLOBAL_xml_content.getHeight()) //按内容区域的尺寸请求
                    .build(),
                    new TTAdNative.SplashAdListener()
                    {
                        @Override
                        public void onError(int code, String message)
                        {
                            fn_splash_ad_load_failed();
                        }

                        @Override
                        public void onTimeout()
                        {
                            fn_splash_ad_load_failed();
                        }

                        @Override
                        public void onSplashAdLoad(TTSplashAd ad)
                        {
                            // A null ad is handled the same as a load error.
                            if ((null == ad))
                            {
                                fn_splash_ad_load_failed();
                                return;
                            }

                            //设置 splash 广告的交互监听
                            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener()
                            {
                                @Override
                                public void onAdClicked(View view, int type)
                                {
                                    //do nothing.

                                }

                                @Override
                                public void onAdShow(View view, int type)
                                {
                                    //do nothing.

                                }

                                // Skipping and running out of time both continue to the app
                                // through fn_finish_ad_start_app.
                                @Override
                                public void onAdSkip()
                                {
                                    fn_finish_ad_start_app();
                                }

                                @Override
                                public void onAdTimeOver()
                                {
                                    fn_finish_ad_start_app();
                                }
                            });

                            // Clears the content area first so only this splash view is shown.
                            GLOBAL_xml_content.removeAllViews();
                            View splashView = ad.getSplashView();

                            GLOBAL_xml_content.addView(splashView);
                        }

                    },
                    json_temp_TT.optInt("v2", 10000));


            // Preloads only when none is held; dismissal and errors reset the field to null, so a
            // later splash load fetches a fresh one.
            if (null == sm_tt_interaction_ad_1)
            {
                //插屏广告
                String str_ad_id = json_temp_TT.optString("v6", "");
                ttAdNative.loadInteractionExpressAd(
                        new AdSlot.Builder()
                                .setCodeId(str_ad_id) //广告位代码位
                                .setSupportDeepLink(true)
                                .setAdCount(1) //请求广告个数
                                .setExpressViewAcceptedSize((float) json_temp_TT.optDouble("v6w", 300), (float) json_temp_TT.optDouble("v6h", 300)) //设置插屏广告的渲染宽高
                                .build(),
                        new TTAdNative.NativeExpressAdListener()
                        {
                            @Override
                            public void onError(int code, String message)
                            {
                                sm_tt_interaction_ad_1 = null;
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
                            {
                                try
                                {
                                    // Uses the first ad returned; an empty list throws here, and
                                    // the catch leaves no ad held.
                                    TTNativeExpressAd mTTInteractionAd = ads.get(0);
                                    mTTInteractionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener()
                                    {
                                        @Override
                                        public void onAdDismiss()
                                        {
                                            // Destroyed after dismissal and the field cleared, so
                                            // the same ad is not shown twice.
                                            if (null != sm_tt_interaction_ad_1)
                                            {
                                                sm_tt_interaction_ad_1.destroy();
                                                sm_tt_interaction_ad_1 = null;
                                            }
                                        }

                                        @Override
                                        public void onAdClicked(View view, int type)
                                        {
                                            //do nothing.
                                        }

                                        @Override
                                        public void onAdShow(View view, int type)
                                        {
                                            //do nothing.
                                        }

                                        @Override
                                        public void onRenderFail(View view, String msg, int code)
                                        {
                                            sm_tt_interaction_ad_1 = null;
                                        }

                                        @Override
                                        public void onRenderSuccess(View view, float width, float height)
                                        {
                                            //do nothing.
                                        }
                                    });

                                    //渲染
                                    mTTInteractionAd.render();

                                    // Stored once render has been started; the show paths only
                                    // check that the field is not null.
                                    sm_tt_interaction_ad_1 = mTTInteractionAd;
                                }
                                catch (Exception ignored)
                                {
                                    sm_tt_interaction_ad_1 = null;
                                }
                            }
                        });
            }
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "加载失败(3)(TT)" + e.toString(), Toast.LENGTH_LONG).show();

            finish();
        }
    }


    /**
     * Called from the lifecycle callbacks. It skips finishing activities and this startup
     * activity, then shows the TT interstitial when v6sf1 is "*" or contains the lowercase simple
     * class name. Otherwise it shows the ad when v6sf2 is non-empty and does not contain that
     * name. Matching is by substring, so with v6sf1 "mainactivity,detailactivity" an activity
     * named MainActivity matches.
     */
    final void fn_check_show_tt_interaction_ad(Activity i_activity)
    {


        try
        {
            if (i_activity.isFinishing())
            {
                return;
            }

            JSONObject json_TT = g_json_config.optJSONObject("TT");
            // A config without a TT object throws here and the catch means no ad is shown.
            Objects.requireNonNull(json_TT);
            JSONObject json_temp_TT = json_TT.optJSONObject("KP");
            String str_temp_SF1 = json_temp_TT.optString("v6sf1", "");
            String str_temp_SF2 = json_temp_TT.optString("v6sf2", "");

            String str_i_activity = i_activity.getClass().getSimpleName().toLowerCase();

            if (str_i_activity.equals("startupactivity"))
            {
                return;
            }

            if (str_temp_SF1.equals("*"))
            {
                if (null != sm_tt_interaction_ad_1)
                {
                    sm_tt_interaction_ad_1.showInteractionExpressAd(i_activity);
                }

                return;
            }

            if (str_temp_SF1.contains(str_i_activity))
            {
                if (null != sm_tt_interaction_ad_1)
                {
                    sm_tt_interaction_ad_1.showInteractionExpressAd(i_activity);
                }

                return;
            }

            if (!str_temp_SF2.equals(""))
            {
                if (!str_temp_SF2.contains(str_i_activity))
                {
                    if (null != sm_tt_interaction_ad_1)
                    {
                        sm_tt_interaction_ad_1.showInteractionExpressAd(i_activity);
                    }

                    return;
                }
            }
        }
        catch (Exception ignored)
        {

        }
    }


    /**
     * Initialises the TX manager with id, sets the channel from mc and the mediation switch from
     * emt, and then shows a splash from KP.v1 with timeout KP.v2 (5000 ms by default). It also
     * preloads one interstitial type chosen by v6ver. Exceptions show a toast and finish the
     * activity.
     */
    private void fn_init_load_ad_sdk_TX()
    {
        try
        {
            JSONObject json_TX = g_json_config.optJSONObject("TX");

            JSONObject json_temp = g_json_config.optJSONObject("TX");
            Objects.requireNonNull(json_temp);
            json_temp = json_temp.optJSONObject("KP");

            GDTADManager.getInstance().initWith(getApplicationContext(), json_TX.optString("id", ""));

            // isNull is true for both a missing key and a JSON null, so the channel is set only
            // when mc has a value.
            if (!json_TX.isNull("mc"))
            {
                GlobalSetting.setChannel(json_TX.optInt("mc", 999));
            }

            GlobalSetting.setEnableMediationTool(json_TX.optBoolean("emt", true));

            // Dismissal continues to the app, and no ad re-enters the retry path; the other
            // callbacks take no action.
            SplashAD spalshAD = new SplashAD(this, json_temp.optString("v1", ""), new SplashADListener()
            {
                @Override
                public void onADDismissed()
                {
                    fn_finish_ad_start_app();
                }

                @Override
                public void onNoAD(AdError error)
                {
                    fn_splash_ad_load_failed();
                }

                @Override
                public void onADPresent()
                {
                    //do nothing.

                }

                @Override
                public void onADClicked()
                {
                    //do nothing.

                }

                @Override
                public void onADTick(long millisUntilFinished)
                {
                    //do nothing.

                }

                @Override
                public void onADExposure()
                {
                    //do nothing.

                }

                @Override
                public void onADLoaded(long i_cacheExpireTimestamp)
                {
                    //do nothing.

                }
            }, json_temp.optInt("v2", 5000));

            // The content area is cleared first so the new splash replaces any earlier views.
            FrameLayout xml_container = getWindow().getDecorView().findViewWithTag("content");
            xml_container.removeAllViews();
            spalshAD.fetchAndShowIn(xml_container);

            // Any v6ver other than 2 (3 by default) loads an ExpressInterstitialAD from v6ver3;
            // exactly 2 loads a UnifiedInterstitialAD from v6ver2.
            if (json_temp.optInt("v6ver", 3) != 2)
            {
                //插屏广告
                sm_tx_interaction_ad_3 = new ExpressInterstitialAD(this, json_temp.optString("v6ver3", ""), //广告位ID
                        new ExpressInterstitialAdListener()
                        {
                            @Override
                            public void onAdLoaded()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onVideoCached()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onRenderSuccess()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onRenderFail()
                            {
                                sm_tx_interaction_ad_3 = null;

                            }

                            @Override
                            public void onVideoComplete()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onShow()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onExpose()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onClose()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onClick()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onError(AdError error)
                            {
                                sm_tx_interaction_ad_3 = null;
                            }
                        });

                // v6o3 maps 1 to ALWAYS and 2 to NEVER; any other value keeps WIFI.
                int int_v6o3 = json_temp.optInt("v6o3", 0);
                VideoOption2.AutoPlayPolicy videoPolicy = VideoOption2.AutoPlayPolicy.WIFI;
                switch (int_v6o3)
                {
                    case 1:
                    {
                        videoPolicy = VideoOption2.AutoPlayPolicy.ALWAYS;

                        break;
                    }

                    case 2:
                    {
                        videoPolicy = VideoOption2.AutoPlayPolicy.NEVER;

                        break;
                    }

                    default:
                    {
                        break;
                    }
                }

                // Muting comes from v6o1 and v6o2 (true by default), and video length limits from
                // v6o4 and v6o5 (0 by default).
                sm_tx_interaction_ad_3.setVideoOption(new VideoOption2.Builder() //视频广告选项设定
                        .setAutoPlayMuted(json_temp.optBoolean("v6o1", true)) //设置自动播放广告的视频时是否静音
                        .setDetailPageMuted(json_temp.optBoolean("v6o2", true)) //设置详情页播放视频时是否静音
                        .setAutoPlayPolicy(videoPolicy) //设置在什么网络条件下自动播放广告的视频，默认为 WIFI 条件下自动播放
                        .setMaxVideoDuration(json_temp.optInt("v6o4", 0)) //设置播放视频的最大时长
                        .setMinVideoDuration(json_temp.optInt("v6o5", 0)) //设置播放视频的最小时长
                        .build());

                // Loading is asynchronous; until it finishes, checkValidity stops the show paths
                // from displaying the ad.
                sm_tx_interaction_ad_3.loadHalfScreenAD();
            }
            else
            {
                //插屏广告
                sm_tx_interaction_ad_2 = new UnifiedInterstitialAD(this, json_temp.optString("v6ver2", ""),
                        new UnifiedInterstitialADListener()
                        {
                            @Override
                            public void onADReceive()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onNoAD(AdError error)
                            {
                                sm_tx_interaction_ad_2 = null;
                            }

                            @Override
                            public void onADOpened()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onADExposure()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onADClicked()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onADLeftApplication()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onADClosed()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onRenderSuccess()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onRenderFail()
                            {
                                //do nothing.

                            }

                            @Override
                            public void onVideoCached()
                            {
                                //do nothing.

                            }
                        });


                // This older builder takes v6o3 as a raw integer policy instead of the enum
                // mapping used for the express ad.
                sm_tx_interaction_ad_2.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayMuted(json_temp.optBoolean("v6o1", true)) //设置自动播放广告的视频时是否静音
                        .setDetailPageMuted(json_temp.optBoolean("v6o2", true)) //设置详情页播放视频时是否静音
                        .setAutoPlayPolicy(json_temp.optInt("v6o3", 0)) //设置在什么网络条件下自动播放广告的视频，默认为 WIFI 条件下自动播放
                        .build());

                sm_tx_interaction_ad_2.setMaxVideoDuration(json_temp.optInt("v6o4", 0)); //设置下载的视频最大时长，单位为秒
                sm_tx_interaction_ad_2.setMinVideoDuration(json_temp.optInt("v6o5", 0)); //设置下载的视频最小时长，单位为秒

                sm_tx_interaction_ad_2.loadAD();
            }
        }

        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "加载失败(4)(TX)" + e.toString(), Toast.LENGTH_LONG).show();

            finish();
        }
    }


    /**
     * Uses the same show rules as fn_check_show_tt_interaction_ad, read from the TX config. Each
     * TX interstitial type that exists and passes its own validity check is shown.
     */
    final void fn_check_show_tx_interaction_ad(Activity i_activity)
    {
        try
        {
            if (i_activity.isFinishing())
            {
                return;
            }

            JSONObject json_TX = g_json_config.optJSONObject("TX");
            Objects.requireNonNull(json_TX);
            JSONObject json_temp_TX = json_TX.optJSONObject("KP");
            String str_temp_SF1 = json_temp_TX.optString("v6sf1", "");
            String str_temp_SF2 = json_temp_TX.optString("v6sf2", "");

            String str_i_activity = i_activity.getClass().getSimpleName().toLowerCase();

            if (str_i_activity.equals("startupactivity"))
            {
                return;
            }

            if (str_temp_SF1.equals("*"))
            {
                if (null != sm_tx_interaction_ad_3)
                {
                    if (VideoAdValidity.VALID == sm_tx_interaction_ad_3.checkValidity())
                    {
                        sm_tx_interaction_ad_3.showHalfScreenAD(i_activity);
                    }
                }

                if (null != sm_tx_interaction_ad_2)
                {
                    if (sm_tx_interaction_ad_2.isValid())
                    {
                        sm_tx_interaction_ad_2.show(i_activity);
                    }
                }

                return;
            }

            if (str_temp_SF1.contains(str_i_activity))
            {
                if (null != sm_tx_interaction_ad_3)
                {
                    if (VideoAdValidity.VALID == sm_tx_interaction_ad_3.checkValidity())
                    {
                        sm_tx_interaction_ad_3.showHalfScreenAD(i_activity);
                    }
                }

                if (null != sm_tx_interaction_ad_2)
                {
                    if (sm_tx_interaction_ad_2.isValid())
                    {
                        sm_tx_interaction_ad_2.show(i_activity);
                    }
                }

                return;
            }

            if (!str_temp_SF2.equals(""))
            {
                if (!str_temp_SF2.contains(str_i_activity))
                {
                    if (null != sm_tx_interaction_ad_3)
                    {
                        if (VideoAdValidity.VALID == sm_tx_interaction_ad_3.checkValidity())
                        {
                            sm_tx_interaction_ad_3.showHalfScreenAD(i_activity);
                        }
                    }

                    if (null != sm_tx_interaction_ad_2)
                    {
                        if (sm_tx_interaction_ad_2.isValid())
                        {
                            sm_tx_interaction_ad_2.show(i_activity);
                        }
                    }

                    return;
                }
            }
        }
        catch (Exception ignored)
        {

        }
    }


    /**
     * Installs application-wide callbacks once per process. Started and resumed activities then
     * run both interstitial checks, and resumed ones also update the current and active
     * references.
     */
    private void fn_registerActivityLifecycleCallbacks()
    {
        if (sm_AtomicBoolean_fn_registerActivityLifecycleCallbacks.get())
        {
            return;
        }

        sm_AtomicBoolean_fn_registerActivityLifecycleCallbacks.set(true);

        if (null != sm_activity_apk_current)
        {
            sm_activity_apk_current.clear();
        }
        // Both references start at the splash activity, so fn_sub_show_interaction_ad has a host
        // before any other activity resumes.
        sm_activity_apk_current = new WeakReference<>(this);

        if (null != sm_activity_apk_active)
        {
            sm_activity_apk_active.clear();
        }
        sm_activity_apk_active = new WeakReference<>(this);


        new Thread(() ->
        {
            try
            {
                // Unregisters any earlier callbacks before new ones are created, so repeated runs
                // leave a single set registered.
                getApplication().unregisterActivityLifecycleCallbacks(sm_ActivityLifecycleCallbacks);
                sm_ActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks()
                {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
                    {
                    }

                    // Both start and resume run the checks, so a single navigation can call each
                    // check twice; what shows depends on the held ads and their validity.
                    @Override
                    public void onActivityStarted(Activity activity)
                    {
                        fn_check_show_tt_interaction_ad(activity);

                        fn_check_show_tx_interaction_ad(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity)
                    {
                        if (null != sm_activity_apk_current)
                        {
                            sm_activity_apk_current.clear();
                        }
                        // The current reference is updated on every resume, so interstitials
                        // always use the foreground activity as their host.
                        sm_activity_apk_current = new WeakReference<>(activity);

                        if (null != sm_activity_apk_active)
                        {
                            sm_activity_apk_active.clear();
                        }
                        sm_activity_apk_active = new WeakReference<>(activity);

                        fn_check_show_tt_interaction_ad(activity);

                        fn_check_show_tx_interaction_ad(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity)
                    {
                        // Clears the active reference only when the paused activity is the one it
                        // holds, so an unrelated pause leaves it unchanged.
                        if (activity == sm_activity_apk_active.get())
                        {
                            sm_activity_apk_active.clear();
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity)
                    {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
                    {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity)
                    {
                    }
                };

                // Registration happens on this background thread, so callbacks can start only
                // after it has run.
                getApplication().registerActivityLifecycleCallbacks(sm_ActivityLifecycleCallbacks);
            }
            catch (Exception ignored)
            {

            }
        }).start();

    }

}
