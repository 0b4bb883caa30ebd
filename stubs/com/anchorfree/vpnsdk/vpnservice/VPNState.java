/*
 * Stand-in for the VPN SDK's VPN states (com.anchorfree, not served by Maven Central). A start
 * goes IDLE -> CONNECTING_CREDENTIALS -> CONNECTING_VPN -> CONNECTED, a stop goes
 * DISCONNECTING -> IDLE.
 */
package com.anchorfree.vpnsdk.vpnservice;

public enum VPNState {
    IDLE,
    CONNECTING_CREDENTIALS,
    CONNECTING_VPN,
    CONNECTED,
    DISCONNECTING
}
