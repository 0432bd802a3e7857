package com.ixvimex.androidplugin.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Part of the billing stand-in (see IabHelper): one purchase the store took payment for. */
public class Purchase {
    private final String sku;
    private final String developerPayload;
    private final String token;
    private final long purchaseTime;

    Purchase(String sku, String developerPayload, String token, long purchaseTime) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.token = token;
        this.purchaseTime = purchaseTime;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("productId", sku);
        json.put("developerPayload", developerPayload);
        json.put("purchaseToken", token);
        json.put("purchaseTime", purchaseTime);
        return json;
    }

    public String toString() {
        try {
            return "Purchase:" + toJSONObject();
        } catch (JSONException e) {
            return "Purchase:" + sku;
        }
    }
}
