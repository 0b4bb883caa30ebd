/*
 * Stand-in for the VPN SDK's exception (com.anchorfree, not served by Maven Central): why a
 * login, start or stop failed.
 */
package com.anchorfree.vpnsdk.exceptions;

public class VpnException extends Exception {
    public VpnException(String message) {
        super(message);
    }
}
