package com.ixvimex.androidplugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper and the store behind it; billing is not part of this
 * project. Every answer arrives asynchronously on the main thread. The store answers unpaid: a
 * purchase flow ends in a failure result and no purchase. Only a test's own call to setPaid(true)
 * makes it answer paid; a paid purchase is then owned by this helper until it is consumed.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info) throws JSONException;
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static final String TAG = "IabHelper";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
    private boolean debugLogging = false;
    private boolean paid = false;
    private int purchaseRequestCode = -1;

    /**
     * The key is ignored here; the real helper verifies purchase signatures with it.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /** For tests only: whether the store takes payment for the purchases launched from now on. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Always succeeds here; the real helper can report failure when billing is unavailable.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed."),
                        new Inventory(owned));
            }
        });
    }

    public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
            final OnIabPurchaseFinishedListener listener, final String payload) throws JSONException {
        purchaseRequestCode = requestCode;
        final boolean takesPayment = paid;
        mainHandler.post(new Runnable() {
            public void run() {
                Purchase purchase = null;
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not paid.");
                if (takesPayment) {
                    purchase = new Purchase(sku, payload, "token-" + sku + "-" + System.nanoTime(),
                            System.currentTimeMillis());
                    owned.put(sku, purchase);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful.");
                }
                if (debugLogging) {
                    Log.d(TAG, "purchase of " + sku + ": " + result);
                }
                try {
                    listener.onIabPurchaseFinished(result, purchase);
                } catch (JSONException e) {
                    Log.e(TAG, "purchase listener failed", e);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        mainHandler.post(new Runnable() {
            public void run() {
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned.");
                if (purchase != null && owned.remove(purchase.getSku()) != null) {
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
                }
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /** Whether the result belongs to this helper's purchase flow. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) throws JSONException {
        // Only matches the request code; the real helper also parses data and calls the purchase
        // listener.
        return requestCode == purchaseRequestCode;
    }
}
