/*
 * Stand-in for the VPN SDK's state listener (com.anchorfree, not served by Maven Central). Told
 * on the main thread of every state the VPN moves to and of connection errors.
 */
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public interface VpnStateListener {
    void vpnStateChanged(VPNState vpnState);

    void vpnError(VpnException e);
}
