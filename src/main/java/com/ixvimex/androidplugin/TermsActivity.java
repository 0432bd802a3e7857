/*
 * Shows two HTML terms pages in a full-screen, translucent, dimmed activity and waits for the user
 * to tick both. Layout and view IDs are looked up by name with the package name. onCreate creates
 * a Volley queue, sets up the views and then fetches both pages, and each response fills its own
 * text view. Ticking the second box while the first is already ticked writes "terms" as true
 * through AppController.getInstance().whm.ws, commits it and closes the activity. The back button
 * is ignored, and onDestroy stops the queue.
 */
package com.ixvimex.androidplugin;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class TermsActivity extends Activity{
	/**
	 * Used with getIdentifier to find the layout, view and drawable resources by name.
	 */
	private String packageName;
    private View closeBtn;
    private Button okBtn1;
    private Button okBtn2;
    private TextView terms1;
    private TextView terms2;
 	private boolean appChk = false;
    	private RequestQueue queue;
    	private String TAG = "Unity TermsActivity";
    	private String termString1 = "";
    	private String termString2 = "";
    	/**
    	 * Each button toggles its own flag, and the agreement is saved only at the tick that makes
    	 * both flags true.
    	 */
    	private boolean term1agree = false;
    	private boolean term2agree = false;
    	
    	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	// Window features and attributes are set before setContentView, as Android requires
    	// requestWindowFeature to come before the content is added.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount=0.1f;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        super.onCreate(savedInstanceState);
        packageName = getPackageName();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // getIdentifier returns 0 when no layout named terms_activity exists in this package.
        int layout_terms_activity = getResources().getIdentifier(
        		"terms_activity", "layout", packageName);
        setContentView(layout_terms_activity);
 
        queue = Volley.newRequestQueue(this); 
      
        // setLayout must run before init, because the response handlers write into terms1 and
        // terms2.
        setLayout();

        init();
    
    }
    
    /**
     * Sends two independent GET requests; Volley delivers responses on the main thread, so the
     * handlers can update the text views directly.
     */
    private void init(){
    	 Log.d(TAG, "init banner");
        
    	 final String URL = "http://www.policy-host.example/policy/terms02.html";
         StringRequest stringReq = new StringRequest(Request.Method.GET, URL,  
                 new Response.Listener<String>() {  
             @Override  
             public void onResponse(String response) {  
            		Log.d(TAG, response);  
            		termString1 = response;
            		// Html.fromHtml renders the fetched HTML page as styled text.
            		terms1.setText(Html.fromHtml(termString1));
                }  
             }, 
             new Response.ErrorListener() {  
                @Override  
                public void onErrorResponse(VolleyError e) {  
                      // On a failed request the view keeps the empty text set in setLayout.
                      e.printStackTrace();  
                }  
           }) {  
             @Override  
             protected Map<String, String> getParams() {  
                 Map<String, String> params = new HashMap<String, String>();  
                
                 return params;  
             }
         };
         
         
         
         final String URL2 = "http://www.policy-host.example/policy/terms.html";
         StringRequest stringReq2 = new StringRequest(Request.Method.GET, URL2,  
                 new Response.Listener<String>() {  
             @Override  
             public void onResponse(String response) {  
            		Log.d(TAG, response);  
            		termString2 = response;
            		terms2.setText(Html.fromHtml(termString2));
                }  
             }, 
             new Response.ErrorListener() {  
                @Override  
                public void onErrorResponse(VolleyError e) {  
                      e.printStackTrace();  
                }  
           }) {  
             @Override  
             protected Map<String, String> getParams() {  
                 Map<String, String> params = new HashMap<String, String>();  
                
                 return params;  
             }
         };
         if(stringReq == null) {
             Log.e(TAG, "stringReq is null");
        }
         // request를 queue에 넣는다
         queue.add(stringReq);
         // The two responses may arrive in either order, since each updates only its own view.
         queue.add(stringReq2);
    }
    
    
    
    private void setLayout(){
    	 
    	int id_closeBtn= getResources().getIdentifier("closeBtn", "id", packageName);
    	int id_okBtn1= getResources().getIdentifier("okBtn1", "id", packageName);
        int id_okBtn2= getResources().getIdentifier("okBtn2", "id", packageName);
        int id_terms1= getResources().getIdentifier("leftTerms", "id", packageName);
        int id_terms2= getResources().getIdentifier("rightTerms", "id", packageName);
        
    
        
        closeBtn = findViewById(id_closeBtn);
        okBtn1 = (Button)findViewById(id_okBtn1);
        okBtn2 = (Button)findViewById(id_okBtn2);
        terms1 = (TextView)findViewById(id_terms1);
        terms2 = (TextView)findViewById(id_terms2);
        
      
        // Both strings are still empty here, so the views start blank until the responses arrive.
        terms1.setText(Html.fromHtml(termString1));
        terms2.setText(Html.fromHtml(termString2));
        // Example: tapping okBtn1 sets term1agree and shows btn_check01; if term2agree is already
        // true, the agreement is saved and the activity closes. Tapping it again before that
        // clears the flag and shows btn_check02.
        okBtn1.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        	 int image_res;
	        	 if(!term1agree){
	        		 term1agree=true;
	        		 image_res= getResources().getIdentifier("btn_check01", "drawable", packageName);
	        		 if(term2agree){
	        			 AppController.getInstance().whm.ws.put("terms", true);
	        			 AppController.getInstance().whm.ws.commit();
	        			 TermsActivity.this.finish();
	        		 }
	        	 }else{
	        		 term1agree=false;
	        		 image_res= getResources().getIdentifier("btn_check02", "drawable", packageName);
	        	 }
	        	 // Runs even after finish(), which only schedules the close and does not end this
	        	 // method.
	        	 okBtn1.setBackgroundResource(image_res);
	         }
        });
        
        // Mirror of the okBtn1 handler with the two flags swapped.
        okBtn2.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        	 int image_res;
	        	 if(!term2agree){
	        		 term2agree=true;
	        		 image_res= getResources().getIdentifier("btn_check01", "drawable", packageName);
	        		 if(term1agree){
	        			 AppController.getInstance().whm.ws.put("terms", true);
	        			 AppController.getInstance().whm.ws.commit();
	        			 TermsActivity.this.finish();
	        		 }
	        	 }else{
	        		 term2agree=false;
	        		 image_res= getResources().getIdentifier("btn_check02", "drawable", packageName);
	        	 }
	        	 okBtn2.setBackgroundResource(image_res);
	         }
       });
       
    }
    
    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so no queued request is processed after the activity is
        // destroyed.
        queue.stop();
        super.onDestroy();
    }

    /**
     * Not calling super keeps the activity open when back is pressed.
     */
    @Override
    public void onBackPressed() {
    	// back button is ignored
    	return;
    }
}
