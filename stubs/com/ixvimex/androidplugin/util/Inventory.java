package com.ixvimex.androidplugin.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** Part of the billing stand-in (see IabHelper): the purchases owned when it was queried, by sku. */
public class Inventory {
    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> owned) {
        purchases = new LinkedHashMap<String, Purchase>(owned);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public void erasePurchase(String sku) {
        purchases.remove(sku);
    }
}
