/*
 * Downloads opening and ending banner settings plus a list of custom banners, stores the settings
 * in shared preferences, and opens full-screen banner activities when the game starts or ends. The
 * constructor queues two Volley GET requests; the settings response sets loaded and, if
 * startWithHug was called before that, replays the call with the saved tag. startWithHug shows the
 * opening banner when op_use is "Y", otherwise the first pending custom banner. endWithHug shows
 * the ending banner when ed_use is "Y", and otherwise tells Unity to exit. A banner is skipped for
 * the day when a boolean preference keyed by today's yyyyMMdd digits followed by its tag is true.
 */
package com.ixvimex.androidplugin.withhug;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixvimex.androidplugin.AppController;
import com.ixvimex.androidplugin.EndHugActivity;
import com.ixvimex.androidplugin.FullNoticeActivity;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithHugManager {
    private static final String TAG = "Unity WithHUG manager";

    // 회원의 wid 필요.
    String wid = "YOUR_WITHHUG_WID";
    /**
     * Holds the downloaded keys (op_use, op_banner_image, op_banner_link, ed_use, ed_banner_image,
     * ed_banner_link) and the daily seen flags, and is read again on every start or end call.
     */
    public WithHugSharedPreferences ws;
    /**
     * Becomes true only after a settings response has parsed. Until then startWithHug defers its
     * call and endWithHug exits at once.
     */
    private boolean loaded = false;
    private RequestQueue queue;
    /**
     * Queue of custom banners. openCustomBanner consumes it from the front, so each entry is shown
     * at most once per manager.
     */
    private ArrayList<BannerData> banners = new ArrayList<BannerData>();

    /**
     * Set with reservatedTag when startWithHug runs before loading finishes. Only the last early
     * call's tag is kept.
     */
    private boolean startAfterLoaded = false;
    private String reservatedTag;

    /**
     * One custom banner entry, built from the tag, image_url and link_url fields of the banner
     * list JSON.
     */
    public class BannerData
    {
        public String tag;
        public String imageUrl;
        public String linkUrl;

        public BannerData(String tag, String imageUrl, String linkUrl)
        {
            this.tag = tag;
            this.imageUrl = imageUrl;
            this.linkUrl = linkUrl;
        }
    }

    private Activity activity;

    /**
     * queue and ws must exist before init() and initCustomBanner() run, because those methods add
     * requests to the queue and their callbacks write to ws. Both requests finish after the
     * constructor returns.
     */
    public WithHugManager(Activity activity) {
        Log.d(TAG, "WithHugManager init");
        this.activity = activity;
        queue = Volley.newRequestQueue(activity);
        ws = new WithHugSharedPreferences(activity);
        init();
        initCustomBanner();
    }


    /**
     * tag is passed on to openBanner, which uses it for the daily seen check and as an extra for
     * the activity.
     */
    public void startWithHug(String tag){
        // 이미 다 로딩됐다면
        if(loaded){

            Log.d(TAG, "op_use:" + ws.getValue("op_use", "N"));

            // 사용한다
            if(ws.getValue("op_use","N").equals("Y")){
                Log.d(TAG, "tag:"+tag +"/img: "+ws.getValue("op_banner_image","")+"/link:"+ws.getValue("op_banner_link",""));
                // If the stored image is empty, openBanner returns without showing anything.
                openBanner(tag, ws.getValue("op_banner_image",""), ws.getValue("op_banner_link",""));

            }
            else
            {
                //만약 회후크를 사용하지 않는다하더라도 그간 배너등록모듈에 따라 오픈해야하는 배너가 있다면 띄운다
                openCustomBanner();
            }
        }else{
            // 로딩되기 전에 띄우는 요청이 들어온 경우, 로딩 후에 띄운다
            startAfterLoaded = true;
            reservatedTag = tag;
        }
    }

    /**
     * The ending banner has no daily check, so it is shown on every exit while ed_use is "Y" and
     * an image is set.
     */
    public void endWithHug(String tag){

        if(loaded){
            Log.e(TAG,"endWithHug");
            // 사용한다
            if(ws.getValue("ed_use","N").equals("Y")){
                openEndBanner(tag);
            }
            else
            {
                quitApplication();
            }
        }
        else //앗, 로딩이 안됐네!
        {
            Log.e(TAG,"아직도 로딩이 안됐어?");
            //유니티에 끝났다고 알림
            quitApplication();
        }

    }

    /**
     * Sends "Exit" with argument "1" to the Unity GameObject named "ExitObject".
     */
    public void quitApplication()
    {
        UnityPlayer.UnitySendMessage("ExitObject", "Exit", "1");
    }

    /**
     * Nothing is shown when url is empty or when today's seen flag for the tag is set.
     */
    public void openBanner(String tag,  String url, String linkUrl){

        if(activity == null){
            Log.e(TAG, "no GameActivity");
        }else {

            //이미지 파일 없는 경우 오픈 안함
            if (url.equals("")) return;


            String tranDate = "";
            try {
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                // Eight digits in year, month, day order, used as the prefix of the per-day seen
                // key.
                tranDate = sdf.format(date);
            } catch (Exception ex) {
                Log.d("WithHugRequest", "Exception : " + ex.toString());
            }

            // For tag T the key is the eight date digits followed by T, so a new day gives a new
            // key that defaults to false.
            boolean bannerChk = ws.getValue(tranDate + tag, false);

            //아직 찾지 않았다면
            if (bannerChk == false ) {
                Intent i = new Intent(activity, FullNoticeActivity.class);
                i.putExtra("tag", tag);
                i.putExtra("url", url);
                i.putExtra("linkUrl", linkUrl);
                activity.startActivity(i);
            }
            else
            {
                Log.d(TAG, "banner is checked");
            }
        }

    }


    /**
     * Reads the ending image and link from preferences. With no image it exits straight away
     * instead of opening EndHugActivity.
     */
    public void openEndBanner(String tag){

        if(activity == null){
            Log.e(TAG, "no GameActivity");
        }else {

            String url = ws.getValue("ed_banner_image","");
            String linkUrl = ws.getValue("ed_banner_link","");
            //url이 없다면
            if(url.equals("")) {

                //종료한다고 엔딩 알림만 띄움
                AppController.getInstance().whm.quitApplication();
            }
            else {

                String tranDate = "";
                try {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    tranDate = sdf.format(date);
                } catch (Exception ex) {
                    Log.d("WithHugRequest", "Exception : " + ex.toString());
                }

                Intent i = new Intent(activity, EndHugActivity.class);
                i.putExtra("tag", tag);
                i.putExtra("url", url);
                i.putExtra("linkUrl", linkUrl);
                activity.startActivity(i);
            }
        }
    }

    /**
     오늘 이미 본 배너와 이미지가 없는 배너는 건너뛰고, 남은 배너 중 첫 번째 하나만 FullNoticeActivity로 띄운다.
     아직 띄울 배너가 남아 있으면 true를 반환한다.
     */
    public boolean openCustomBanner(){

        if(activity != null) {
            String tranDate = "";
            try
            {
                Date date = new Date();
                SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
                tranDate = sdf.format(date);
            }
            catch(Exception ex)
            {
                Log.d("WithHugRequest", "Exception : " + ex.toString());
            }


            // Drops front entries that were seen today or have an empty imageUrl. The loop stops
            // after it launches one banner.
            while(banners.size() > 0)
            {
                boolean bannerChk = ws.getValue(tranDate +banners.get(0).tag, false);

                if(bannerChk || banners.get(0).imageUrl.equals(""))
                {
                    Log.d(TAG, "banner is checked or no images");
                    banners.remove(0);
                    continue;
                }
                else //찾지 않았다면 보여주기
                {
                    Log.i(TAG, "open custom banner IMGURL:"+banners.get(0).imageUrl);

                    Intent i = new Intent(activity, FullNoticeActivity.class);
                    i.putExtra("url", banners.get(0).imageUrl);
                    i.putExtra("linkUrl", banners.get(0).linkUrl);
                    i.putExtra("tag", banners.get(0).tag);
                    activity.startActivity(i);

                    // The shown banner is also removed, so a later call moves on to the next one.
                    banners.remove(0);
                    break;
                }
            }


            // Example: for [A seen today, B new, C], A is removed, B is shown and removed, and the
            // result is true because C remains.
            return banners.size() > 0;
        }
        else
        {
            Log.e(TAG, "no GameActivity");
            return false;
        }
    }




    /**
     * Fills the same preference keys from an embedded JSON string instead of the network. A
     * deferred start calls openBanner directly, without checking op_use.
     */
    private void testInit()
    {
        String result = "{ updates: \"1462354871\",wid: \"YOUR_WITHHUG_WID\",op_use: \"Y\",op_banner: { banner: \"http://appdata.community.example/withhugs/op_banner/op_banner_1462327568.jpg\", link: \"http://www.community.example/bbs/list.php?bcode=sample\"},ed_use: \"Y\",ed_banner: { banner: \"http://appdata.community.example/withhugs/ed_banner/ed_banner_1462323916.jpg\", link: \"http://www.community.example/bbs/list.php?bcode=sample\"} }";


        Log.d(TAG, result);
        try {
            JSONObject jo = new JSONObject(result);
            ws.put("updates", jo.getString("updates"));
            ws.put("wid", jo.getString("wid"));

            ws.put("op_use", jo.getString("op_use"));
            ws.put("op_banner_image",jo.getJSONObject("op_banner").getString("banner"));
            ws.put("op_banner_link",jo.getJSONObject("op_banner").getString("link"));
            ws.put("ed_use", jo.getString("ed_use"));
            ws.put("ed_banner_image",jo.getJSONObject("ed_banner").getString("banner"));
            ws.put("ed_banner_link",jo.getJSONObject("ed_banner").getString("link"));


            ws.commit();
            //update 완료

            loaded = true;

            // 만약 로딩보다 display가 빨라서 delay된게 있다면 display하고 지워버린다.
            if(startAfterLoaded){
                startAfterLoaded = false;
                openBanner(reservatedTag,ws.getValue("op_banner_image",""), ws.getValue("op_banner_link",""));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a JSONException, so later calls use whatever the preferences already
        // hold.
        loaded = true;
    }


    /**
     * Queues a GET for the banner settings, with wid in the query string. The response is parsed
     * into preferences asynchronously.
     */
    private void init(){

        Log.d(TAG, "init banner");

        //백그라운드에서
        String URL = "http://www.withhug.kr/api/withhug_banner_api.php?wid=" + wid;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Log.d(TAG, result);

                try {
                    // A missing key or object makes the getters throw before commit and before
                    // loaded is set. Loading then stays incomplete and endWithHug keeps exiting
                    // directly.
                    JSONObject jo = new JSONObject(result);

                   ws.put("updates", jo.getString("updates"));
                   ws.put("wid", jo.getString("wid"));

                   ws.put("op_use", jo.getString("op_use"));
                   ws.put("op_banner_image",jo.getJSONObject("op_banner").getString("banner"));
                   ws.put("op_banner_link",jo.getJSONObject("op_banner").getString("link"));
                   ws.put("ed_use", jo.getString("ed_use"));
                   ws.put("ed_banner_image",jo.getJSONObject("ed_banner").getString("banner"));
                   ws.put("ed_banner_link",jo.getJSONObject("ed_banner").getString("link"));

                    // Editor.commit writes synchronously, so the values are stored before loaded
                    // turns true and before the deferred start reads them.
                    ws.commit();
                   //update 완료

                    loaded = true;

                    // 만약 로딩보다 display가 빨라서 delay된게 있다면 display하고 지워버린다.
                    if(startAfterLoaded){
                        startAfterLoaded = false;
                        // Replays through startWithHug, so op_use is checked again and the custom
                        // banner path still works.
                        startWithHug(reservatedTag);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error loaded stays false for the life of this manager, since
                // nothing retries.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };


        if (stringRequest == null) {
            Log.e(TAG, "stringReq is null");
        }

        queue.add(stringRequest);
    }






    /**
     * Fills banners from an embedded JSON array with no date window check.
     */
    private void testInitCustomBanner()
    {
        String testResult = "[{\"tag\":\"BannerTag1\",\"image_url\":\"https://assets.example/noticeimg/event1.jpg\",\"link_url\":\"http://www.community.example/bbs/list.php?bcode=sample\"},{\"tag\":\"BannerTag2\",\"image_url\":\"https://assets.example/noticeimg/event2.jpg\",\"link_url\":\"http://www.community.example/bbs/list.php?bcode=sample\"}]";

        try {


            JSONArray ja = new JSONArray(testResult);


            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);

                BannerData item = new BannerData(jo.getString("tag"), jo.getString("image_url"), jo.getString("link_url"));

                banners.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Queues a GET for a JSON array of custom banners. Only entries whose date window contains the
     * construction time are appended to banners.
     */
    private void initCustomBanner() {

        Log.d(TAG, "init Custom Banner");

       // eddate와 stdate로 현재 기한 value가 현재 시간을 포함해야 함
        Date d1=new Date();
        // Captured when the request is queued, so the window check compares against construction
        // time, not response time.
        long now = d1.getTime();

        Log.d(TAG, "datetime:"+d1.getTime());


        //백그라운드에서...
        String URL = "https://cdn.example/gmtool/popup.txt";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {







                Log.d(TAG, result);
                try {


                    JSONArray ja = new JSONArray(result);


                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);

                        // getString throws if tag, image_url or link_url is missing. That ends the
                        // loop, and entries added before it stay in banners.
                        BannerData item = new BannerData(jo.getString("tag"), jo.getString("image_url"), jo.getString("link_url"));


                        // Both bounds are strict and a missing bound defaults to now, so an entry
                        // without stdate or eddate is dropped. Example: stdate 1000, eddate 3000,
                        // now 2000 keeps it. Values are compared with Date.getTime(), so they must
                        // be epoch milliseconds.
                        if(jo.optLong("stdate", now) < now && jo.optLong("eddate", now) > now) {
                            banners.add(item);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        queue.add(stringRequest);
    }
}
