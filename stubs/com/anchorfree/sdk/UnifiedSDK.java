/*
 * Stand-in for the VPN SDK's entry point (com.anchorfree UnifiedSDK, not served by Maven
 * Central). The real SDK logs in at a remote backend and tunnels the device's traffic through
 * remote servers; here nothing leaves the machine: the backend decides an anonymous login
 * locally and the VPN is a local state machine that hands on the app's own traffic counters.
 * Instances are kept per carrier id; the listeners are shared by all instances.
 */
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnifiedSDK {
    private static final Map<String, UnifiedSDK> instances = new LinkedHashMap<>();
    private static UnifiedSDK lastInstance;
    private static final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();
    private static final List<VpnStateListener> vpnStateListeners = new CopyOnWriteArrayList<>();

    private final Backend backend;
    private final VPN vpn;

    private UnifiedSDK(ClientInfo clientInfo) {
        backend = new Backend(clientInfo);
        vpn = new VPN(backend);
    }

    /** Returns the instance for the carrier id of clientInfo, creating it the first time. */
    public static synchronized UnifiedSDK getInstance(ClientInfo clientInfo) {
        UnifiedSDK sdk = instances.get(clientInfo.getCarrierId());
        if (sdk == null) {
            sdk = new UnifiedSDK(clientInfo);
            instances.put(clientInfo.getCarrierId(), sdk);
        }
        lastInstance = sdk;
        return sdk;
    }

    /** Returns the instance last returned by getInstance(ClientInfo). */
    public static synchronized UnifiedSDK getInstance() {
        if (lastInstance == null) {
            throw new IllegalStateException("UnifiedSDK.getInstance(ClientInfo) was not called");
        }
        return lastInstance;
    }

    /** Drops every instance; a VPN they still run ends without telling the listeners. */
    public static synchronized void clearInstances() {
        for (UnifiedSDK sdk : instances.values()) {
            sdk.vpn.release();
        }
        instances.clear();
        lastInstance = null;
    }

    public Backend getBackend() {
        return backend;
    }

    public VPN getVPN() {
        return vpn;
    }

    public static void addTrafficListener(TrafficListener listener) {
        if (!trafficListeners.contains(listener)) {
            trafficListeners.add(listener);
        }
    }

    public static void removeTrafficListener(TrafficListener listener) {
        trafficListeners.remove(listener);
    }

    public static void addVpnStateListener(VpnStateListener listener) {
        if (!vpnStateListeners.contains(listener)) {
            vpnStateListeners.add(listener);
        }
    }

    public static void removeVpnStateListener(VpnStateListener listener) {
        vpnStateListeners.remove(listener);
    }

    static void notifyState(VPNState state) {
        for (VpnStateListener listener : vpnStateListeners) {
            listener.vpnStateChanged(state);
        }
    }

    static void notifyError(VpnException e) {
        for (VpnStateListener listener : vpnStateListeners) {
            listener.vpnError(e);
        }
    }

    static void notifyTraffic(long bytesTx, long bytesRx) {
        for (TrafficListener listener : trafficListeners) {
            listener.onTrafficUpdate(bytesTx, bytesRx);
        }
    }
}
