/*
 * Stand-in for the VPN SDK's AuthMethod (com.anchorfree, not served by Maven Central). Only the
 * anonymous method the app uses exists; the stand-in backend accepts it without a server.
 */
package com.anchorfree.partner.api.auth;

public class AuthMethod {
    private final String type;

    private AuthMethod(String type) {
        this.type = type;
    }

    public static AuthMethod anonymous() {
        return new AuthMethod("anonymous");
    }

    public String getType() {
        return type;
    }
}
