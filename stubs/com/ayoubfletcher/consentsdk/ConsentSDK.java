// Stand-in for the consent library com.ayoubfletcher.consentsdk.ConsentSDK (not served): the EEA
// decision is made from the device's country, the consent dialog offers personalised or
// non-personalised ads, the choice is kept in SharedPreferences and handed to the callback, and
// getAdRequest builds the (stand-in) AdRequest from it.
package com.ayoubfletcher.consentsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ConsentSDK {

    private static final String PREFS = "consent_sdk";
    private static final String KEY_CHOICE = "ads_consent";
    private static final String PERSONALIZED = "personalized";
    private static final String NON_PERSONALIZED = "non_personalized";

    /**
     * The EEA: the 27 EU members plus Iceland, Liechtenstein and Norway (ISO 3166 codes, so Greece
     * is GR). The United Kingdom and Switzerland are not EEA members and are not listed.
     */
    private static final Set<String> EEA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO"));

    private final Context context;
    private final String logTag;
    private final String privacyPolicyUrl;
    private final String publisherId;

    private ConsentSDK(Builder builder) {
        context = builder.context;
        logTag = builder.logTag;
        privacyPolicyUrl = builder.privacyPolicyUrl;
        publisherId = builder.publisherId;
    }

    /** Non-personalised when the user chose so in the consent dialog; personalised otherwise. */
    public static AdRequest getAdRequest(Context context) {
        String choice = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CHOICE, null);
        return new AdRequest.Builder()
                .setNonPersonalized(NON_PERSONALIZED.equals(choice))
                .build();
    }

    /**
     * The country is the SIM's, else the network's, else the default locale's. A device whose
     * country is unknown counts as within the EEA, so consent is asked rather than assumed.
     */
    public static boolean isUserLocationWithinEea(Context context) {
        String country = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            country = countryCode(tm.getSimCountryIso());
            if (country == null) {
                country = countryCode(tm.getNetworkCountryIso());
            }
        }
        if (country == null) {
            country = countryCode(Locale.getDefault().getCountry());
        }
        return country == null || EEA_COUNTRIES.contains(country);
    }

    private static String countryCode(String iso) {
        if (iso == null || iso.trim().length() != 2) {
            return null;
        }
        return iso.trim().toUpperCase(Locale.US);
    }

    /**
     * Shows the consent dialog (kept in {@link Builder#dialog}). A tap on either choice stores it
     * and then calls onResult while the dialog is still set; the dialog closes after the click.
     */
    public void checkConsent(final ConsentCallback callback) {
        final boolean inEeaOrUnknown = isUserLocationWithinEea(context);
        String message = "We use your data to show you ads. You can choose personalised ads, "
                + "based on your use of this app, or non-personalised ads.";
        if (privacyPolicyUrl != null && !privacyPolicyUrl.isEmpty()) {
            message += "\n\nPrivacy policy: " + privacyPolicyUrl;
        }
        Builder.dialog = new AlertDialog.Builder(context)
                .setTitle("Your privacy")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Personalised ads", (d, which) -> {
                    saveChoice(PERSONALIZED);
                    callback.onResult(inEeaOrUnknown);
                })
                .setNegativeButton("Non-personalised ads", (d, which) -> {
                    saveChoice(NON_PERSONALIZED);
                    callback.onResult(inEeaOrUnknown);
                })
                .create();
        Builder.dialog.show();
    }

    private void saveChoice(String choice) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_CHOICE, choice).apply();
        Log.d(logTag, "Consent for publisher " + publisherId + ": " + choice);
    }

    public static class Builder {

        /** The consent dialog last shown by checkConsent. */
        public static AlertDialog dialog;

        private final Context context;
        private String logTag = "ConsentSDK";
        private String privacyPolicyUrl;
        private String publisherId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder addPrivacyPolicy(String privacyPolicyUrl) {
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(this);
        }
    }

    public abstract static class ConsentCallback {

        public abstract void onResult(boolean isRequestLocationInEeaOrUnknown);
    }
}
