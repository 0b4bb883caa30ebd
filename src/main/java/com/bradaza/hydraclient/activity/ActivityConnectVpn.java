package com.bradaza.hydraclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.bradaza.hydraclient.R;
import com.bradaza.hydraclient.StartApplication;
import com.bradaza.hydraclient.services.Protection_NotificationService;

/**
 * Offers VPN protection before the app starts. Protect now logs in when needed, connects to
 * StartApplication.country and starts the notification service; skip, back or a failure leave it
 * off. The result Intent always carries "isConnect", which the caller reads without a null check.
 */
public class ActivityConnectVpn extends AppCompatActivity {
    /** How often and how many times a login started by StartApplication.loginvpn is awaited. */
    private static final long LOGIN_CHECK_MS = 100;
    private static final int LOGIN_CHECKS = 100;
    /**
     * Application context of the last connect, kept for offProtectionOnExit, which is called
     * without a Context.
     */
    private static Context appContext;

    View protectNow, skipNow, progressBar;
    TextView textImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_vpn);
        protectNow = findViewById(R.id.protect_now);
        skipNow = findViewById(R.id.skip_now);
        textImage = findViewById(R.id.text_image);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(StartApplication.newline)) {
            textImage.setText(StartApplication.newline);
        }
        // Set before any choice, so every way out of this screen hands back "isConnect".
        setConnectResult(false);
        protectNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                protectNow();
            }
        });
        skipNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult(false);
            }
        });
    }

    private void protectNow() {
        protectNow.setEnabled(false);
        skipNow.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        connect(this, StartApplication.country, new CompletableCallback() {
            @Override
            public void complete() {
                finishWithResult(true);
            }

            @Override
            public void error(VpnException e) {
                Log.e("ActivityConnectVpn", "connect failed: " + e.getMessage());
                progressBar.setVisibility(View.GONE);
                finishWithResult(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWithResult(isConnected());
    }

    private void setConnectResult(boolean connected) {
        Intent data = new Intent();
        data.putExtra("isConnect", connected);
        setResult(RESULT_OK, data);
    }

    private void finishWithResult(boolean connected) {
        setConnectResult(connected);
        finish();
    }

    /** True while the VPN of StartApplication's SDK instance is connected. */
    public static boolean isConnected() {
        return StartApplication.unifiedSDK != null
                && StartApplication.unifiedSDK.getVPN().getState() == VPNState.CONNECTED;
    }

    /**
     * Logs in through StartApplication.loginvpn unless already logged in, connects to country
     * and starts Protection_NotificationService. callback gets complete once connected, error
     * when the SDK is not set up, the login does not finish or the connection fails.
     */
    public static void connect(Activity activity, final String country,
                               final CompletableCallback callback) {
        final Context context = activity.getApplicationContext();
        appContext = context;
        StartApplication.initHydra();
        if (StartApplication.unifiedSDK == null) {
            callback.error(new VpnException("VPN is not set up"));
            return;
        }
        if (!StartApplication.islogin) {
            StartApplication.loginvpn();
        }
        awaitLogin(new Handler(Looper.getMainLooper()), LOGIN_CHECKS, new Runnable() {
            @Override
            public void run() {
                StartApplication.unifiedSDK.getVPN().start(country, new CompletableCallback() {
                    @Override
                    public void complete() {
                        StartApplication.isVpnConnected = true;
                        ContextCompat.startForegroundService(context,
                                new Intent(context, Protection_NotificationService.class));
                        callback.complete();
                    }

                    @Override
                    public void error(VpnException e) {
                        StartApplication.isVpnConnected = false;
                        callback.error(e);
                    }
                });
            }
        }, callback);
    }

    private static void awaitLogin(final Handler handler, final int checksLeft,
                                   final Runnable loggedIn, final CompletableCallback callback) {
        if (StartApplication.islogin) {
            loggedIn.run();
        } else if (checksLeft == 0) {
            callback.error(new VpnException("Login did not finish"));
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    awaitLogin(handler, checksLeft - 1, loggedIn, callback);
                }
            }, LOGIN_CHECK_MS);
        }
    }

    /**
     * Stops the VPN unless it is already idle or stopping, and the notification service when it
     * runs. Called by the exit screen and by the service's own onDestroy, where isActive is
     * already false, so the service is not stopped twice.
     */
    public static void offProtectionOnExit() {
        if (StartApplication.unifiedSDK != null) {
            VPNState state = StartApplication.unifiedSDK.getVPN().getState();
            if (state != VPNState.IDLE && state != VPNState.DISCONNECTING) {
                StartApplication.unifiedSDK.getVPN().stop(null);
            }
        }
        StartApplication.isVpnConnected = false;
        if (Protection_NotificationService.isActive && appContext != null) {
            appContext.stopService(new Intent(appContext, Protection_NotificationService.class));
        }
    }
}
