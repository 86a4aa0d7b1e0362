// Stand-in for Google Play Billing (a billing service, not rebuilt here): it answers unpaid.
package com.android.billingclient.api;

public class Purchase {
    private final String productId;
    private final String productType;
    private final boolean acknowledged;

    public Purchase(String productId, String productType, boolean acknowledged) {
        this.productId = productId;
        this.productType = productType;
        this.acknowledged = acknowledged;
    }

    public String getProductId() {
        return productId;
    }

    String getProductType() {
        return productType;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
