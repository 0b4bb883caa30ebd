/*
 * Stand-in for the VPN SDK's User (com.anchorfree, not served by Maven Central): the account a
 * login returns. The stand-in backend gives each login a fresh local id.
 */
package com.anchorfree.partner.api.response;

public class User {
    private final String id;

    public User(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "User{" + id + "}";
    }
}
