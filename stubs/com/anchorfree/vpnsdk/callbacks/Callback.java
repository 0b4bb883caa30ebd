/*
 * Stand-in for the VPN SDK's result callback (com.anchorfree, not served by Maven Central). The
 * stand-in calls it on the main thread.
 */
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface Callback<T> {
    void success(T result);

    void failure(VpnException e);
}
