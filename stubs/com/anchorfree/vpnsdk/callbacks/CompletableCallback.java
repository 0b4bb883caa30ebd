/*
 * Stand-in for the VPN SDK's callback of an operation without a result, such as starting or
 * stopping the VPN (com.anchorfree, not served by Maven Central). Called on the main thread.
 */
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface CompletableCallback {
    void complete();

    void error(VpnException e);
}
