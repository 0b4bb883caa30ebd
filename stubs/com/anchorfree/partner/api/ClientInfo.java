/*
 * Stand-in for the VPN SDK's ClientInfo (com.anchorfree, not served by Maven Central): the
 * backend address and carrier id an SDK instance is created with. No backend is ever contacted.
 */
package com.anchorfree.partner.api;

public class ClientInfo {
    private final String baseUrl;
    private final String carrierId;

    private ClientInfo(String baseUrl, String carrierId) {
        this.baseUrl = baseUrl;
        this.carrierId = carrierId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCarrierId() {
        return carrierId;
    }

    public static class Builder {
        private String baseUrl;
        private String carrierId;

        Builder() {
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder carrierId(String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        public ClientInfo build() {
            if (carrierId == null || carrierId.isEmpty()) {
                throw new IllegalArgumentException("carrierId is required");
            }
            return new ClientInfo(baseUrl, carrierId);
        }
    }
}
