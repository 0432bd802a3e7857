/*
 * Transparent, dimmed activity that runs one billing step for the shared PurchasePlugin, reading
 * SKU, payload and type from the launching intent. It registers itself as the plugin's activity,
 * listens for purchase-update broadcasts to query the inventory again, and then either starts the
 * purchase flow or consumes an owned purchase. The billing result comes back through
 * onActivityResult, which hands it to the plugin's IabHelper.
 */
package com.ixvimex.androidplugin;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.ixvimex.androidplugin.util.IabBroadcastReceiver;
import com.ixvimex.androidplugin.util.IabHelper;

import org.json.JSONException;

public class PurchaseActivity extends Activity{

	private final String TAG = "Unity PurchaseActivity";
	private String SKU = "";
	private String payload = "";
	/**
	 * Holds the PurchasePlugin singleton; the helper and listeners are reached through it and are
	 * not kept here.
	 */
	PurchasePlugin _plugin = null;

	static final int RC_REQUEST = 10001; // request code for the purchase flow
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set transparent dim
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.dimAmount = 0.1f;
		getWindow().setAttributes(layoutParams);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		super.onCreate(savedInstanceState);
		Log.d(TAG, "Launch");
		Bundle extras = getIntent().getExtras();
		// getExtras returns null if the intent has no extras, so the launcher must always send at
		// least these keys.
		SKU = extras.getString("SKU");
		payload = extras.getString("payload");
		final int type = extras.getInt("type");

		_plugin = PurchasePlugin.getInstance();
		// Registering this activity lets the plugin act on the screen that owns the billing flow.
		_plugin.setActivity(this);
		IabBroadcastReceiver mBroadcastReceiver = new IabBroadcastReceiver(
				new IabBroadcastReceiver.IabBroadcastListener() {
					@Override
					public void receivedBroadcast() {
						// Received a broadcast notification that the inventory
						// of items has changed
						Log.d(TAG,
								"Received broadcast notification. Querying inventory.");
						_plugin.getHelper().queryInventoryAsync(
								_plugin.getInventoryListener());
					}
				});

		// Establish Broadcast Receiver
		IntentFilter broadcastFilter = new IntentFilter(
				"com.android.vending.billing.PURCHASES_UPDATED");
		// The receiver is tied to this activity's context, so broadcasts are handled only while it
		// is registered here.
		registerReceiver(mBroadcastReceiver, broadcastFilter);
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = _plugin
				.getPurchaseFinishedListener();
		// type 0 launches a purchase, anything else consumes
		if (type == 0) {
			try {
				// RC_REQUEST tags the flow, and handleActivityResult uses it to recognise the
				// result when it returns.
				_plugin.getHelper().launchPurchaseFlow(this, SKU, RC_REQUEST,
						mPurchaseFinishedListener, payload);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.d(TAG, "consume");
			// The purchase is taken from the plugin's cached inventory, so that inventory must
			// already hold this SKU before a consume request.
			_plugin.getHelper().consumeAsync(_plugin.getInv().getPurchase(SKU), _plugin.getmConsumeFinishedListener());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Without a helper the result cannot be passed on and is dropped.
		if (_plugin.getHelper() == null)
			return;
	
		// Pass on the activity result to the helper for handling
		try {
			// A false return means the helper did not recognise the request code, so the default
			// Activity handling runs.
			if (!_plugin.getHelper().handleActivityResult(requestCode,
					resultCode, data)) {
				// not handled by the helper, pass it on
				super.onActivityResult(requestCode, resultCode, data);
			}else {
				Log.d(TAG, "onActivityResult handled by IABUtil.");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
	}
}
