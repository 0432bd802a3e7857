/*
 * Translucent, dimmed closing dialog that shows an image from a URL and offers close, confirm and
 * more-info actions. The tag, url and linkUrl extras are read from the launching intent, and the
 * layout and view ids are looked up by name in the host app's package. Its content stays hidden
 * until the image load either succeeds or fails. Confirming finishes the dialog and then asks the
 * WithHugManager held by AppController to quit the application.
 */
package com.ixvimex.androidplugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EndHugActivity extends Activity {
    private ImageView mainImage;
    private View closeBtn;
    private Button okBtn;
    private Button moreBtn;
    private String packageName;
    private String packageNameSendToServer;

    private LinearLayout root;
    private boolean appChk = false;
    private String TAG = "Unity EndHugActivity";

    private String tag = "";
    /**
     * These defaults are replaced in onCreate by the intent extras, and getStringExtra gives null
     * for a missing extra.
     */
    private String url = "http://image.zdnet.co.kr/2015/09/17/firstblood_CUhwwafiL.jpg";
    private String link = "http://www.studio.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window attributes are set before super.onCreate, and the title feature must be
        // requested before setContentView, or the request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Replacing the attributes with FLAG_DIM_BEHIND and a 0.1 dim lets the caller's screen
        // show through faintly behind the transparent background.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.1f;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        packageName = getPackageName();

        // The launcher must pass a url extra, because setLayout calls url.equals and a null value
        // there throws.
        tag = getIntent().getStringExtra("tag");
        url = getIntent().getStringExtra("url");
        link = getIntent().getStringExtra("linkUrl");
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Looking the layout up by name lets the library use a resource from the host app; if no
        // "ending_dialog" exists, getIdentifier returns 0.
        int layout_ending_dialog = getResources().getIdentifier("ending_dialog",
                "layout", packageName);
        this.setContentView(layout_ending_dialog);
        setLayout();
    }

    private void setLayout() {
        int id_mainImage = getResources().getIdentifier("gameImg", "id",
                packageName);
        int id_closeBtn = getResources().getIdentifier("closeBtn", "id",
                packageName);
        int id_okBtn = getResources().getIdentifier("okBtn", "id",
                packageName);
        int id_moreBtn = getResources().getIdentifier("moreBtn", "id",
                packageName);
        int id_root = getResources().getIdentifier("root", "id", packageName);

        mainImage = (ImageView) findViewById(id_mainImage);
        closeBtn = findViewById(id_closeBtn);
        okBtn = (Button) findViewById(id_okBtn);
        moreBtn = (Button) findViewById(id_moreBtn);
        root = (LinearLayout) findViewById(id_root);
        // The root is hidden until the image request ends, so the dialog does not appear half
        // drawn.
        root.setVisibility(View.INVISIBLE);

        mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mainImage.setAdjustViewBounds(true);

        Log.i(TAG, "EndHugActivity IMGURL:" + url);
        // When url is empty no load starts, so nothing here makes the root visible.
        if (!url.equals("")) {
            Picasso.with(this).load(url).into(mainImage, new Callback() {
                @Override
                public void onSuccess() {
                    root.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    root.setVisibility(View.VISIBLE);
                }
            });

        }
        moreBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The more button opens a fixed page in a browser, whatever link was passed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.hungryapp.co.kr/banner_ingame_google.php?gameId=yimos"));
                startActivity(intent);
            }
        });
        mainImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent);
            }
        });
        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG, "close");
                finish();
            }
        });
        okBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish is called before quitApplication, so this dialog is already closing when
                // the manager quits.
                finish();
                AppController.getInstance().whm.quitApplication();
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    public String getDate() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String da = sdf.format(now);

        return da;
    }
}
