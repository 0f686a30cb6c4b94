/*
 * Splash screen that decides where the app goes next. When the stored API address differs from the
 * current one, onCreate clears stored user data and then saves the new address. A stored version
 * of 0 sends the user straight to ViewPagerActivity. Otherwise UpdateVersionTask sends the
 * installed versionCode to the update manager. An update flag hands control to UpdateManager, an
 * advert is shown for its given time, and a failed check waits five seconds. show() routes to
 * gesture verification or MainActivity, and the show field keeps a pending advert timer from
 * routing again after Skip.
 */
package com.elbeno.hsd.ui;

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

import cn.talrolor.android.update_version.service.Update_Manager;
import cn.talrolor.android.update_version.vo.Update_Result_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.lock.GestureVerifyActivity;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.util.UpdateManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IndexPage extends Activity implements View.OnClickListener {
	
	private final int SPLASH_DISPLAY_LENGHT = 5000;
	Update_Manager update_Manager;
	Update_Result_Json update_Result_Json;
	Message m = null;
	String url = "";
	/**
	 * Overwritten with each new instance in onCreate.
	 */
	public static IndexPage IndexPageinstance = null;
	String flag = "0";
	int versionCode;
	String mark = "";
	int version = 0;
	protected ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	ImageView index_adv;
	DisplayImageOptions options;
	/**
	 * Stays 0 until Skip is tapped; the advert timer checks it so a second routing is not started.
	 */
	int show = 0;
	TextView AD_Skip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		// 添加Activity到堆栈,
		MyApplication.getInstance().addActivity(this);
		IndexPageinstance = this;
		version = DiagnosisPreference
				.getversionDataByPreferenees(IndexPage.this);
		update_Manager = Update_Manager.get(IndexPage.this);

		// When the server address changes, all stored login, identity, bank and gesture values are
		// wiped. The current address is saved right after, so the next launch does not clear
		// again.
		if (!DiagnosisPreference.getAPi_Uri_ByPreferenees(this).equals(
				"http://api.platform.example")) {
			clearData();

		}

		initImageLoader();
		DiagnosisPreference.saveAPi_Uri(this, "http://api.platform.example");

		index_adv = (ImageView) findViewById(R.id.index_adv);
		AD_Skip = (TextView) findViewById(R.id.AD_Skip);
		AD_Skip.setOnClickListener(this);

		// Version 0 goes to the ViewPagerActivity pages with no update check.
		if (version == 0) {

			Intent mainIntent = new Intent(IndexPage.this,
					ViewPagerActivity.class);
			IndexPage.this.startActivity(mainIntent);
			IndexPage.this.finish();

		} else {
			UpdateVersionTask tasks = new UpdateVersionTask();
			tasks.execute();
		}
	}

	@Override
	public void onClick(View v) {
		if (AD_Skip == v) {
			// Set before show() so that the pending advert timer does nothing when it fires.
			show = 1;
			show();
		}

	}

	/**
	 * Fallback for a failed update check: it routes after a fixed 5000 ms delay.
	 */
	private void update_vison() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				show();
			}
		}, 5000);
	}

	private class UpdateVersionTask extends
			AsyncTask<String, String, Update_Result_Json> {

		@Override
		protected Update_Result_Json doInBackground(String... params) {
			// If the lookup fails, versionCode stays 0 and is sent as "0".
			try {
				PackageInfo info = getPackageManager().getPackageInfo(
						getPackageName(), 0);
				versionCode = info.versionCode;
			} catch (Exception e) {

				e.printStackTrace();

			}

			// The code is sent as a decimal string, e.g. 12 becomes "12".
			update_Result_Json = update_Manager.updatevison(versionCode + "");

			return update_Result_Json;
		}

		@Override
		protected void onPostExecute(Update_Result_Json update_Result_Json) {

			// A null result means the request failed, so startup continues after the delay.
			if (update_Result_Json == null) {

				update_vison();

			} else {
				if (update_Result_Json.getErrcode().equals("0")) {

					flag = update_Result_Json.getFlag();
					url = update_Result_Json.getUrl();
					mark = update_Result_Json.getRemark();

					// Flags "1" and "2" hand control to UpdateManager, and this branch never calls
					// show() itself.
					if (flag.equals("1") || flag.equals("2")) {
						UpdateManager mUpdateManager = new UpdateManager(
								IndexPage.this, url, flag, mark);

						mUpdateManager.checkUpdate();
						index_adv.setVisibility(View.GONE);

					} else {
						if (update_Result_Json.getAdvertisementUrl() != null
								&& !update_Result_Json.getAdvertisementUrl().isEmpty()) {
							ImageLoader.getInstance().displayImage("htt",
									index_adv);
							imageLoader.displayImage(
									update_Result_Json.getAdvertisementUrl(),
									index_adv, options, animateFirstListener);
							index_adv.setVisibility(View.VISIBLE);

							AD_Skip.setVisibility(View.VISIBLE);

							// The advert time is in seconds and becomes milliseconds, e.g. "3"
							// gives 3000. A null or non-numeric value makes parseLong throw,
							// leaving 0, so show() runs at once.
							long ad_time = 0;
							try {
								ad_time = Long.parseLong(update_Result_Json.getAdvertisementTime())*1000;
							} catch (NumberFormatException e) {
								ad_time = 0;
							}
							if (ad_time>0) {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										// Routes only if Skip has not already done so.
										if (show == 0) {
											show();

										}

									}
								}, ad_time);

							} else {
								show();
							}

						} else {
							show();
						}
					}

				} else {
					update_vison();
				}
			}

		}
	}

	/**
	 * Resets every stored user field listed here to the empty string.
	 */
	private void clearData() {

		DiagnosisPreference.saveUUIData(this, "");// uui
		DiagnosisPreference.savetrueNameData(this, "");// 姓名
		DiagnosisPreference.saveStatusData(this, "");// 是否实名认证

		DiagnosisPreference.saveFaviconData(this, "");// 头像
		DiagnosisPreference.savePhoneData(this, "");// 联系电话
		DiagnosisPreference.saveIdNumberData(this, "");// 身份证号
		DiagnosisPreference.saveBranchData(this, "");// 开户银行
		DiagnosisPreference.saveBindStatusData(this, "");// 绑定银行卡

		DiagnosisPreference.saveCardIdData(this, "");// 银行卡号
		DiagnosisPreference.saveUsageMoneyData(this, "");// 最近一次可用余额

		DiagnosisPreference.saveGesture_password(this, "");
		DiagnosisPreference.saveSwich_password(this, "");
		DiagnosisPreference.saveEmalCode(this, "");
		DiagnosisPreference.saveUser_integral(this, "");

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void show() {
		// The gesture screen opens only when both the gesture password and the switch value are
		// set and the switch is "1"; every other case opens MainActivity. Each path clears the
		// task top and finishes this splash.
		if (DiagnosisPreference.getGesture_password_ByPreferenees(this) != null
				&& DiagnosisPreference.getGesture_password_ByPreferenees(this) != ""
				&& DiagnosisPreference.getSwich_password_ByPreferenees(this) != ""
				&& DiagnosisPreference.getSwich_password_ByPreferenees(this) != null) {

			if (DiagnosisPreference.getSwich_password_ByPreferenees(this)
					.equals("1")) {
				Intent mainIntent = new Intent(IndexPage.this,
						GestureVerifyActivity.class);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				IndexPage.this.startActivity(mainIntent);
				IndexPage.this.finish();

			} else {
				Intent mainIntent = new Intent(IndexPage.this,
						MainActivity.class);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				IndexPage.this.startActivity(mainIntent);
				IndexPage.this.finish();
			}

		} else {
			Intent mainIntent = new Intent(IndexPage.this, MainActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			IndexPage.this.startActivity(mainIntent);
			IndexPage.this.finish();
		}

	}

	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();

		// Uses the same placeholder drawable while loading, for an empty URI and on failure, and
		// caches in memory and on disk. The rounded displayer has a corner radius of 0.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hsdgdy)
				// 这是在加载过程中的默认图片
				.showImageForEmptyUri(R.drawable.hsdgdy)
				// 在图片地址为空的时候显示的图片
				.showImageOnFail(R.drawable.hsdgdy)
				// 加载失败的时候需要显示的图片
				.cacheInMemory(true)
				// 在内存中缓存
				.cacheOnDisc(true)
				// 在磁盘上缓存
				.considerExifParams(true).displayer(new RoundedBitmapDisplayer(0))
				.build();
	}

	/**
	 * Fades an image in only the first time its URI completes loading in this process. The list is
	 * static and synchronized, is shared by all instances and gains one entry per new URI.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500); // 淡入效果500MS
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
