/*
 * Bridges a Unity game to Google Play in-app billing through IabHelper. The constructor builds the
 * helper with the public key and starts setup asynchronously. A successful setup queries the
 * inventory, which is cached in inv. Purchase and consume requests open PurchaseActivity with an
 * intent carrying the SKU, an optional payload and a type (0 buy, 1 consume). The listeners
 * exposed by the getters finish that activity, refresh or trim the cache, and report a bought item
 * to the Unity object and method set by setPurchaseCallback. Static fields share the game
 * activity, the open PurchaseActivity and the last built instance, and consumeAfterQueryInvent
 * holds a consume that waits for the inventory.
 */
package com.ixvimex.androidplugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixvimex.androidplugin.util.IabHelper;
import com.ixvimex.androidplugin.util.IabResult;
import com.ixvimex.androidplugin.util.Inventory;
import com.ixvimex.androidplugin.util.Purchase;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchasePlugin {
	// Debug tag, for logging
	static final String TAG = "Unity Purchase Plugin";
	/**
	 * The constructor reads this key once to build the helper, so setBase64EncodedPublicKey or
	 * setPublicKey called afterwards change only this field, not the running helper.
	 */
	String base64EncodedPublicKey ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgOfJRm5vyiSug3OjaXOc4ZLvkVp/grGkmYfiBIxRxNzLe1H6iSqCvFS9c39OPu8i8pz7B5QPH1rvQ6NTwO+a0/mKLKybj/eR6o+6W5jjnqewPz/UIeR43TOAbDEb9dZytSP4PmSsSVRZiBr5AHOz/pZMhNFjiAfbFPatlRRvTxaZ79VX8Dx48jskaTuFTaxSvIrqf03evbtiAuuz2ThLKwVqrMPsindPgoyWtdJa1WrgS1R9/nG7Co8Na73Lkhu3HF/nvDmxgQnm78T3H4SGblxsFw8D0SAVJ4M+l5hmaX7ZuHekva2cUpQV5m6SkWSWRgDxbD9NAdYLb3iBRwowgQIDAQAB";
	String packageName = "";
	
	/**
	 * Chooses the follow-up in mPurchaseFinishedListener after a successful purchase; with none
	 * there is no follow-up, but the Unity message is still sent.
	 */
	enum PurchaseType {none,consume,nonConsume,subscribe};
    PurchaseType purchaseType = PurchaseType.none;
	    /**
	     * SKU whose consume waits for the next inventory result; the empty string means nothing is
	     * pending.
	     */
	    private String consumeAfterQueryInvent = "";

    /**
     * Read by LanchPurchase(String) when it builds the purchase intent, so it must be set before
     * that call.
     */
    String SKU = "";
	
	private String purchaseCallBackObject = "";
	private String purchaseCallBackFunction = "";
	private String purchaseCallBackReturnData = "";
	

	// The helper object
	IabHelper mHelper;

	/**
	 * The purchase listener reads these three fields when it sends the result, so they must be set
	 * before a purchase finishes.
	 */
	public void setPurchaseCallback(String objName, String funcName, String returnData)
	{
		purchaseCallBackObject = objName;
		purchaseCallBackFunction = funcName;
		purchaseCallBackReturnData = returnData;
	}
	
	
	public void setBase64EncodedPublicKey(String publicKey)
	{
		base64EncodedPublicKey = publicKey;	
	}
	/**
	 * Maps 0 to consume, 1 to nonConsume and 2 to subscribe; any other value, such as 5 or -1,
	 * falls back to none.
	 */
	public void setType(int type){
		switch (type){
		case 0:
			purchaseType=PurchaseType.consume;
			break;
			
		case 1:
			purchaseType=PurchaseType.nonConsume;
			break;
			
		case 2:
			purchaseType=PurchaseType.subscribe;
			break;
		
		default:
			purchaseType=PurchaseType.none;
			break;
		
		
		}
	}
	/**
	 * Shared across instances: _activity is registered through setActivity and cleared once
	 * finished, _plugin is the last constructed instance, and _gameactivity is the context for
	 * every launch intent.
	 */
	static PurchaseActivity _activity;
	static PurchasePlugin _plugin;
	static Activity _gameactivity;
	public static void setActivity(PurchaseActivity activity) {
		 _activity = activity;
	}
	
	public static PurchaseActivity getActivity() {
		return _activity;
	}
 	public static PurchasePlugin getInstance() {
		return _plugin;
	}
 	
 	/**
 	 * Runs after a consume attempt: a success drops the SKU from the cached inventory, and success
 	 * and failure both go on to finish PurchaseActivity.
 	 */
 	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isSuccess()) {
                // successfully consumed, so drop it from the cached inventory
                inv.erasePurchase(purchase.getSku());
                Log.d(TAG, "Consumption successful. Provisioning.");
            }
            else {
                Log.e(TAG, "Error while consuming: " + result);
            }
            
            if (!verifyDeveloperPayload(purchase)) {
                Log.e(TAG, "Error purchasing. Authenticity verification failed.");
                
                return;
            }
            
            Log.d(TAG, "End consumption flow.");
            // The null check and reset let any listener that reaches this point close the activity
            // at most once.
            if (_activity != null) {
            	_activity.finish();
            	_activity = null;
            }
        }
    };
    /**
     * Runs when the purchase flow returns, and decides by purchaseType whether to consume the item
     * or to refresh the inventory.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) throws JSONException 
        {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // A failed purchase closes the activity and returns early, so Unity receives no
            // message for it.
            if (result.isFailure()) {
                Log.e(TAG, "Error purchasing: " + result);
                
                if (_activity != null) {
                	_activity.finish();
                	_activity = null;
                }
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                Log.e(TAG, "Error purchasing. Authenticity verification failed.");
                
                return;
            }

            Log.d(TAG, "Purchase successful.");
            // For consumables the activity stays open here; mConsumeFinishedListener closes it
            // when the consume ends.
            if (purchaseType==PurchaseType.consume){
            	Log.d(TAG, "Starting consumption.");
            	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            else if (purchaseType==PurchaseType.nonConsume ){
            	
            	Log.d(TAG, "nonConsume");
            	if (_activity != null) {
            	_activity.finish();
            	_activity = null;
            	}
            	// Refreshes the cached inventory so inv includes the item just bought.
            	mHelper.queryInventoryAsync(mGotInventoryListener);
            }
            
            else if (purchaseType==PurchaseType.subscribe){
            	
            	Log.d(TAG, "subscribe purchased.");
            	if (_activity != null) {
            	_activity.finish();
            	_activity = null;
            	}
            	mHelper.queryInventoryAsync(mGotInventoryListener);
            }
            
            // Reached after every successful purchase, whatever the purchaseType, including none.
            JSONObject purchasejson = purchase.toJSONObject();
            // Adds the caller's data to the purchase's JSON under the key ReturnData, so Unity
            // gets the purchase fields plus "ReturnData": returnData.
            purchasejson.put("ReturnData", purchaseCallBackReturnData);
            Log.d(TAG, "purchase Json:" + purchasejson.toString());
            UnityPlayer.UnitySendMessage(purchaseCallBackObject, purchaseCallBackFunction, purchasejson.toString());
        }
    };
    
    /**
     * Stays null until the first successful inventory query; LanchPurchase and ConsumePurchase use
     * null to decide whether to defer.
     */
    Inventory inv = null;	
    
	/**
	 * Caches each successful result, then runs any deferred consume. The pending SKU is cleared
	 * even when it is not owned, so such a request is dropped.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
               
                Log.e(TAG, "Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            inv = inventory;    

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
            
            // consume the item that was requested before the inventory was available, if it is owned
            if (!(consumeAfterQueryInvent.equals(""))) {
            
                if (inv.hasPurchase(consumeAfterQueryInvent)) {
                    mHelper.consumeAsync(inv.getPurchase(consumeAfterQueryInvent), mConsumeFinishedListener);
                }
                consumeAfterQueryInvent = "";
            }
        }
    };
    
	public PurchasePlugin(Activity gameactivity)
	{
		// Create the helper, passing it our context and the public key to verify signatures with
        Log.d(TAG, "Creating IAB helper.");
        _gameactivity = gameactivity;
        // The helper is built from base64EncodedPublicKey as it stands at this point.
        mHelper = new IabHelper(_gameactivity, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        // Setup completes later through the callback, so the inventory query is chained inside it
        // rather than run here.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) 
            {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.e(TAG ,"Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) 
                {
                	Log.e(TAG, "mHelper is Null");
                	return;
                }

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
        
        // Until a constructor has run, getInstance returns null.
        _plugin = this;
	}
	
	public IabHelper.OnIabPurchaseFinishedListener getPurchaseFinishedListener()
	{
		return mPurchaseFinishedListener;
	}
	
	public IabHelper.OnConsumeFinishedListener getmConsumeFinishedListener()
	{
		return mConsumeFinishedListener;
	}
	
	public Inventory getInv()
	{
		return inv;
	}
	
	public IabHelper.QueryInventoryFinishedListener getInventoryListener()
	{
		return mGotInventoryListener;
	}
	
	public void setPublicKey(String publicKey)
	{
		base64EncodedPublicKey = publicKey;		
	}
	
	
	public void setPackageName(String pkName)
	{
		packageName = pkName;		
	}
	
	public void setSKU (String sku)
	{
		SKU = sku;
	}
	 
    /**
     * If the inventory is not loaded yet, this queues a deferred consume of sku, queries, and
     * still launches a purchase with the payload. If sku is already owned, a consume intent (type
     * 1) is started instead, and the payload goes unused. Otherwise sku is bought, for example an
     * unowned "coin" launches type 0 with the payload.
     */
    public void LanchPurchase(String sku,String Payload)throws JSONException {
    	   if (inv == null) 
    	   {
    		   Log.d(TAG, "inv is null/consumeAfterQueryInvent");
               consumeAfterQueryInvent = sku;
               mHelper.queryInventoryAsync(mGotInventoryListener);
               setSKU(sku);
               LanchPurchase(Payload);
           }
    	   else 
    	   {
               Log.d(TAG, "consume start");
               if (inv.hasPurchase(sku)) {
            		Intent newIntent = new Intent(_gameactivity, PurchaseActivity.class);
            		newIntent.putExtra("SKU", sku);
            		newIntent.putExtra("type", 1);
            		_gameactivity.startActivity(newIntent);
            }
            else {
            	setSKU(sku);
    			LanchPurchase(Payload);
            }
           }
    }
	/**
	 * Launches a purchase of the current SKU field with an empty payload.
	 */
	public void LanchPurchase( ) throws JSONException{
    	LanchPurchase("");
    }
    /**
     * Buys the SKU field set earlier by setSKU, not an argument; type 0 tells PurchaseActivity to
     * buy.
     */
    public void LanchPurchase( String Payload) throws JSONException
	{
		Log.d(TAG, "Launch");
		
		Intent newIntent = new Intent(_gameactivity, PurchaseActivity.class);
		newIntent.putExtra("SKU", SKU);
		newIntent.putExtra("payload", Payload);
		newIntent.putExtra("type", 0);
		_gameactivity.startActivity(newIntent);
	}
    /**
     * Consumes through PurchaseActivity only when sku is in the cached inventory; if it is not
     * owned, nothing happens, and if no inventory is loaded yet, the consume waits for the query
     * result.
     */
    public void ConsumePurchase( String sku) {
        if (inv == null) {
            Log.d(TAG, "inv is null/consumeAfterQueryInvent");
            consumeAfterQueryInvent = sku;
            mHelper.queryInventoryAsync(mGotInventoryListener);
           
        }
        else {
            Log.d(TAG, "consume start");
            if (inv.hasPurchase(sku)) {
            		Intent newIntent = new Intent(_gameactivity, PurchaseActivity.class);
            		newIntent.putExtra("SKU", sku);
            		newIntent.putExtra("type", 1);
            		_gameactivity.startActivity(newIntent);
            }
        }
    }
	    
 	 /** Verifies the developer payload of a purchase. */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        
        /*
         * TODO: verify that the developer payload of the purchase is correct. It will be
         * the same one that you sent when initiating the purchase.
         *
         */
        
        return true;
    }

   
    
	public IabHelper getHelper()
	{
		return mHelper;
	}	
}
