/*
 * Full-screen notice that shows an image from the url extra and, when linkUrl is not empty, opens
 * that link in a browser on a tap. Its check box saves the choice under a key made of today's date
 * and the notice tag in the WithHugManager's store, so the choice holds only for that tag on that
 * day. Closing the notice finishes it and asks the manager to open the custom banner next.
 */
package com.ixvimex.androidplugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FullNoticeActivity extends Activity {
	private ImageView mainImage;
	private CheckBox closeCheckBox;
	private Button closeBtn;
	private ScrollView scrollView;
	private String packageName;
	private String packageNameSendToServer;
	private boolean appChk = false;
	private String TAG = "Unity FullNotice";

	private String tag = "";
	private String url ="";
	private String link = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		packageName = getPackageName();

		// The url and linkUrl extras must be present, since setLayout calls equals on both and a
		// null would throw.
		tag = getIntent().getStringExtra("tag");
		url = getIntent().getStringExtra("url");
		link = getIntent().getStringExtra("linkUrl");
		// The title feature is requested after super.onCreate but still before setContentView,
		// which is the point after which the request would throw.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		int layout_fullnotice = getResources().getIdentifier(
				"layout_fullnotice", "layout", packageName);
		this.setContentView(layout_fullnotice);
		setLayout();
	}

	private void setLayout() {
		int id_mainImage = getResources().getIdentifier("mainImage", "id",
				packageName);
		int id_closeChkBox = getResources().getIdentifier("closeChkBox", "id",
				packageName);
		int id_closeBtn = getResources().getIdentifier("closeBtn", "id",
				packageName);
		int id_mainScroll = getResources().getIdentifier("mainScroll", "id",
				packageName);

		mainImage = (ImageView) findViewById(id_mainImage);
		closeCheckBox = (CheckBox) findViewById(id_closeChkBox);
		closeBtn = (Button) findViewById(id_closeBtn);

		scrollView = (ScrollView) findViewById(id_mainScroll);

		mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mainImage.setAdjustViewBounds(true);

		Log.i(TAG,"FullBannerActivity IMGURL:"+url);
		// An empty url leaves the image view without a picture.
		if(!url.equals("")){
			Picasso.with(this).load(url).into(mainImage);
		}

		// With an empty link neither the scroll view nor the image gets a click listener, so taps
		// do nothing.
		if (!link.equals("")) {
			scrollView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d(TAG, "ViewClick");

					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					startActivity(intent);
				}
			});
		}
		
		if (!link.equals("")) {
			mainImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d(TAG, "ViewClick");

					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(link));
					startActivity(intent);
				}
			});
		}

		closeCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				String check = "closeChkBox";
				int id_checkbox = getResources().getIdentifier(check, "id",
						packageName);
				Log.d(TAG, "checkbox");
				// The key is the eight-digit date followed by the tag, and the value is written on
				// both checking and unchecking, so unchecking stores false rather than removing
				// the key.
				AppController.getInstance().whm.ws.put(getDate() + tag,isChecked);
				// The put is committed at once, so the choice is saved even if the app is closed
				// right after.
				AppController.getInstance().whm.ws.commit();
				if (isChecked) {
					Log.d(TAG, getDate() + tag + ": checked");
				} else {
					Log.d(TAG, getDate() + tag + ": unchecked");
				}
			}
		});
		closeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "close");
				finish();
                // The next banner is requested after finish, so it opens over the game rather than
                // over this notice.
                AppController.getInstance().whm.openCustomBanner();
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
