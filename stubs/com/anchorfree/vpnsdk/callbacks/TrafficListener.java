/*
 * Stand-in for the VPN SDK's traffic listener (com.anchorfree, not served by Maven Central).
 * While the VPN is connected it gets the bytes sent and received since the connection began,
 * once a second on the main thread.
 */
package com.anchorfree.vpnsdk.callbacks;

public interface TrafficListener {
    void onTrafficUpdate(long bytesTx, long bytesRx);
}
