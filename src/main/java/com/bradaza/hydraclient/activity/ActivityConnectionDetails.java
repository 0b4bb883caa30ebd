/*
 * Shows the live VPN state and traffic and lets the user connect or disconnect, with a native ad
 * on screen and an interstitial on leaving. onCreate registers the activity with UnifiedSDK as
 * both traffic and state listener, sets a first result and draws the state read directly from the
 * SDK. From then on vpnStateChanged and onTrafficUpdate redraw the screen. A tap goes through
 * connectOrDisconnect, which stops the VPN or hands over to ActivityConnectVpn.connect, and its
 * callback redraws from the live state. The "isConnect" result is rebuilt after every state change
 * and every finished tap. durationTicker and handler share the main thread, and onDestroy undoes
 * the registrations, the posts and the ad.
 */
package com.bradaza.hydraclient.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.sdk.UnifiedSDK;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bradaza.hydraclient.R;
import com.bradaza.hydraclient.StartApplication;
import com.bradaza.hydraclient.databinding.ActivityConnectionDetailsBinding;
import com.bradaza.hydraclient.utils.Protection_Converter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the VPN state on img_connet, and while connected the bytes in and out, the connected
 * time, the time the last packet came in and the traffic line. Tapping img_connet disconnects, or
 * connects to StartApplication.country_inside. Back shows the "fullscreen_Vpn" interstitial, then
 * returns "isConnect".
 */
public class ActivityConnectionDetails extends AppCompatActivity implements TrafficListener, VpnStateListener {
    private ActivityConnectionDetailsBinding binding;
    /**
     * Only durationTicker is posted here, so removeCallbacksAndMessages(null) in onDestroy stops
     * the ticking and nothing else.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a field because onNativeAdLoaded asks it whether loading has finished.
     */
    private AdLoader adLoader;
    /** The native ad on screen, destroyed when another replaces it or the screen goes. */
    private NativeAd shownNativeAd;
    /** Bytes received at the last traffic update, to tell when a new packet came in. */
    private long lastBytesRx = 0;

    /** Refreshes durationTv every second while connected. */
    private final Runnable durationTicker = new Runnable() {
        @Override
        public void run() {
            showDuration();
            // Reposts itself, so once started it keeps ticking until showState or onDestroy
            // removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConnectionDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs before anything below reads StartApplication.unifiedSDK through currentState.
        StartApplication.initHydra();
        binding.include.imgBackHydra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header's back icon goes through onBackPressed, so it also passes through the
                // interstitial.
                onBackPressed();
            }
        });
        binding.imgConnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectOrDisconnect();
            }
        });
        binding.flNativeAds.setVisibility(View.GONE);
        initNativeAdvanceAds();
        // Both registrations are static on UnifiedSDK and are removed in onDestroy, so a closed
        // screen is no longer called back.
        UnifiedSDK.addTrafficListener(this);
        UnifiedSDK.addVpnStateListener(this);
        // Set at once, so leaving before any state change still returns "isConnect".
        setConnectResult();
        // The first frame comes from a direct read of the state rather than from a listener call.
        showState(currentState());
    }

    @Override
    protected void onDestroy() {
        UnifiedSDK.removeTrafficListener(this);
        UnifiedSDK.removeVpnStateListener(this);
        // Stops the durationTicker chain so it does not outlive the views it writes to.
        handler.removeCallbacksAndMessages(null);
        if (shownNativeAd != null) {
            shownNativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * A "fullscreen_Vpn" unit of "11", or none, skips the interstitial. Otherwise it is loaded
     * behind a progress dialog, and the screen closes once it fails to load or show or is
     * dismissed.
     */
    @Override
    public void onBackPressed() {
        // The ad unit id comes from the caller's Intent, and the "11" check ignores case.
        String fullscreenId = getIntent().getStringExtra("fullscreen_Vpn");
        if (fullscreenId == null || fullscreenId.equalsIgnoreCase("11")) {
            finishWithResult();
            return;
        }
        // Not cancelable, so back cannot dismiss the dialog while the ad is loading.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Showing Ads...");
        progressDialog.show();
        InterstitialAd.load(this, fullscreenId, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The dialog goes before the ad is shown so it does not stay behind it.
                progressDialog.dismiss();
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finishWithResult();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finishWithResult();
                    }
                });
                // Shows the ad, and the screen closes only from the dismissed or failed-to-show
                // callbacks above.
                interstitialAd.show(ActivityConnectionDetails.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A load failure closes the screen without an ad.
                progressDialog.dismiss();
                finishWithResult();
            }
        });
    }

    private void finishWithResult() {
        setConnectResult();
        finish();
    }

    private void setConnectResult() {
        Intent data = new Intent();
        // Reads the live SDK state rather than StartApplication.isVpnConnected, so the result
        // matches the VPN at the moment it is set.
        data.putExtra("isConnect", ActivityConnectVpn.isConnected());
        setResult(RESULT_OK, data);
    }

    private VPNState currentState() {
        // With no SDK instance it reports IDLE, so a tap calls connect, which then reports "VPN is
        // not set up" through the callback.
        return StartApplication.unifiedSDK == null
                ? VPNState.IDLE : StartApplication.unifiedSDK.getVPN().getState();
    }

    private void connectOrDisconnect() {
        VPNState state = currentState();
        // Both outcomes do the same thing: re-enable the button, refresh the result and redraw
        // from the live state, because a failed stop or connect can leave any state.
        CompletableCallback done = new CompletableCallback() {
            @Override
            public void complete() {
                binding.imgConnet.setEnabled(true);
                setConnectResult();
                showState(currentState());
            }

            @Override
            public void error(VpnException e) {
                binding.imgConnet.setEnabled(true);
                setConnectResult();
                showState(currentState());
            }
        };
        // Only CONNECTED and IDLE act; in any other state a tap does nothing, so no second
        // operation starts mid-transition.
        if (state == VPNState.CONNECTED) {
            // The button stays disabled until done runs.
            binding.imgConnet.setEnabled(false);
            StartApplication.isVpnConnected = false;
            // The notification service stops itself when it sees DISCONNECTING.
            StartApplication.unifiedSDK.getVPN().stop(done);
        } else if (state == VPNState.IDLE) {
            binding.imgConnet.setEnabled(false);
            // Uses country_inside, not the country that ActivityConnectVpn's own screen connects
            // to.
            ActivityConnectVpn.connect(this, StartApplication.country_inside, done);
        }
    }

    private void showState(VPNState state) {
        // Removing first keeps at most one ticker chain, whichever branch follows.
        handler.removeCallbacks(durationTicker);
        if (state == VPNState.CONNECTED) {
            binding.imgConnet.setImageResource(R.drawable.connected);
            binding.connectionInfoHolder.setVisibility(View.VISIBLE);
            // Run directly so the time appears at once, and it then reposts itself every second.
            durationTicker.run();
        } else {
            binding.imgConnet.setImageResource(R.drawable.disconnect_logo);
            binding.connectionInfoHolder.setVisibility(View.GONE);
            // Reset so that after a reconnect the first received bytes count as a new packet.
            lastBytesRx = 0;
            showTraffic(0, 0);
            binding.lastPacketReceiveTv.setText("-");
            // showDuration reads the live state, and outside CONNECTED it writes 00:00:00.
            showDuration();
        }
    }

    private void showTraffic(long bytesTx, long bytesRx) {
        // With si false the units are powers of 1024, so 1536 bytes become "1.5 KiB".
        String up = Protection_Converter.humanReadableByteCountOld(bytesTx, false);
        String down = Protection_Converter.humanReadableByteCountOld(bytesRx, false);
        binding.byteInTv.setText(down);
        binding.byteOutTv.setText(up);
        // traffic_stats gets the sent text first, then the received text.
        binding.traffic.setText(getString(R.string.traffic_stats, up, down));
    }

    private void showDuration() {
        long seconds = 0;
        if (currentState() == VPNState.CONNECTED) {
            long since = StartApplication.unifiedSDK.getVPN().getConnectedSince();
            // getConnectedSince is subtracted from elapsedRealtime, and Math.max clamps a negative
            // gap to zero; for example a gap of 3725000 ms gives 3725 s.
            seconds = Math.max(0, (SystemClock.elapsedRealtime() - since) / 1000);
        }
        // 3725 s becomes 3725/3600 = 1 h, 3725/60 % 60 = 2 min and 3725 % 60 = 5 s, shown as
        // "01:02:05".
        binding.durationTv.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    public void onTrafficUpdate(long bytesTx, long bytesRx) {
        // Updates outside CONNECTED are dropped, so the zeroed display set by showState stays.
        if (currentState() != VPNState.CONNECTED) {
            return;
        }
        showTraffic(bytesTx, bytesRx);
        // Only a rise in the received total counts as a new packet; for example totals of 500, 500
        // and 700 change the time only at 700.
        if (bytesRx > lastBytesRx) {
            lastBytesRx = bytesRx;
            // Records the local time of this update, not a time carried by the packet.
            binding.lastPacketReceiveTv.setText(
                    new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
        }
    }

    @Override
    public void vpnStateChanged(VPNState vpnState) {
        // The result is refreshed before the redraw, so leaving right after a change returns the
        // new state.
        setConnectResult();
        showState(vpnState);
    }

    @Override
    public void vpnError(VpnException e) {
    }

    /**
     * Asset views are registered once, before the first load. The container stays GONE until an
     * ad arrives.
     */
    private void initNativeAdvanceAds() {
        // The asset views must be registered with adView before setNativeAd, which
        // populateNativeAdView calls last.
        binding.adView.setMediaView(binding.adMedia);
        binding.adView.setHeadlineView(binding.adHeadline);
        binding.adView.setBodyView(binding.adBody);
        binding.adView.setCallToActionView(binding.adCallToAction);
        binding.adView.setIconView(binding.adIcon);
        binding.adView.setStarRatingView(binding.adStars);
        binding.adView.setAdvertiserView(binding.adAdvertiser);
        loadNativeAds();
    }

    private void loadNativeAds() {
        String nativeId = getIntent().getStringExtra("NativeVpnid");
        // Without a "NativeVpnid" extra no ad is requested and flNativeAds stays GONE.
        if (nativeId == null) {
            return;
        }
        // Video in the native ad starts with sound.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        adLoader = new AdLoader.Builder(this, nativeId)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only reaches the base listener, so flNativeAds stays GONE.
                        super.onAdFailedToLoad(loadAdError);
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Only an ad arriving after loading has finished is shown.
                        if (!adLoader.isLoading()) {
                            // The old ad is destroyed before its reference is replaced, since only
                            // the field keeps it.
                            if (shownNativeAd != null) shownNativeAd.destroy();
                            shownNativeAd = nativeAd;
                            binding.flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd);
                        }
                    }
                })
                .build();
        // The request comes from ConsentSDK, the same source the interstitial uses.
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Headline, body and call-to-action are always filled. Icon, rating and advertiser are set
     * INVISIBLE when missing, which keeps the card's size.
     */
    private void populateNativeAdView(NativeAd nativeAd) {
        binding.adHeadline.setText(nativeAd.getHeadline());
        binding.adBody.setText(nativeAd.getBody());
        binding.adCallToAction.setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            binding.adIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.adIcon.setImageDrawable(icon.getDrawable());
            binding.adIcon.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            binding.adStars.setVisibility(View.INVISIBLE);
        } else {
            // The star rating arrives as a Double and is converted for RatingBar.
            binding.adStars.setRating(nativeAd.getStarRating().floatValue());
            binding.adStars.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            binding.adAdvertiser.setVisibility(View.INVISIBLE);
        } else {
            binding.adAdvertiser.setText(nativeAd.getAdvertiser());
            binding.adAdvertiser.setVisibility(View.VISIBLE);
        }
        // Hands the ad to adView only after every asset view has been filled.
        binding.adView.setNativeAd(nativeAd);
    }
}
