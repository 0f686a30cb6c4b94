/*
 * Splash screen that decides where the app goes after launch. onCreate blanks stored user fields
 * when the saved API address differs from the built-in one. It then either opens ViewPagerActivity
 * at once when the stored version value is 0, or runs UpdateVersionTask. The task sends the
 * installed versionCode to the update service, and the reply hands off to UpdateManager, shows an
 * advert for a server-given number of seconds with a skip button, or falls back to a 5-second
 * wait. show() opens MainTabActivity and finishes this activity.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.util.UpdateManager;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.update_version.service.Update_Manager;
import com.bribedor.lazypig.cn.update_version.vo.Update_Result_Json;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IndexPage extends Activity implements View.OnClickListener{
	public static IndexPage IndexPageinstance = null;
	/**
	 * Delay in milliseconds used by update_vison when the update reply is null or carries an error
	 * code.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 5000;
	Message m = null;
	String url = "";
	/**
	 * Update flag from the server; "1" or "2" goes to UpdateManager, any other value to the advert
	 * path.
	 */
	String flag ="0";
	String mark = "";
	int versionCode;
	int version=0;
	/**
	 * Set to 1 when skip is tapped, so the advert timer does not call show() again.
	 */
	int show = 0;
	ImageView index_adv;
	TextView AD_Skip;
    Update_Result_Json update_Result_Json;
    Update_Manager update_Manager;
    private ImageLoadingListener animateFirstListener;
	protected ImageLoader imageLoader;
	DisplayImageOptions options;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		MyApplication.getInstance().addActivity(this);
		IndexPage.IndexPageinstance = this;
        version = DiagnosisPreference.getversionDataByPreferenees(IndexPage.this);
		update_Manager=Update_Manager.get(this);
        // This comparison must run before saveAPi_Uri below, or it would always find the saved
        // address equal to the constant.
        if (!DiagnosisPreference.getAPi_Uri_ByPreferenees(IndexPage.this).equals("http://api.finance-app.example")) {
            clearData();
        }
		// Must run before the update task, whose onPostExecute uses imageLoader, options and
		// animateFirstListener.
		initImageLoader();
        DiagnosisPreference.saveAPi_Uri(IndexPage.this, "http://api.finance-app.example");
        index_adv = (ImageView) findViewById(R.id.index_adv);
        AD_Skip = (TextView) findViewById(R.id.AD_Skip);
        AD_Skip.setOnClickListener(this);
        // A stored version of 0 skips both the update check and the advert.
        if (version == 0){
			Intent mainIntent = new Intent(IndexPage.this,ViewPagerActivity.class);
	        IndexPage.this.startActivity(mainIntent);
	        IndexPage.this.finish();
        }else {
        	UpdateVersionTask tasks = new UpdateVersionTask();
   		 	tasks.execute();
        }
	}

    @Override
    public void onClick(View v) {
        if(v == AD_Skip){
            show = 1;
            show();
        }
    }

	/**
	 * Calls show() after 5000 ms without checking show; it is reached only on a null reply or a
	 * non-"0" errcode.
	 */
	private void update_vison() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }
	
	/**
	 * Writes an empty string to each listed user field; called only when the saved API address has
	 * changed.
	 */
	private void clearData() {
		DiagnosisPreference.saveUUIData(IndexPage.this, "");
		DiagnosisPreference.savetrueNameData(IndexPage.this, "");
		DiagnosisPreference.saveStatusData(IndexPage.this, "");
		DiagnosisPreference.saveCardBackgroundImage(IndexPage.this, "");
		DiagnosisPreference.savePhoneData(IndexPage.this, "");
		DiagnosisPreference.saveIdNumberData(IndexPage.this, "");
		DiagnosisPreference.saveBranchData(IndexPage.this, "");
		DiagnosisPreference.saveBindStatusData(IndexPage.this, "");
		DiagnosisPreference.saveCardIdData(IndexPage.this, "");
        DiagnosisPreference.saveEmalCode(IndexPage.this, "");
        DiagnosisPreference.saveUser_cardStatus(IndexPage.this, "");
        DiagnosisPreference.saveUsageMoneyData(IndexPage.this, "");
	}
	

	/**
	 * 检查版本更新的请求任务
	 * 
	 */
	private class UpdateVersionTask extends AsyncTask<String, String, Update_Result_Json> {
		@Override
		protected Update_Result_Json doInBackground(String... params) {
			try {
	            // If the lookup throws, versionCode keeps its earlier value, 0 by default, and
	            // that value is still sent.
	            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0); 
	            versionCode = info.versionCode;
	        } catch (Exception e) {
	            e.printStackTrace();  
	        }  
			update_Result_Json=update_Manager.updatevison(versionCode+ "");
			return update_Result_Json;
		}
		@Override
		protected void onPostExecute(Update_Result_Json result) {
			if (result == null){
				update_vison();
			} else if (result.getErrcode().equals("0")) {
				flag = (result.getFlag());
				url = (result.getUrl());
				mark = (result.getRemark());
			// No navigation or timer starts for flags "1" and "2"; what follows depends on
			// UpdateManager.checkUpdate.
			if (flag.equals("1") || flag.equals("2")){
				UpdateManager update = new UpdateManager(IndexPage.this, url,flag,mark);
				update.checkUpdate();
                index_adv.setVisibility(View.GONE);
			}else {
                if(result.getAdvertisementUrl() != null && !result.getAdvertisementUrl().equals("")) {
                    imageLoader.displayImage("htt", index_adv);
                    imageLoader.displayImage(result.getAdvertisementUrl(), index_adv, options, animateFirstListener);
                    index_adv.setVisibility(View.VISIBLE);
                    AD_Skip.setVisibility(View.VISIBLE);
                    long ad_time = 0;
                    try {
                        // The server time is in seconds, so "3" becomes 3000 ms; a null or
                        // non-numeric value throws NumberFormatException and gives 0, which opens
                        // the main screen at once.
                        ad_time = Long.parseLong(result.getAdvertisementTime())*1000;
                    } catch (NumberFormatException e) {
                        ad_time = 0;
                    }
                    if (ad_time>0){
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Does nothing if the skip button already called show().
                                if (show == 0){
                                    show();
                                }
                            }
                        }, ad_time);
                    } else {
                        show();
                    }
                }else {
                    show();
                }
			}
		  }else {
			  update_vison();
		  }
		}
	}

    /**
     * Opens MainTabActivity with FLAG_ACTIVITY_CLEAR_TOP, and finish() takes the splash off the
     * back stack.
     */
    public void show(){
        Intent mainIntent = new Intent(IndexPage.this,
                MainTabActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IndexPage.this.startActivity(mainIntent);
        IndexPage.this.finish();
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// One drawable serves while loading, for an empty URI and on failure; images are cached in
		// memory and on disk, and a corner radius of 0 keeps them square.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hsdgdy)
				.showImageForEmptyUri(R.drawable.hsdgdy)
				.showImageOnFail(R.drawable.hsdgdy).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
	}

    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static and wrapped as synchronized, so all listener instances share it for the life of
         * the process.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first completed load of a URI in the process fades in over 500 ms;
                // later loads of the same URI appear without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
