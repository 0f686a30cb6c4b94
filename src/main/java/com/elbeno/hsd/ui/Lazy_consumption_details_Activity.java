/*
 * Shows the detail screen for one consumption product, chosen by the "ItemId" intent extra.
 * onCreate binds the views in widget() and starts an AsyncTask that fetches the details through
 * Lazy_ConsumptionManager off the main thread. onPostExecute passes a result with errcode "0" to
 * Loding, which fills the text fields, takes the first pack as the default combo, enables the buy
 * row only when the button status is "1", and builds an auto-scrolling image banner. onClick reads
 * the detail result and the chosen combo from fields, so the product, buy and combo rows do
 * nothing until the details arrive. Picking another combo goes through startActivityForResult, and
 * onActivityResult rebuilds special_combo from the returned extras.
 */
package com.elbeno.hsd.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.lazypig.cn.banner.vo.AdDomain;
import cn.talrolor.android.lazy_consumption.service.Lazy_ConsumptionManager;
import cn.talrolor.android.lazy_consumption.vo.Lazy_consumption_details_Result_Json;
import cn.talrolor.android.lazy_consumption_details_special_combo.vo.Lazy_consumption_details_special_combo_Result_List_Json;

import com.elbeno.hsd.R;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Lazy_consumption_details_Activity extends Activity implements
		View.OnClickListener {
	/**
	 * Serves as the request code for the combo picker and as the result code expected back from
	 * it. onActivityResult acts only when resultCode equals this value, and the buy branch also
	 * sets it as this screen's result.
	 */
	private static final int COMBO_RESUASE_DATA = 4008;
	/**
	 * Bound in widget() and filled by Loding, then again by onActivityResult when a combo is
	 * picked.
	 */
	TextView lazy_consumption_details_title, // 产品标题
			lazy_consumption_details_mark, // 简介
			lazy_consumption_details_earnings,//
			lazy_consumption_details_installments,//
			lazy_consumption_details_deposits,//
			lazy_consumption_details_combo_chick,//
			/*
			 * 产品价值
			 * 附加收益
			 *
			 */
			lazy_consumption_details_bid_text, // 展示购买状态 ，立即购买或者即将开售
			lazy_consumption_details_product_value,
			lazy_consumption_details_extraneous_income,
			lazy_consumption_details_Sold_amount;
	
	/**
	 * Read once from the launching intent and passed unchanged to the details request.
	 */
	String ItemId;
	LinearLayout lazy_consumption_details_combo,//套餐
			lazy_consumption_details_product_details,// 产品详情
			lazy_consumption_details_bid;// 立即投标
	RelativeLayout loadingRel; 
	Lazy_ConsumptionManager lazy_ConsumptionManager;
	/**
	 * 工具条部分
	 */
	ImageView left_but;
	private TextView center_but;
	private TextView right_but;
	/**
	 * 广告条部分
	 */
	private ViewPager adViewPager;
	/**
	 * Built in addDynamicView with one ImageView per adList entry, so both lists have the same
	 * size and the adapter indexes both by position.
	 */
	private List<ImageView> imageViews; // 滑动的图片集合
	private List<AdDomain> adList;// 图片地址
	/**
	 * Created in startAd only when the details contain images and null otherwise, which is why
	 * onDestroy checks it.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Stays null until the background task assigns it, and onClick uses that null as its "not
	 * loaded yet" guard.
	 */
	Lazy_consumption_details_Result_Json lazy_consumption_details_Result_Json;
	/**
	 * The selected combo: the first pack from the details or the one returned by the picker. The
	 * buy action needs it to be non-null.
	 */
	Lazy_consumption_details_special_combo_Result_List_Json special_combo = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lazy_consumption_details);
		MyApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		lazy_ConsumptionManager=Lazy_ConsumptionManager.get(this);
		ItemId = getIntent().getStringExtra("ItemId");
		widget();
		// Must start after widget(), because onPostExecute writes into the views that widget()
		// binds.
		getLazy_consumption_detailsTask mInfoTask=new getLazy_consumption_detailsTask();
		mInfoTask.execute();
	}
	
	/**
	 * 控件初始化
	 */
	public void widget() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("产品详情");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		lazy_consumption_details_title = (TextView) findViewById(R.id.lazy_consumption_details_title);
		lazy_consumption_details_mark = (TextView) findViewById(R.id.lazy_consumption_details_mark);
		lazy_consumption_details_earnings = (TextView) findViewById(R.id.lazy_consumption_details_earnings);
		lazy_consumption_details_installments = (TextView) findViewById(R.id.lazy_consumption_details_installments);
		lazy_consumption_details_deposits = (TextView) findViewById(R.id.lazy_consumption_details_deposits);
		lazy_consumption_details_combo_chick = (TextView) findViewById(R.id.lazy_consumption_details_combo_chick);
		lazy_consumption_details_product_details = (LinearLayout) findViewById(R.id.lazy_consumption_details_product_details);

		lazy_consumption_details_bid_text = (TextView) findViewById(R.id.lazy_consumption_details_bid_text);

		lazy_consumption_details_Sold_amount = (TextView) findViewById(R.id.lazy_consumption_details_Sold_amount);

		lazy_consumption_details_product_value = (TextView) findViewById(R.id.lazy_consumption_details_product_value);
		lazy_consumption_details_extraneous_income = (TextView) findViewById(R.id.lazy_consumption_details_extraneous_income);

		lazy_consumption_details_combo = (LinearLayout) findViewById(R.id.lazy_consumption_details_combo);
		lazy_consumption_details_bid = (LinearLayout) findViewById(R.id.lazy_consumption_details_bid);
		loadingRel=(RelativeLayout) findViewById(R.id.loadingRel);
		
		// Only the combo and product-details rows get listeners here. The buy row gets one in
		// Loding, and only when the button status is "1", so a grey buy row never reaches onClick.
		lazy_consumption_details_combo.setOnClickListener(this);
		lazy_consumption_details_product_details.setOnClickListener(this);
		adViewPager = (ViewPager) findViewById(R.id.lazy_vp);
		imageViews = new ArrayList<ImageView>();
		adList = new ArrayList<AdDomain>();
	}

	/**
	 * The back button finishes the activity and the right button is ignored. Every later branch
	 * dereferences the detail result, so the null check comes before them.
	 */
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (right_but == v) {
			// 右侧按钮不做处理
		} else if (lazy_consumption_details_Result_Json == null) {
			// 详情数据尚未加载
			return;
		} else if (lazy_consumption_details_product_details == v) {
			// Opens the web screen with the product content in the "URLContent" extra.
			Intent inte = new Intent(this, Lazy_consumption_details_web_Activity.class);
			inte.putExtra("URLContent", lazy_consumption_details_Result_Json.getContent());
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inte);
		} else if (lazy_consumption_details_bid == v) {
			// Set by Loding from the first pack or by onActivityResult. If the details had no pack
			// and nothing was picked, it stays null and a toast asks the user to choose a combo
			// first.
			if (special_combo != null) {
				Intent intent = new Intent(this, Lazy_consumption_details_purchase_Activity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("details", lazy_consumption_details_Result_Json);
				bundle.putSerializable("special_combo", special_combo);
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Starts the purchase screen with the details and combo as serializable extras,
				// then finishes, so this screen leaves the back stack.
				setResult(COMBO_RESUASE_DATA, intent);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(this, "请选择套餐后再进行操作", Toast.LENGTH_LONG).show();
			}
		} else if (lazy_consumption_details_combo == v) {
			// Opens the combo picker for this item; the choice comes back in onActivityResult
			// under the same request code.
			Intent inten = new Intent(this, Lazy_consumption_details_special_combo_Activity.class);
			inten.putExtra("itemId", lazy_consumption_details_Result_Json.getItemId());
			inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(inten, COMBO_RESUASE_DATA);
		}
	}
	
	
	/**
	 * 将详情数据加载到界面
	 * @param lazy_consumption_details_Result_Json
	 */
	private void Loding(Lazy_consumption_details_Result_Json lazy_consumption_details_Result_Json){
		// Called on the main thread from onPostExecute, only for a successful result.
		lazy_consumption_details_title.setText(lazy_consumption_details_Result_Json.getItemName());
		lazy_consumption_details_mark.setText(lazy_consumption_details_Result_Json.getIntroduce());
		lazy_consumption_details_Sold_amount.setText(lazy_consumption_details_Result_Json.getSoldNum());
		// The default combo is index 0 of the pack list. A null or empty list leaves special_combo
		// as it was.
		if (lazy_consumption_details_Result_Json.getPack() !=null  &&  lazy_consumption_details_Result_Json.getPack().size() >0) {
			special_combo=lazy_consumption_details_Result_Json.getPack().get(0);
		}
		if(special_combo!=null){
			// For example, an investAmount of "1000" shows as "¥1000" here and appears again in
			// the combo label below.
			lazy_consumption_details_deposits.setText("¥"+special_combo.getInvestAmount());
			lazy_consumption_details_installments.setText(special_combo.getDateModel());
			lazy_consumption_details_product_value.setText(special_combo.getPrice());
			lazy_consumption_details_extraneous_income.setText(special_combo.getExtraIncome());
			// Html.fromHtml renders the total income in larger text after the label.
			lazy_consumption_details_earnings.setText(Html.fromHtml("综合收益" + "  <big><font>" + special_combo.getTotalIncome() + "</font></big>"));
			lazy_consumption_details_combo_chick.setText("已选：“投资¥" + special_combo.getInvestAmount() + "，送" + special_combo.getName() + "”");
		}
		// The status is turned into a string before the comparison, so a numeric 1 and a string
		// "1" both enable the button, and any other value takes the grey branch.
		if (new StringBuilder(
				String.valueOf(lazy_consumption_details_Result_Json
						.getButtonStatus())).toString().equals("1")) {
			lazy_consumption_details_bid.setOnClickListener(this);
			lazy_consumption_details_bid_text.setText(lazy_consumption_details_Result_Json.getButtonName());
			lazy_consumption_details_bid.setBackgroundColor(Color.parseColor("#ff4400"));
		}else{
			// Greys the buy row and the combo label. The button name is still shown, but no click
			// listener is attached.
			lazy_consumption_details_combo_chick.setTextColor(Color.parseColor("#cccccc"));
			lazy_consumption_details_bid.setBackgroundColor(Color.parseColor("#cccccc"));
			lazy_consumption_details_bid_text.setText(lazy_consumption_details_Result_Json.getButtonName());
			}
		//广告添加
		if(lazy_consumption_details_Result_Json.getImages()!=null&&lazy_consumption_details_Result_Json.getImages().size()>0){
			for (int i = 0; i <lazy_consumption_details_Result_Json.getImages().size(); i++) {
			AdDomain mAdDomain=new AdDomain();
			mAdDomain.setImagePath(lazy_consumption_details_Result_Json.getImages().get(i).getUrl());
			adList.add(mAdDomain);
			}
			// The views must exist before the adapter is set, because instantiateItem reads
			// imageViews by position.
			addDynamicView();
			adViewPager.setAdapter(new Lazy_Adapter());
			adViewPager.setOnPageChangeListener(new MyPageChangeListener());
			startAd();
		}
	}
	
	/**
	 * 动态添加图片ImageView
	 */
	private void addDynamicView() {
		// ImageLoader loads images asynchronously, so each view is added now and gets its bitmap
		// later.
		for (int i = 0; i < adList.size(); i++) {
			ImageView imageView = new ImageView(this);
			ImageLoader.getInstance().displayImage(adList.get(i).getImagePath(), imageView);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}
	}

	private void startAd() {
		// Runs on a background thread, with the first advance after 5 seconds and then one every 5
		// seconds.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5,TimeUnit.SECONDS);
	}

	@Override
	protected void onDestroy() {
		// Stops the scroll task and drops queued handler messages, so no setCurrentItem runs after
		// the activity is destroyed.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 广告初始化使用的类
	 */
	private class Lazy_Adapter extends PagerAdapter {

		@Override
		public int getCount() {
			return adList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Reuses the prebuilt ImageView for this position. destroyItem removes it from the
			// pager, so it can be added again later.
			ImageView iv = imageViews.get(position);
			((ViewPager) container).addView(iv);
			final AdDomain domain = adList.get(position);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 广告点击事件
				}
			});
			return iv;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself, so an identity comparison is enough.
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores its input.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}
	}

	/**
	 * 广告填充与翻页使用的类
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0;

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
			if (arg1 > 1) { // 前一页

				currentItem = arg0;
				AdDomain domain = adList.get(currentItem);
				oldPosition = currentItem;
			}
		}

		/**
		 * Keeps currentItem in step with manual swipes, so the next automatic advance continues
		 * from the page the user chose.
		 */
		public void onPageSelected(int position) { // 第多少页
			currentItem = position;

			AdDomain domain = adList.get(position);
			oldPosition = position;
		}
	}

	/**
	 * 翻页任务使用的类
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			// Runs on the executor thread and only computes the next index, wrapping from 2 back
			// to 0 with three images. The empty message moves the actual page change onto the main
			// thread in handler.
			synchronized (adViewPager) {
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * Shared by the scroll task thread, the page listener and the handler.
	 */
	private int currentItem = 0;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			adViewPager.setCurrentItem(currentItem);
		}
	};

	/**
	 * Equal to Activity.RESULT_CANCELED's value of 0; results with this code are ignored.
	 */
	public static final int NONE = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result skips everything, including the super call.
		if (resultCode != NONE) {
			if (resultCode == COMBO_RESUASE_DATA) {
				// Builds a fresh combo from the picker's string extras and replaces the default
				// set by Loding. A key that is absent leaves that field null.
				special_combo = new Lazy_consumption_details_special_combo_Result_List_Json();
				String itemTypeId = data.getExtras().getString("itemTypeId");
				String name = data.getExtras().getString("name");
				String investAmount = data.getExtras().getString("investAmount");
				String remainingQuantity = data.getExtras().getString("remainingQuantity");
				String extraIncome = data.getExtras().getString("extraIncome");
				String dateModel = data.getExtras().getString("dateModel");
				String price = data.getExtras().getString("price");
				String totalIncome = data.getExtras().getString("totalIncome");
				special_combo.setItemTypeId(itemTypeId);
				special_combo.setName(name);
				special_combo.setInvestAmount(investAmount);
				special_combo.setRemainingQuantity(remainingQuantity);
				special_combo.setExtraIncome(extraIncome);
				special_combo.setDateModel(dateModel);
				special_combo.setPrice(price);
				special_combo.setTotalIncome(totalIncome);
				if(special_combo!=null){
					// Repeats the field updates from Loding, so the displayed prices follow the
					// newly picked combo.
					lazy_consumption_details_deposits.setText("¥"+special_combo.getInvestAmount());
					lazy_consumption_details_installments.setText(special_combo.getDateModel());
					lazy_consumption_details_product_value.setText(special_combo.getPrice());
					lazy_consumption_details_extraneous_income.setText(special_combo.getExtraIncome());
					lazy_consumption_details_earnings.setText(Html.fromHtml("综合收益" + "  <big><font>" + special_combo.getTotalIncome() + "</font></big>"));
					lazy_consumption_details_combo_chick.setText("已选：“投资 ¥" + special_combo.getInvestAmount() + "，送" + special_combo.getName() + "”");
				}		
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
/**
 * 请求详情数据使用的类
 */
	private class getLazy_consumption_detailsTask extends AsyncTask<String, String, Lazy_consumption_details_Result_Json> {
		@Override
		protected Lazy_consumption_details_Result_Json doInBackground(String... params) {
			// Runs the blocking request off the main thread and also stores the result in the
			// field that onClick checks.
			lazy_consumption_details_Result_Json = lazy_ConsumptionManager.getlazy_consumption_details(ItemId);
			return lazy_consumption_details_Result_Json;
		}

		@Override
		protected void onPostExecute(Lazy_consumption_details_Result_Json lazy_consumption_details_Result_Json) {
			// A null result shows a network-error toast, and the screen keeps its unloaded state.
			if (lazy_consumption_details_Result_Json == null) {
				Toast.makeText(Lazy_consumption_details_Activity.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				// An errcode of "0" means success; any other value shows the server's errmsg in a
				// toast.
				if (lazy_consumption_details_Result_Json.getErrcode().equals("0")) {
					Loding(lazy_consumption_details_Result_Json);
				} else {
					Toast.makeText(Lazy_consumption_details_Activity.this,lazy_consumption_details_Result_Json.getErrmsg(),Toast.LENGTH_SHORT).show();
				}
			}

		}
	}
}
