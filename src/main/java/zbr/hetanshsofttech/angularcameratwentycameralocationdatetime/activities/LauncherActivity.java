/*
 * Runs the launch screen: it loads cached ad-unit and flag strings from the "bdcPref" preferences,
 * refreshes them from a remote text file when a network is up, and then decides whether to open
 * ActivityConnectVpn before moving on. The fetch, its failure paths and the offline path all end
 * in nextTOVPN. nextTOVPN hands carri_id and new_line to StartApplication, then either starts the
 * VPN screen with request code 100 or calls next. next runs the consent check, and goToMain then
 * picks between an app-open ad waited for by a CountDownTimer and a splash interstitial. Every
 * path ends in nextActivity, which opens StartActivity and finishes this screen.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrario.angularcamera.databinding.ActivityLauncherBinding;
import com.bradaza.hydraclient.StartApplication;
import com.bradaza.hydraclient.activity.ActivityConnectVpn;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;

public class LauncherActivity extends AppCompatActivity {
    /**
     * Set from the "isConnect" extra that ActivityConnectVpn returns in onActivityResult, and
     * stays false until that screen returns.
     */
    public static Boolean isVpnConnected=false;
    /**
     * True when the VPN screen should be opened. A v_flag of "1" forces it; otherwise the country
     * match in nextTOVPN sets it, inverted when iscountryListRevers is "1".
     */
    public static boolean hasMatch=false;
    /**
     * In goToMain, "0" selects the app-open ad path. Any other value, including the stored default
     * "11", selects the splash interstitial.
     */
    public static String isShowInterestialSplash="0";
    /**
     * The initializers from here down are overwritten in getOnlineIds by stored values, which
     * default to "11" (or "1" for finish_flg) when no value has been saved yet.
     */
    public static String ads_loading_flg="1";
    public static String ads_loading_flg_all="0";
    public static String banner_creation="11";
    public static String banner_main="11";
    public static String fullscreen_preload="11";
    public static String fullscreen_exit="11";
    /**
     * Used as the ad unit id when loadInterstitial loads the splash interstitial.
     */
    public static String fullscreen_splash="11";
    public static String fullscreen_main="11";
    public static String fullscreen_preview="11";
    public static String fullscreen_map="11";
    public static String fullscreen_setting="11";
    public static String fullscreen_home_setting="11";
    public static String fullscreen_start="11";
    public static String fullscreen_camera="11";
    public static String fullscreen_editor="11";
    public static String fullscreen_creation="11";
    public static String fullscreen_v="11";
    public static String nativeid_v="11";
    public static String nativeid_start="11";
    public static String nativeid_setting="11";
    public static String nativeid_home_setting="11";
    /**
     * v_flag, v_btn, iscountryListRevers, carri_id and new_line are never read from or written to
     * preferences. A launch without a successful fetch therefore keeps these initializers, so
     * v_flag stays "0".
     */
    public static String v_flag="0";
    public static String v_btn="0";
    public static String iscountryListRevers="0";
    /**
     * Handed to StartApplication.key in nextTOVPN before initHydra is called.
     */
    public static String carri_id="";
    public static String finish_flg="1";
    public static String new_line="";


    public static String appopen="11";
    /**
     * Passed to ConsentSDK as the publisher id in initConsentSDK, so it must be loaded before next
     * runs.
     */
    public static String pubid="11";
    private ConsentSDK consentSDK;
    /**
     * Whole seconds left on the app-open ad timer, rounded up in onTick; goToMain and onFinish
     * reset it to 0.
     */
    private long secondsRemaining;
    private ActivityLauncherBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made fullscreen before the content view is set, so the splash layout is
        // laid out without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The binding must exist before initUI, which draws into binding.ivGIF.
        binding = ActivityLauncherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initUI();
    }

    // Vpn search: comma separated country codes
    String countryList="";


    private void initUI() {


// Plays the loading GIF while the configuration request is in flight.
Glide.with(this).asGif().load(R.drawable.s0_loading).into(binding.ivGIF);


            // Starts the config load; every path through it ends in nextTOVPN.
            getOnlineIds();


    }

    /**
     * Loads the cached values first, so a failed or skipped fetch still leaves usable settings,
     * then asks the server for fresh ones.
     */
    private void getOnlineIds() {
        // The editor is kept in a field because the network callback writes through it later.
        sharedPreferences = getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        isShowInterestialSplash = (sharedPreferences.getString("isShowInterestialSplash","11"));
        ads_loading_flg = (sharedPreferences.getString("ads_loading_flg","11"));
        ads_loading_flg_all = (sharedPreferences.getString("ads_loading_flg_all","11"));

        banner_creation = (sharedPreferences.getString("banner_creation","11"));
        banner_main = (sharedPreferences.getString("banner_main","11"));
        fullscreen_preload = (sharedPreferences.getString("fullscreen_preload","11"));
        fullscreen_exit = (sharedPreferences.getString("fullscreen_exit","11"));
        fullscreen_splash = (sharedPreferences.getString("fullscreen_splash","11"));
        fullscreen_main = (sharedPreferences.getString("fullscreen_main","11"));
        fullscreen_preview = (sharedPreferences.getString("fullscreen_preview","11"));
        fullscreen_map = (sharedPreferences.getString("fullscreen_map","11"));
        fullscreen_setting = (sharedPreferences.getString("fullscreen_setting","11"));
        fullscreen_home_setting = (sharedPreferences.getString("fullscreen_home_setting","11"));
        fullscreen_start = (sharedPreferences.getString("fullscreen_start","11"));
        fullscreen_camera = (sharedPreferences.getString("fullscreen_camera","11"));
        fullscreen_editor = (sharedPreferences.getString("fullscreen_editor","11"));
        fullscreen_creation = (sharedPreferences.getString("fullscreen_creation","11"));

        fullscreen_v = (sharedPreferences.getString("fullscreen_v","11"));
        nativeid_v = (sharedPreferences.getString("nativeid_v","11"));
        nativeid_start = (sharedPreferences.getString("nativeid_start","11"));
        nativeid_setting = (sharedPreferences.getString("nativeid_setting","11"));
        nativeid_home_setting = (sharedPreferences.getString("nativeid_home_setting","11"));
        finish_flg = (sharedPreferences.getString("finish_flg","1"));

        appopen = (sharedPreferences.getString("appopen","11"));
        pubid = (sharedPreferences.getString("pubid","11"));

        // With no connected network the fetch is skipped and the cached values are used directly.
        if(isNetworkAvailable())
        {
        try {
            OkHttpClient client = new OkHttpClient();
            // The URL is the stored "config_url" base followed by the package name and "V6.txt".
            // For example, base "h/" and package "a.b" give "h/a.bV6.txt".
            String url=sharedPreferences.getString("config_url","https://config-host.example/")+getPackageName()+"V6.txt";
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // enqueue runs the request off the main thread, so each callback path posts nextTOVPN
            // through runOnUiThread, because that method starts activities.
            client.newCall(request).enqueue(new Callback() {
                // On a network error the values loaded from preferences stay in effect.
                @Override public void onFailure(Call call, IOException e) {runOnUiThread(new Runnable() { @Override public void run() {

                    nextTOVPN();

                }});
                }

                @Override public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        // continue with the stored values, otherwise the launcher never moves on
                        runOnUiThread(new Runnable() { @Override public void run() { nextTOVPN();}});
                        // The response is closed before the throw so its connection is released.
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }

                    // Response headers are only printed to standard output; nothing below uses
                    // them.
                    Headers responseHeaders = response.headers();
                    for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                        System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                    }

                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only once.
                    String responseBody = response.body().string();

                    // Trimming drops leading and trailing whitespace, so the first key and the
                    // last value carry no stray newline.
                    responseBody = responseBody.trim();
                    responseBody = responseBody.trim();
                    // entries look like "key$value", separated by '#'
                    String[] entries = responseBody.split("#");
                    // Example: "banner_main$abc#v_flag$1" gives two entries, which set banner_main
                    // to "abc" and v_flag to "1". When a key appears twice, the later entry wins.
                    for (int i = 0; i < entries.length; i++) {

                        // An entry with no '$' or an empty value yields a one-element array. It
                        // is skipped, so its key keeps its previous value.
                        String key = entries[i].split("\\$")[0].trim();
                        // This length check runs before the switch, so index [1] exists in every
                        // case below. In "k$a$b" only "a" is taken, and any key with no case is
                        // ignored.
                        if (entries[i].split("\\$").length < 2) continue;

                        switch (key) {

                            case "isShowInterestialSplash":
                                isShowInterestialSplash = (entries[i].split("\\$")[1].trim());
                                break;
                            case "ads_loading_flg":
                                ads_loading_flg = (entries[i].split("\\$")[1].trim());
                                break;
                            case "ads_loading_flg_all":
                                ads_loading_flg_all = (entries[i].split("\\$")[1].trim());
                                break;
                            case "banner_creation":
                                banner_creation = (entries[i].split("\\$")[1].trim());
                                break;
                            case "banner_main":
                                banner_main = (entries[i].split("\\$")[1].trim());
                                break;

                            case "fullscreen_preload":
                                fullscreen_preload = (entries[i].split("\\$")[1].trim());
                                break;

                            case "fullscreen_splash":
                                fullscreen_splash = (entries[i].split("\\$")[1].trim());
                                break;

                            case "fullscreen_exit":
                                fullscreen_exit = (entries[i].split("\\$")[1].trim());
                                break;

                            case "fullscreen_main":
                                fullscreen_main = (entries[i].split("\\$")[1].trim());
                                break;

                            case "fullscreen_start":
                                fullscreen_start = (entries[i].split("\\$")[1].trim());
                                break;
                            case "fullscreen_preview":
                                fullscreen_preview = (entries[i].split("\\$")[1].trim());
                                break;
                            case "fullscreen_map":
                                fullscreen_map = (entries[i].split("\\$")[1].trim());
                                break;
                            case "fullscreen_setting":
                                fullscreen_setting = (entries[i].split("\\$")[1].trim());
                                break;
                            case "fullscreen_home_setting":
                                fullscreen_home_setting = (entries[i].split("\\$")[1].trim());
                                break;
                            case "fullscreen_camera":
                                fullscreen_camera = (entries[i].split("\\$")[1].trim());
                                break;
                            case "fullscreen_editor":
                                fullscreen_editor = (entries[i].split("\\$")[1].trim());
                                break;
                            case "fullscreen_creation":
                                fullscreen_creation = (entries[i].split("\\$")[1].trim());
                                break;

                            case "fullscreen_v":
                                fullscreen_v = (entries[i].split("\\$")[1].trim());
                                break;
                            case "nativeid_v":
                                nativeid_v = (entries[i].split("\\$")[1].trim());
                                break;
                            case "nativeid_start":
                                nativeid_start = (entries[i].split("\\$")[1].trim());
                                break;
                            case "nativeid_setting":
                                nativeid_setting = (entries[i].split("\\$")[1].trim());
                                break;
                            case "nativeid_home_setting":
                                nativeid_home_setting = (entries[i].split("\\$")[1].trim());
                                break;
                            case "finish_flg":
                                finish_flg = (entries[i].split("\\$")[1].trim());
                                break;
                            case "v_flag":
                                v_flag = (entries[i].split("\\$")[1].trim());
                                break;
                            case "v_btn":
                                v_btn = (entries[i].split("\\$")[1].trim());
                                break;
                            case "iscountryListRevers":
                                try { iscountryListRevers = (entries[i].split("\\$")[1].trim());
                                }catch (Exception e){}
                                break;
                            case "carri_id":
                                try { carri_id = (entries[i].split("\\$")[1].trim());
                                }catch (Exception e){}
                                break;
                            case "appopen":
                                appopen = (entries[i].split("\\$")[1].trim());
                                break;
                            case "pubid":
                                pubid = (entries[i].split("\\$")[1].trim());
                                break;
                            case "country":
                                // Country values go straight into StartApplication statics and are
                                // logged; they are not stored in preferences.
                                StartApplication.country = (entries[i].split("\\$")[1].trim());

                                Log.d("country",StartApplication.country);
                                break;
                            case "country_inside":
                               StartApplication.country_inside = (entries[i].split("\\$")[1].trim());
                                Log.d("countryinside",StartApplication.country_inside);
                                break;
                            case "new_line":
                                try { new_line = (entries[i].split("\\$")[1].trim());
                                }catch (Exception e){}
                                break;
                            // Lower-case codes without spaces are needed here, because nextTOVPN
                            // compares them exactly with getUserCountry's result.
                            case "countryList":
                                try { countryList=(entries[i].split("\\$")[1].trim());
                                }catch (Exception e){}
                                break;
                        }

                    }
                    // Only the keys read at the top of getOnlineIds are written back, so they
                    // become the fallback for the next launch.
                    myEdit.putString("isShowInterestialSplash", isShowInterestialSplash);
                    myEdit.putString("ads_loading_flg", ads_loading_flg);
                    myEdit.putString("ads_loading_flg_all", ads_loading_flg_all);

                    myEdit.putString("banner_creation", banner_creation);
                    myEdit.putString("banner_main", banner_main);

                    myEdit.putString("fullscreen_preload", fullscreen_preload);
                    myEdit.putString("fullscreen_splash", fullscreen_splash);
                    myEdit.putString("fullscreen_exit", fullscreen_exit);
                    myEdit.putString("fullscreen_start", fullscreen_start);
                    myEdit.putString("fullscreen_camera", fullscreen_camera);
                    myEdit.putString("fullscreen_editor", fullscreen_editor);
                    myEdit.putString("fullscreen_creation", fullscreen_creation);
                    myEdit.putString("fullscreen_main", fullscreen_main);
                    myEdit.putString("fullscreen_preview", fullscreen_preview);
                    myEdit.putString("fullscreen_map", fullscreen_map);
                    myEdit.putString("fullscreen_setting", fullscreen_setting);
                    myEdit.putString("fullscreen_home_setting", fullscreen_home_setting);
                    myEdit.putString("fullscreen_v", fullscreen_v);
                    myEdit.putString("nativeid_v", nativeid_v);
                    myEdit.putString("nativeid_start", nativeid_start);
                    myEdit.putString("nativeid_setting", nativeid_setting);
                    myEdit.putString("nativeid_home_setting", nativeid_home_setting);


                    myEdit.putString("finish_flg", finish_flg);
                    myEdit.putString("appopen", appopen);
                    myEdit.putString("pubid", pubid);

                    // commit writes synchronously on this background thread, so the values are on
                    // disk before nextTOVPN is posted.
                    myEdit.commit();
                    runOnUiThread(new Runnable() { @Override public void run() { nextTOVPN();}});
                }
            });
        }catch(Exception e){nextTOVPN();}

        }else {nextTOVPN();}
    }

    /**
     * Decides whether to show the VPN screen. Both branches reach next, either directly or through
     * onActivityResult.
     */
    void nextTOVPN() {

        // StartApplication.newline and key are set before initHydra is called.
        StartApplication.newline=new_line;
        StartApplication.key = carri_id;
        StartApplication.initHydra();

        // A v_flag of "1" skips the country check and always opens the VPN screen.
        if (v_flag.equalsIgnoreCase("1")) {
            hasMatch=true;
            // Request code 100 is what onActivityResult waits for before it continues with next.
            startActivityForResult(new Intent(getApplicationContext(), ActivityConnectVpn.class), 100);
        }
        else {
            final String[] countries = countryList.split(",");
            //here get user_country
            String user_country = getUserCountry(LauncherActivity.this);

                if(user_country!=null)
            {
                // Any exception here leaves hasMatch at whatever value it already had.
                try{
                 hasMatch = Arrays.asList(countries).contains(user_country);
                // Reversing turns the list into an exclusion list: a device country not in the
                // list then opens the VPN screen.
                if(iscountryListRevers.equalsIgnoreCase("1"))
                {
                    if(hasMatch){

                        hasMatch=false;
                    }
                    else {

                        hasMatch=true;
                    }
                }
                }catch (Exception e){}

                if (hasMatch == true) {
                    startActivityForResult(new Intent(getApplicationContext(), ActivityConnectVpn.class), 100);
                } else {
                    next();
                }
            }
            else {
                // With no detectable country the VPN screen is skipped, whether or not the list is
                // reversed.
                next();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            // The "isConnect" extra defaults to false when ActivityConnectVpn does not set it.
            LauncherActivity.isVpnConnected = data.getBooleanExtra("isConnect", false);
            next();
        }
    }

    void next()

    {
        // A new ConsentSDK is built on each call, using the pubid loaded by getOnlineIds.
        initConsentSDK(getApplicationContext());
        // The consent dialog is skipped when consent was already recorded, when offline, or when
        // the user is outside the EEA. Any of these leads straight to goToMain.
        if(isConsentDone()||!isNetworkAvailable()|| !ConsentSDK.isUserLocationWithinEea(getApplicationContext())) {
        goToMain();
    }
        else { consentSDK.checkConsent(
                new ConsentSDK.ConsentCallback() {
                    @Override
                    public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                        // Consent is recorded first, so isConsentDone skips the dialog on later
                        // launches. Then the dialog held in ConsentSDK.Builder.dialog is
                        // dismissed.
                        setPref();
                        ConsentSDK.Builder.dialog.dismiss();
                        goToMain();
                    }
                });
    }


    }

    public void goToMain()
    { if(isShowInterestialSplash.equalsIgnoreCase("0")) {

        // The countdown counter is reset before the timer starts.
        secondsRemaining = 0;
        // If no app-open ad is cached, loading one starts now, and the timer polls for the result
        // each second.
        if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable())
        {
            //ad is not available
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(LauncherActivity.this);
        }


        // The wait is capped at 300 seconds; onFinish then moves on either way.
        createTimer(300);
    }else {
        loadInterstitial();

    }
    }

    /**
     * Tries the SIM country first, then the network country on phones that are not CDMA. Codes are
     * accepted only when exactly two letters long and returned lower-cased; any exception or
     * missing code gives null.
     */
    public String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            }
            else if(tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) // not a CDMA device
            {
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) { }
        return null;
    }

    private void loadInterstitial() {

        // The request comes from ConsentSDK.getAdRequest, so it follows the stored consent choice.
        InterstitialAd.load(LauncherActivity.this,fullscreen_splash, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        MyApplication.needToShow=false;

                        nextActivity();

                    }


                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        MyApplication.needToShow=false;

                        nextActivity();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {



                    }
                });
                // needToShow is raised just before show and cleared in both the dismiss and the
                // failed-to-show callbacks.
                MyApplication.needToShow=true;

                interstitialAd.show(LauncherActivity.this);

            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                // A load failure leads straight on without showing an ad.
                nextActivity();


            }
        });


    }

    /**
     * Common exit of every ad path. It starts a preload through AndroidUtils.loadInterstitial,
     * opens StartActivity, and finishes so the launcher leaves the back stack.
     */
    private void nextActivity() {

            AndroidUtils.loadInterstitial(getApplicationContext());

        Intent mainIntent = new Intent(this, StartActivity.class);
        startActivity(mainIntent);
        finish();
    }


    /**
     * Polls once a second for the app-open ad. Each branch checks secondsRemaining < seconds, so
     * the first tick is skipped. With seconds 300, 299,990 ms left gives 299+1=300, which is not
     * below 300; a second later 298,990 gives 299, which is.
     */
    private void createTimer(long seconds) {

        new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
                // If the network drops while waiting, the app moves on without an ad and stops the
                // timer.
                if (secondsRemaining < seconds &&!isNetworkAvailable()) {


                    MyApplication.needToShow = false;

                    nextActivity();
                    cancel();
                    return;


                }    if (secondsRemaining < seconds &&((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd())
                {

                    // A failed ad load ends the wait; isFaildLoadingAd is reset to false before
                    // moving on.
                    MyApplication.needToShow = false;

                    ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd=false;
                    nextActivity();
                    cancel();
                    return;
                } else if (secondsRemaining < seconds && ((MyApplication) getApplication()).appOpenAdManager.isAdAvailable())
                {

                    // Once an ad is ready it is shown, and nextActivity runs from the completion
                    // listener. cancel stops any further ticks.
                    Application application = getApplication();

                    if (application instanceof MyApplication) {
                        ((MyApplication) application).showAdIfAvailable(LauncherActivity.this, new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                MyApplication.needToShow = false;

                                nextActivity();
                            }
                        });
                    } else {
                        // If the application object is not a MyApplication, there is no ad manager
                        // to show through, so the app moves on directly.
                        MyApplication.needToShow = false;

                        nextActivity();
                    }
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Reached only after the full wait without an earlier exit; it still tries to show
                // any available ad before moving on.
                secondsRemaining = 0;

                Application application = getApplication();

                if (!(application instanceof MyApplication)) {
                    MyApplication.needToShow = false;

                    nextActivity();
                    return;
                }
                ((MyApplication) application).showAdIfAvailable(LauncherActivity.this, new MyApplication.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {

                        MyApplication.needToShow = false;

                        nextActivity();
                    }
                });
            }
        }.start();

    }
    /**
     * Returns true only when an active network exists and reports itself as connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Builds the consent helper with the privacy policy string resource and the configured
     * publisher id. It must run before consentSDK.checkConsent is used in next.
     */
    private void initConsentSDK(Context context) {
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(getString(R.string.privacy)) // privacy policy url
                .addPublisherId(pubid) // admob publisher id
                .build();


    }


    /**
     * The "bdcPref" store, assigned in getOnlineIds.
     */
    SharedPreferences sharedPreferences;

    SharedPreferences.Editor myEdit;

    /**
     * Consent is kept in a separate "consentpreff" file. apply writes asynchronously, while the
     * in-memory value is visible at once.
     */
    void setPref()

    {
        SharedPreferences sharedPreferences = getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }
    /**
     * Reads the flag set by setPref, defaulting to false, so the consent check runs on a fresh
     * install.
     */
    boolean isConsentDone()

    {
        SharedPreferences sharedPreferences = getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
        return  sharedPreferences.getBoolean("isDone",false);


    }

    public void navigate() {

    }
}
