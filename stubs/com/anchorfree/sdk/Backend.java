/*
 * Stand-in for the VPN SDK's backend client (com.anchorfree, not served by Maven Central). The
 * real one logs in at the partner backend over the network; this one decides locally: an
 * anonymous login always succeeds and gives a fresh user id. Callbacks come on the main thread.
 */
package com.anchorfree.sdk;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import java.util.UUID;

public class Backend {
    private final ClientInfo clientInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private User user;

    Backend(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void login(final AuthMethod authMethod, final Callback<User> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (authMethod == null || !"anonymous".equals(authMethod.getType())) {
                    callback.failure(new VpnException("Unsupported auth method"));
                    return;
                }
                user = new User(clientInfo.getCarrierId() + "-" + UUID.randomUUID());
                callback.success(user);
            }
        });
    }

    boolean isLoggedIn() {
        return user != null;
    }
}
