/*
 * Lazily created singleton that Unity calls into to open terms, purchase, consume and banner
 * screens on the game's activity. initGameActivity must run first: until then most calls only log
 * an error, and it creates the PurchasePlugin and the WithHugManager that the other methods reach
 * through AppController. The purchase callback triple can be set before or after that call, since
 * it is kept here and handed to the PurchasePlugin whichever comes second. Purchase and consume
 * requests are refused while no callback object has been set.
 */
package com.ixvimex.androidplugin;

import android.content.Intent;
import android.util.Log;

import com.ixvimex.androidplugin.withhug.WithHugManager;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;

/*
 * Android Exported Class
 * */
public class AndroidPlugin{

    /**
     * Created on the first Instance() call and returned by every later one.
     */
    private static AndroidPlugin _instance = null;
    private UnityPlayerActivity gameActivity = null;
    private String TAG="Unity AndroidPlugin";
    private PurchasePlugin pPlugin = null;
    private boolean isStart = false;
    /**
     * The callback triple is kept here so that initGameActivity can pass it to a PurchasePlugin
     * created after setPurchaseCallback ran.
     */
    private String purchaseCallBackObject= "";
    private String purchaseCallBackFunction= "";
    private String purchaseCallBackReturnData= "";
    private AndroidPlugin(){
    }

    public void setPurchaseCallback(String obj,String func,String retData){
        Log.d(TAG,"setPurchaseCallback Called");
        Log.d(TAG,"gameObject:"+obj);
        Log.d(TAG,"func:"+func);
        Log.d(TAG,"retdata:"+retData);
        purchaseCallBackObject = obj;
        purchaseCallBackFunction = func;
        purchaseCallBackReturnData = retData;
        // Before initGameActivity there is no plugin yet, so the values are only stored and
        // applied later.
        if(pPlugin != null){
            pPlugin.setPurchaseCallback(obj, func, retData);
            Log.d(TAG, "purchasCallback init");
        }
    }

	public static AndroidPlugin Instance(){
		if(_instance == null){
			_instance = new AndroidPlugin();
		}
		return _instance;
	}
    public void openTerms(){
        if(gameActivity == null){
            Log.e(TAG, "no GameActivity");
        }else{
            // The "terms" flag is read from the WithHugManager's store with false as default, so
            // the terms screen opens until that flag is true.
            boolean termschk = AppController.getInstance().whm.ws.getValue("terms", false);
            if(termschk == false){
                Intent intent = new Intent(gameActivity, TermsActivity.class);
                gameActivity.startActivity(intent);
            }
        }
    }
	public void openPurchase(String SKU,int type){		
        if(gameActivity == null){
            Log.e(TAG,"no GameActivity");
        }else{
            // An empty callback object blocks the request, so no purchase starts without somewhere
            // to report its result.
            if(!purchaseCallBackObject.equals("")){
                pPlugin.setSKU(SKU);
                pPlugin.setType(type);
                String packName=gameActivity.getPackageName();
                pPlugin.setPackageName(packName);
                try {
                    // The payload is always empty here, and a JSONException is only printed.
                    pPlugin.LanchPurchase(SKU, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
    		}else{
                Log.e(TAG,"Purchase Callback is not Setted");
    		}
        }
		
	}
    public void purchaseConsume(String SKU){
        if(gameActivity == null){
            Log.e(TAG,"init Activity");
        }else{
            if(!purchaseCallBackObject.equals("")){
                Log.d(TAG,"Consume Purchase");
                String packName=gameActivity.getPackageName();
                // No type is set here, so the plugin keeps the type from the last openPurchase
                // call, if any.
                pPlugin.setSKU(SKU);
                pPlugin.setPackageName(packName);
                pPlugin.ConsumePurchase(SKU);
            }else{
                Log.e(TAG,"Purchase Callback is not Setted");
            }
        }
    }
    public void openBanner(String tag,String url,String linkUrl){
        if(gameActivity == null){
            Log.e(TAG,"no GameActivity");
        }else{
            AppController.getInstance().whm.openBanner(tag, url, linkUrl);
        }
    }
    public void startWithHug(){
        if(gameActivity == null){
            Log.e(TAG,"no GameActivity");
        }else{
            Log.d(TAG,"startWithHug");
            AppController.getInstance().whm.startWithHug("stwh");
        }
    }
    public void endWithHug(){
        if(gameActivity == null){
            Log.e(TAG,"no GameActivity");
        }else{
            Log.d(TAG,"endWithHug");
            AppController.getInstance().whm.endWithHug("edwh");
        }
    }
    public void initGameActivity(final UnityPlayerActivity activity){
        // Only the first call takes effect, and later calls with another activity are ignored.
        if(gameActivity == null){
            AppController.getInstance().setApplication(activity);
            gameActivity = activity;

            pPlugin = new PurchasePlugin(gameActivity);
            // This replays the callback when the function name is set, while openPurchase and
            // purchaseConsume check the object name instead.
            if(!this.purchaseCallBackFunction.equals("")){
                pPlugin.setPurchaseCallback(purchaseCallBackObject, purchaseCallBackFunction, purchaseCallBackReturnData);
                Log.d(TAG, "purchasCallback init");
            }
            // The banner and hug methods, and openTerms, all reach this manager through
            // AppController, so it must exist before they are called.
            AppController.getInstance().whm = new WithHugManager(activity);
    	}
    }
    public void setPurchaseKey(String key){
        // Before initGameActivity the key is dropped, not stored for later.
        if(pPlugin!=null){
            pPlugin.setBase64EncodedPublicKey(key);
        }
    }
}
