/*
 * Stand-in for the VPN SDK's VPN control (com.anchorfree, not served by Maven Central). No tunnel
 * is built and no server is reached: start needs a logged-in backend and then steps through
 * CONNECTING_CREDENTIALS and CONNECTING_VPN to CONNECTED, stop through DISCONNECTING to IDLE, each
 * step on the main thread and told to the state listeners. While connected, the traffic
 * listeners get the bytes this app's uid sent and received since the connection began, read from
 * android.net.TrafficStats once a second.
 */
package com.anchorfree.sdk;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public class VPN {
    private static final long STEP_MS = 200;
    private static final long TRAFFIC_PERIOD_MS = 1000;

    private final Backend backend;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VPNState state = VPNState.IDLE;
    private long connectedSince;
    private long baseTx;
    private long baseRx;
    /** Bumped by every start, stop and release, so steps of an earlier call do nothing. */
    private int session;
    private CompletableCallback pendingStart;

    VPN(Backend backend) {
        this.backend = backend;
    }

    public VPNState getState() {
        return state;
    }

    /** SystemClock.elapsedRealtime() when the VPN became CONNECTED, 0 when it is not connected. */
    public long getConnectedSince() {
        return connectedSince;
    }

    /** country names the server location; with no servers here every location is the same. */
    public void start(String country, final CompletableCallback callback) {
        if (state == VPNState.CONNECTED) {
            post(callback, null);
            return;
        }
        if (state != VPNState.IDLE) {
            post(callback, new VpnException("VPN is busy: " + state));
            return;
        }
        if (!backend.isLoggedIn()) {
            VpnException e = new VpnException("Not logged in");
            notifyError(e);
            post(callback, e);
            return;
        }
        final int id = ++session;
        pendingStart = callback;
        setState(VPNState.CONNECTING_CREDENTIALS);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (id != session) {
                    return;
                }
                setState(VPNState.CONNECTING_VPN);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (id != session) {
                            return;
                        }
                        pendingStart = null;
                        connectedSince = SystemClock.elapsedRealtime();
                        baseTx = uidTxBytes();
                        baseRx = uidRxBytes();
                        setState(VPNState.CONNECTED);
                        handler.postDelayed(new TrafficTick(id), TRAFFIC_PERIOD_MS);
                        post(callback, null);
                    }
                }, STEP_MS);
            }
        }, STEP_MS);
    }

    /** callback may be null when nobody waits for the stop. */
    public void stop(final CompletableCallback callback) {
        if (state == VPNState.IDLE) {
            post(callback, null);
            return;
        }
        if (state == VPNState.DISCONNECTING) {
            // The stop already under way ends within STEP_MS; this callback follows it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.complete();
                    }
                }
            }, STEP_MS);
            return;
        }
        final int id = ++session;
        if (pendingStart != null) {
            post(pendingStart, new VpnException("Connection cancelled"));
            pendingStart = null;
        }
        connectedSince = 0;
        setState(VPNState.DISCONNECTING);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (id != session) {
                    return;
                }
                setState(VPNState.IDLE);
                if (callback != null) {
                    callback.complete();
                }
            }
        }, STEP_MS);
    }

    /** Ends the VPN at once without telling anybody (the SDK instance is being dropped). */
    void release() {
        session++;
        handler.removeCallbacksAndMessages(null);
        pendingStart = null;
        connectedSince = 0;
        state = VPNState.IDLE;
    }

    private void setState(final VPNState newState) {
        state = newState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                UnifiedSDK.notifyState(newState);
            }
        });
    }

    private void notifyError(final VpnException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UnifiedSDK.notifyError(e);
            }
        });
    }

    private void post(final CompletableCallback callback, final VpnException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (e == null) {
                    callback.complete();
                } else {
                    callback.error(e);
                }
            }
        });
    }

    private static long uidTxBytes() {
        long bytes = TrafficStats.getUidTxBytes(Process.myUid());
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    private static long uidRxBytes() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    private class TrafficTick implements Runnable {
        private final int id;

        TrafficTick(int id) {
            this.id = id;
        }

        @Override
        public void run() {
            if (id != session || state != VPNState.CONNECTED) {
                return;
            }
            UnifiedSDK.notifyTraffic(Math.max(0, uidTxBytes() - baseTx),
                    Math.max(0, uidRxBytes() - baseRx));
            handler.postDelayed(this, TRAFFIC_PERIOD_MS);
        }
    }
}
