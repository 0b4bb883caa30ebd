/*
 * Holds app-wide VPN client state in static fields and sets up the VPN SDK. initHydra builds one
 * SDK instance from a fixed backend URL and a carrier id made of key plus key2. loginvpn then logs
 * in anonymously through the shared SDK backend and sets islogin when the login succeeds.
 */
package com.bradaza.hydraclient;

import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

public class StartApplication extends MultiDexApplication {
    /**
     * Until something assigns key, key + key2 gives "nullCARRIER_ID_SUFFIX", which is not empty.
     */
    public static  String key;
    public static String key2="CARRIER_ID_SUFFIX";
    public static String newline;
    public static String country_inside = "United States";
    public static String country = "United States";
    public static UnifiedSDK unifiedSDK;
    public static Boolean islogin = false;
    public static Boolean isVpnConnected=false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static void initHydra() {
        // The carrier id is built from key and key2.
        if (unifiedSDK != null
                || TextUtils.isEmpty("https://backend.bradaza.com")
                || TextUtils.isEmpty(key + key2)) {
            return;
        }
        final ClientInfo clientInfo = ClientInfo.newBuilder()
                .baseUrl("https://backend.bradaza.com")
                .carrierId(key + key2)
                .build();
        // Earlier SDK instances are cleared before one is created for this client info.
        UnifiedSDK.clearInstances();
        unifiedSDK = UnifiedSDK.getInstance(clientInfo);
    }

    public static void loginvpn() {
        final AuthMethod authMethod = AuthMethod.anonymous();
        UnifiedSDK.getInstance().getBackend()
                .login(authMethod, new Callback<User>() {
                    @Override
                    public void success(User result) {
                        // Only success sets islogin; a failed login leaves it unchanged.
                        islogin = true;
                    }

                    @Override
                    public void failure(VpnException e) {
                    }
                });
    }
}
