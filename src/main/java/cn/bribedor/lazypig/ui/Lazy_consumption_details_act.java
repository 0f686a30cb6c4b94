/*
 * Shows the detail screen for one consumption item and lets the user bid on it. A background task
 * loads the item by the "ItemId" extra. Loding then fills the views from the first package entry
 * and the customer address, and starts an auto-scrolling image pager. Two child screens return
 * results through onActivityResult: one picks another package and one picks another address. The
 * bid button reads the shared fields investAmount, productPackageId, shippingAddressId and
 * k_Money, which Loding, onActivityResult and the balance task write on the main thread. Image
 * scrolling runs on a scheduled executor that posts to a main-thread Handler, and onDestroy stops
 * both.
 */
package cn.bribedor.lazypig.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.banner.vo.AdDomain;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.AccountDetailNew_result_vo;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import com.bribedor.lazypig.cn.investingbids.service.InvestingbidsManager;
import com.bribedor.lazypig.cn.lazypigconsumption.service.ConsumptionManager;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_details_result_vo;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.CustomerAddress_result_vo;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.ItemTypeInfos_result_vo;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;
import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Handles clicks for every tappable view itself; onClick tells them apart by comparing the clicked
 * view with the stored references.
 */
public class Lazy_consumption_details_act extends Activity implements View.OnClickListener {
	ImageView left_but;
	private TextView right_but;
	private TextView center_but;
	TextView lazy_consumption_details_itemName;
	LinearLayout lazy_consumption_details_product_details;
	TextView lazy_consumption_details_price;
	TextView lazy_consumption_details_introduce;// 产品介绍
	TextView lazy_consumption_details_investAmount;
	TextView lazy_consumption_details_dateModel;
	TextView lazy_consumption_details_itemTyeName;
	TextView lazy_consumption_details_customerAddress;
	TextView lazy_consumption_details_remainingQuantity;
	TextView lazy_consumption_details_bid_text;
	LinearLayout lazy_consumption_details_combo;
	LinearLayout no_adds;
	LinearLayout show_adds;
	LinearLayout lazy_consumption_details_shouhuoxnxi;
	RelativeLayout loadingRel;
	TextView lazy_consumption_details_user_name, lazy_consumption_details_user_phone, lazy_consumption_details_address;
	/**
	 * Read from the launching intent and passed unchanged to getItemDetail; it is null when the
	 * extra is absent.
	 */
	String ItemId;
	/**
	 * Starts as the first package's amount and is replaced when another package is chosen. The bid
	 * sends it as a string, and onClick compares it with k_Money.
	 */
	double investAmount = 0;
	/**
	 * Package id sent with the bid; it is empty until Loding finds at least one package entry.
	 */
	String productPackageId = "";
	/**
	 * An empty value, null or the literal text "null" all count as no address, and with no address
	 * the bid is refused with a toast.
	 */
	String shippingAddressId = "";
	String expectRevenue = "";
	AccountDetailNew_result_vo mAccountDetailNew_result_vo;
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	Consumption_details_result_vo mConsumption_details_result_vo;
	ConsumptionManager mConsumptionManager;
	InvestingbidsManager mInvestingbidsManager;
	CustomerAddress_result_vo mCustomerAddress_result_vo;
	ItemTypeInfos_result_vo mItemTypeInfos_result_vo;
	GetUserInfoResult_json getUserInfoResult_json;
	GetUserInfoManager getUserInfoManager;
	/**
	 * Request codes for the package and address screens. onActivityResult compares resultCode with
	 * these same values, so the returning screens must set their result code to the matching
	 * number.
	 */
	private static final int COMBO_RESUASE_DATA = 4008;
	private static final int SETDEFLTADRESS = 4009;

	private ViewPager adViewPager;
	private List<ImageView> imageViews;// 滑动的图片集合
	private List<AdDomain> adList;// 图片地址数据集合
	/**
	 * Usable balance parsed from preferences; 0 when the stored text is blank.
	 */
	double k_Money = 0;
	ShippingAddress_Json Address_Json = null;
	/**
	 * Equals Activity.RESULT_CANCELED (0), which onActivityResult ignores.
	 */
	public static final int NONE = 0;// 初始状态
	/**
	 * Index of the pager page to show. It is written by ScrollTask on the executor thread and by
	 * the page listener on the main thread.
	 */
	private int currentItem = 0; // 当前图片的索引号
	/**
	 * Created only when the item has images, so it can still be null in onDestroy.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lazy_consumption_details);
		MyApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		// Each manager is obtained through its static get with this activity as the context; the
		// background tasks below use them.
		mInvestingbidsManager = InvestingbidsManager.get(Lazy_consumption_details_act.this);
		mConsumptionManager = ConsumptionManager.get(Lazy_consumption_details_act.this);
		getUserInfoManager = GetUserInfoManager.get(Lazy_consumption_details_act.this);
		Intent intt = this.getIntent();
		ItemId = intt.getStringExtra("ItemId");
		widget();

		// Details load asynchronously, so detail-dependent clicks check
		// mConsumption_details_result_vo for null until this task has returned.
		getLazy_consumption_detailsTask mInfoTask = new getLazy_consumption_detailsTask();
		mInfoTask.execute();

	}

	public void widget() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		lazy_consumption_details_itemName = (TextView) findViewById(R.id.lazy_consumption_details_itemName);
		lazy_consumption_details_price = (TextView) findViewById(R.id.lazy_consumption_details_price);
		lazy_consumption_details_introduce = (TextView) findViewById(R.id.lazy_consumption_details_introduce);
		lazy_consumption_details_investAmount = (TextView) findViewById(R.id.lazy_consumption_details_investAmount);
		lazy_consumption_details_dateModel = (TextView) findViewById(R.id.lazy_consumption_details_dateModel);
		lazy_consumption_details_itemTyeName = (TextView) findViewById(R.id.lazy_consumption_details_itemTyeName);
		lazy_consumption_details_product_details = (LinearLayout) findViewById(R.id.lazy_consumption_details_product_details);
		lazy_consumption_details_customerAddress = (TextView) findViewById(R.id.lazy_consumption_details_customerAddress);
		lazy_consumption_details_remainingQuantity = (TextView) findViewById(R.id.lazy_consumption_details_remainingQuantity);
		lazy_consumption_details_bid_text = (TextView) findViewById(R.id.lazy_consumption_details_bid_text);
		lazy_consumption_details_combo = (LinearLayout) findViewById(R.id.lazy_consumption_details_combo);
		lazy_consumption_details_shouhuoxnxi = (LinearLayout) findViewById(R.id.lazy_consumption_details_shouhuoxnxi);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		lazy_consumption_details_combo.setOnClickListener(this);
		lazy_consumption_details_product_details.setOnClickListener(this);
		adViewPager = (ViewPager) findViewById(R.id.lazy_vp);
		no_adds = (LinearLayout) findViewById(R.id.no_adds);
		show_adds = (LinearLayout) findViewById(R.id.show_adds);
		lazy_consumption_details_product_details.setOnClickListener(this);
		lazy_consumption_details_shouhuoxnxi.setOnClickListener(this);
		lazy_consumption_details_combo.setOnClickListener(this);
		lazy_consumption_details_bid_text.setOnClickListener(this);
		lazy_consumption_details_user_name = (TextView) findViewById(R.id.lazy_consumption_details_user_name);
		lazy_consumption_details_user_phone = (TextView) findViewById(R.id.lazy_consumption_details_user_phone);
		lazy_consumption_details_address = (TextView) findViewById(R.id.lazy_consumption_details_address);
		// setFlags replaces the paint's whole flag set, so anti-aliasing is switched back on in
		// the next step rather than before.
		lazy_consumption_details_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// 设置需要删除线
		lazy_consumption_details_price.getPaint().setAntiAlias(true);
		// 清除锯齿
		imageViews = new ArrayList<ImageView>();
		adList = new ArrayList<AdDomain>();
	}

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (right_but == v) {

		} else if (lazy_consumption_details_product_details == v) {
			// Does nothing until the details have loaded, because the page URL comes from the
			// loaded content.
			if (mConsumption_details_result_vo != null) {
				Intent inte = new Intent(Lazy_consumption_details_act.this, WebViewLod.class);
				inte.putExtra("title", "产品详情");
				inte.putExtra("url", mConsumption_details_result_vo.getContent());
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inte);
			}
		} else if (lazy_consumption_details_shouhuoxnxi == v) {
			// A non-empty stored UUID is the login test used throughout this screen; without it
			// the user is sent to the login screen instead.
			if (!DiagnosisPreference.getUUIDByPreferenees(Lazy_consumption_details_act.this).isEmpty()) {
				Intent inten = new Intent(Lazy_consumption_details_act.this, Receiving_Address_act.class);
				inten.putExtra("Jumptype", "1");
				inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The chosen address comes back in onActivityResult under the key "Address_Json".
				startActivityForResult(inten, SETDEFLTADRESS);
			} else {
				Intent intt = new Intent(Lazy_consumption_details_act.this, LoginIn.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
			}
		} else if (lazy_consumption_details_combo == v) {
			// The whole details object goes to the package screen as a Serializable, so that
			// screen can list every package entry.
			if (mConsumption_details_result_vo != null) {
				Intent inten = new Intent(Lazy_consumption_details_act.this, Lazy_consumption_details_special_combo_Activity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mConsumption_details_result_vo", mConsumption_details_result_vo);
				inten.putExtras(bundle);
				inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(inten, COMBO_RESUASE_DATA);
			}
		} else if (lazy_consumption_details_bid_text == v) {
			// Checks run in a fixed order: login, then status "1", then a usable
			// shippingAddressId, then balance. Only when all of them pass does the bid start.
			if (!DiagnosisPreference.getUUIDByPreferenees(Lazy_consumption_details_act.this).isEmpty()) {
				if (!DiagnosisPreference.getStatusDataByPreferenees(Lazy_consumption_details_act.this).equals("1")) {
					showExitGameAlert("提示", "需要先实名认证才可以继续操作", 1);
				} else if (shippingAddressId != null && !shippingAddressId.isEmpty() && !shippingAddressId.equals("null")) {
					// For example, k_Money 100 and investAmount 150 shows the insufficient-balance
					// toast, while an equal value such as 150 lets the bid proceed.
					if (k_Money >= investAmount) {
						// The button is disabled and the loading overlay shown so repeated taps
						// cannot start a second bid; getBidTask.onPostExecute undoes both.
						lazy_consumption_details_bid_text.setClickable(false);
						loadingRel.setVisibility(View.VISIBLE);
						getBidTask task = new getBidTask();
						task.execute();
					} else {
						Toast.makeText(Lazy_consumption_details_act.this, "账户余额不足！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(Lazy_consumption_details_act.this, "请先填写收货地址", Toast.LENGTH_LONG).show();
				}
			}else{
				Intent intt = new Intent(Lazy_consumption_details_act.this, LoginIn.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
			}
		}
	}

	/**
	 * Runs every five seconds on the executor thread. It only computes the next index and posts a
	 * message, because the pager must be changed on the main thread.
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (adViewPager) {
				// With 3 images, index 2 wraps to (2+1)%3 = 0. The list is never empty here,
				// because startAd runs only after images were added.
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	// 切换当前显示的图片
	private Handler handler = new Handler() {
		// The handler is created during activity construction on the main thread, so this runs on
		// the main thread and moves the pager to the index ScrollTask computed.
		@Override
		public void handleMessage(Message msg) {
			adViewPager.setCurrentItem(currentItem);// 切换当前显示的图片
		};
	};

	private class getLazy_consumption_detailsTask extends AsyncTask<String, String, Consumption_details_result_vo> {

		@Override
		protected Consumption_details_result_vo doInBackground(String... arg0) {
			// Stores the result in the activity field as well as returning it, so click handlers
			// can use the details later.
			mConsumption_details_result_vo = mConsumptionManager.getItemDetail(ItemId);
			return mConsumption_details_result_vo;
		}

		@Override
		protected void onPostExecute(Consumption_details_result_vo mConsumption_details_result_vo) {
			// A null result is reported as a network error. Errcode "0" means success, and any
			// other code shows the server's errmsg.
			if (mConsumption_details_result_vo == null) {
				Toast.makeText(Lazy_consumption_details_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (mConsumption_details_result_vo.getErrcode().equals("0")) {
				Loding(mConsumption_details_result_vo);
			} else {
				Toast.makeText(Lazy_consumption_details_act.this, mConsumption_details_result_vo.getErrmsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Fills the screen from the loaded details. Package fields come from entry 0, and they are
	 * skipped entirely when the list is empty. parseDouble throws NumberFormatException if the
	 * investment text is not numeric.
	 */
	private void Loding(Consumption_details_result_vo mConsumption_details_result_vo) {
		if (!DiagnosisPreference.getUsageMoneyDataByPreferenees(Lazy_consumption_details_act.this).trim().isEmpty()) {
			k_Money = Double.valueOf(DiagnosisPreference.getUsageMoneyDataByPreferenees(Lazy_consumption_details_act.this)
					.trim());
		} else {
			k_Money = 0;
		}
		lazy_consumption_details_itemName.setText(mConsumption_details_result_vo.getItemName());// 产品名称
		lazy_consumption_details_introduce.setText(mConsumption_details_result_vo.getIntroduce());// 产品介绍
		if (mConsumption_details_result_vo.getItemTypeInfos().size() > 0) {
			investAmount = Double.parseDouble(mConsumption_details_result_vo.getItemTypeInfos().get(0).getInvestAmount());// 投资额度
			productPackageId = mConsumption_details_result_vo.getItemTypeInfos().get(0).getItemTyeId();// 商品套餐ID
			expectRevenue = mConsumption_details_result_vo.getItemTypeInfos().get(0).getExpectRevenue();
			if (investAmount > 0)
				lazy_consumption_details_bid_text.setText("免费获取+收益 ￥" + investAmount);// 按钮文字
			else
				lazy_consumption_details_bid_text.setText("免费获取");// 按钮文字
			lazy_consumption_details_itemTyeName.setText(mConsumption_details_result_vo.getItemTypeInfos().get(0).getItemTyeName());
			lazy_consumption_details_price.setText(mConsumption_details_result_vo.getItemTypeInfos().get(0).getPrice());
			lazy_consumption_details_investAmount.setText(Html.fromHtml("投资：￥<big><big><font>"
					+ mConsumption_details_result_vo.getItemTypeInfos().get(0).getInvestAmount() + "</font></big></big>"));
			lazy_consumption_details_dateModel.setText(Html.fromHtml("期限：<big><big><font>"
					+ mConsumption_details_result_vo.getItemTypeInfos().get(0).getDateModel() + "</font></big></big>"));

			lazy_consumption_details_remainingQuantity.setText("剩余库存"
					+ mConsumption_details_result_vo.getItemTypeInfos().get(0).getRemainingQuantity());
			// Button status "1" enables the bid button with the btn_bg background; any other value
			// disables it with butbg_1 and shows only the button name.
			if (mConsumption_details_result_vo.getButtonStatus().equals("1")) {
				lazy_consumption_details_bid_text.setClickable(true);
				lazy_consumption_details_bid_text.setBackgroundResource(R.drawable.btn_bg);
				// A revenue of "0" shows just the button name. Otherwise the revenue is appended,
				// for example name "X" and revenue "12.5" gives "X+收益 ￥12.5".
				if (mConsumption_details_result_vo.getItemTypeInfos().get(0).getExpectRevenue() == "0"
						|| mConsumption_details_result_vo.getItemTypeInfos().get(0).getExpectRevenue().equals("0")) {
					lazy_consumption_details_bid_text.setText(mConsumption_details_result_vo.getButtonName());
				} else {
					lazy_consumption_details_bid_text.setText(mConsumption_details_result_vo.getButtonName() + "+收益 ￥"
							+ mConsumption_details_result_vo.getItemTypeInfos().get(0).getExpectRevenue());
				}
			} else {
				lazy_consumption_details_bid_text.setClickable(false);
				lazy_consumption_details_bid_text.setBackgroundResource(R.drawable.butbg_1);
				lazy_consumption_details_bid_text.setText(mConsumption_details_result_vo.getButtonName());
			}
		}
		// Addresses are only shown or hidden when the details carry a customer address; otherwise
		// the layout keeps its initial visibility.
		if (mConsumption_details_result_vo.getCustomerAddress() != null) {
			shippingAddressId = mConsumption_details_result_vo.getCustomerAddress().getShippingAddressId();
			if (shippingAddressId != null && !shippingAddressId.isEmpty() && !shippingAddressId.equals("null")) {
				no_adds.setVisibility(View.GONE);
				show_adds.setVisibility(View.VISIBLE);
				lazy_consumption_details_user_name.setText(mConsumption_details_result_vo.getCustomerAddress().getTrueName());
				lazy_consumption_details_user_phone.setText(mConsumption_details_result_vo.getCustomerAddress().getMobile());// 客户手机
				// The district's "、" separators become two spaces, and the street address follows
				// after two more spaces.
				lazy_consumption_details_address.setText(mConsumption_details_result_vo.getCustomerAddress().getDistrict()
						.replaceAll("、", "  ")
						+ "  " + mConsumption_details_result_vo.getCustomerAddress().getAddress());// 客户地址
			} else {
				no_adds.setVisibility(View.VISIBLE);
				show_adds.setVisibility(View.GONE);
			}
		}

		// The balance is read again from preferences, so k_Money reflects any value
		// myAccountDetailNewTask saved while the details were loading.
		if (!DiagnosisPreference.getUsageMoneyDataByPreferenees(Lazy_consumption_details_act.this).trim().isEmpty()) {
			k_Money = Double.valueOf(DiagnosisPreference.getUsageMoneyDataByPreferenees(Lazy_consumption_details_act.this)
					.trim());
		} else {
			k_Money = 0;
		}
		// Image URLs become AdDomain entries. The views are then built, the adapter and listener
		// attached, and auto-scrolling started in that order, because the adapter and ScrollTask
		// both read the filled lists.
		if (mConsumption_details_result_vo.getImages() != null && mConsumption_details_result_vo.getImages().size() > 0) {
			for (int i = 0; i < mConsumption_details_result_vo.getImages().size(); i++) {
				AdDomain mAdDomain = new AdDomain();
				mAdDomain.setImagePath(mConsumption_details_result_vo.getImages().get(i).getUrl());
				adList.add(mAdDomain);
			}
			addDynamicView();
			adViewPager.setAdapter(new Lazy_Adapter());// 设置填充ViewPager页面的适配器
			adViewPager.setOnPageChangeListener(new MyPageChangeListener());// 设置一个监听器，当ViewPager中的页面改变时调用
			startAd();
		}
	}

	/**
	 * Builds one ImageView per adList entry so that position i in imageViews matches position i in
	 * adList; ImageLoader fills each view from its URL.
	 */
	private void addDynamicView() {
		// 动态添加图片
		for (int i = 0; i < adList.size(); i++) {
			ImageView imageView = new ImageView(Lazy_consumption_details_act.this);
			ImageLoader.getInstance().displayImage(adList.get(i).getImagePath(), imageView);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}
	}

	/**
	 * The first switch comes 5 seconds after start and then every 5 seconds; each call creates a
	 * fresh single-thread executor.
	 */
	private void startAd() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
	}

	/**
	 * Serves the prebuilt ImageViews; the view itself is the page key, which is why
	 * isViewFromObject compares by identity.
	 */
	private class Lazy_Adapter extends PagerAdapter {
		@Override
		public int getCount() {
			return adList.size();// 返回页面数量
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);// 删除页卡
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Reuses the prebuilt view at this position instead of inflating a new one.
			ImageView iv = imageViews.get(position);
			((ViewPager) container).addView(iv);
			final AdDomain domain = adList.get(position);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			}); // 给每个图片添加点击事件

			return iv;
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * Keeps currentItem in step with manual swipes, so auto-scrolling continues from the page the
	 * user chose.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (positionOffset > 1) {
				currentItem = position;
				AdDomain domain = adList.get(currentItem);
				oldPosition = currentItem; // 换成当前图片
			}
		}

		@Override
		public void onPageSelected(int position) {
			currentItem = position;
			AdDomain domain = adList.get(position); // 获取当前滑屏实体类
			oldPosition = position;
		}
	}

	/**
	 * Only non-cancelled results are handled, and the resultCode value chooses between the package
	 * result and the address result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 处理套餐选择和收货地址的返回值
		if (resultCode != NONE) {
			if (resultCode == COMBO_RESUASE_DATA) {
				// Rebuilds a package entry from the returned extras; "investAmount" must be
				// numeric text, or parseDouble throws.
				mItemTypeInfos_result_vo = new ItemTypeInfos_result_vo();
				String itemTypeId = data.getExtras().getString("itemTypeId");
				String name = data.getExtras().getString("name");
				investAmount = Double.parseDouble(data.getExtras().getString("investAmount"));
				String remainingQuantity = data.getExtras().getString("remainingQuantity");
				String yearRate = data.getExtras().getString("yearRate");
				String dateModel = data.getExtras().getString("dateModel");
				String price = data.getExtras().getString("price");
				String expectRevenue = data.getExtras().getString("expectRevenue");

				mItemTypeInfos_result_vo.setItemTyeId(itemTypeId);
				mItemTypeInfos_result_vo.setItemTyeName(name);
				// Stored back from the parsed double, so "100" returns as "100.0" in the
				// investment label.
				mItemTypeInfos_result_vo.setInvestAmount(investAmount + "");
				mItemTypeInfos_result_vo.setRemainingQuantity(remainingQuantity);
				mItemTypeInfos_result_vo.setYearRate(yearRate);
				mItemTypeInfos_result_vo.setDateModel(dateModel);
				mItemTypeInfos_result_vo.setPrice(price);
				mItemTypeInfos_result_vo.setExpectRevenue(expectRevenue);

				if (mItemTypeInfos_result_vo != null) {
					productPackageId = mItemTypeInfos_result_vo.getItemTyeId();
					lazy_consumption_details_itemTyeName.setText(mItemTypeInfos_result_vo.getItemTyeName());
					lazy_consumption_details_price.setText(mItemTypeInfos_result_vo.getPrice());
					lazy_consumption_details_investAmount.setText(Html.fromHtml("投资￥<big><big><font>"
							+ mItemTypeInfos_result_vo.getInvestAmount() + "</font></big></big>"));
					lazy_consumption_details_dateModel.setText(Html.fromHtml("期限：<big><big><font>"
							+ mItemTypeInfos_result_vo.getDateModel() + "</font></big></big>"));
					lazy_consumption_details_remainingQuantity.setText("剩余库存" + mItemTypeInfos_result_vo.getRemainingQuantity());
					if (mItemTypeInfos_result_vo.getExpectRevenue() == "0"
							|| mItemTypeInfos_result_vo.getExpectRevenue().equals("0")) {
						// Uses the loaded details' button name. These details are non-null here
						// because the package screen only opens after they have loaded.
						lazy_consumption_details_bid_text.setText(mConsumption_details_result_vo.getButtonName());
					} else {
						lazy_consumption_details_bid_text.setText(mConsumption_details_result_vo.getButtonName() + "+收益 ￥"
								+ mItemTypeInfos_result_vo.getExpectRevenue());
					}
				}
			}
			if (resultCode == SETDEFLTADRESS) {
				// The returned address replaces shippingAddressId, so a later bid uses the newly
				// chosen address.
				Address_Json = (ShippingAddress_Json) data.getSerializableExtra("Address_Json");
				if (Address_Json != null) {
					shippingAddressId = Address_Json.getShippingAddressId();
					lazy_consumption_details_user_name.setText(Address_Json.getTrueName());
					lazy_consumption_details_user_phone.setText(Address_Json.getMobile());
					lazy_consumption_details_address.setText(Address_Json.getDistrict().replaceAll("、", "  ") + "  "
							+ Address_Json.getAddress());
					// Unlike Loding, only null or empty counts as missing here.
					if (shippingAddressId != null && !shippingAddressId.isEmpty()) {
						no_adds.setVisibility(View.GONE);
						show_adds.setVisibility(View.VISIBLE);
					} else {
						no_adds.setVisibility(View.VISIBLE);
						show_adds.setVisibility(View.GONE);
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * When logged in, the screen refreshes user info and balance on every resume, including
	 * returns from the login and verification screens. This gives onClick fresh status and k_Money
	 * values.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (DiagnosisPreference.getUUIDByPreferenees(Lazy_consumption_details_act.this).length() > 0) {
			getUserInfoTask task = new getUserInfoTask();
			task.execute();
			myAccountDetailNewTask myAccountDetailNewTask = new myAccountDetailNewTask();
			myAccountDetailNewTask.execute();
		}
	}

	/**
	 * shutdownNow stops further ScrollTask runs, and removing queued messages prevents a page
	 * switch after destroy.
	 */
	@Override
	protected void onDestroy() {
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Shows the custom msgbox layout as a dialog. The cancel view closes it, and the ok view opens
	 * the real-name verification screen without closing the dialog.
	 */
	@SuppressLint("InflateParams")
	private void showExitGameAlert(String title_massg, String content_massg, int type) {
		final AlertDialog dlg = new AlertDialog.Builder(Lazy_consumption_details_act.this).create();
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.msgbox, null);
		dlg.setView(layout);
		dlg.show();
		TextView title = (TextView) layout.findViewById(R.id.exit_title);
		title.setText(title_massg);
		TextView Content = (TextView) layout.findViewById(R.id.exit_Content);
		Content.setText(content_massg);
		TextView Confirmation = (TextView) layout.findViewById(R.id.exit_quxiao);
		Confirmation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		TextView ok = (TextView) layout.findViewById(R.id.exit_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intt = new Intent(Lazy_consumption_details_act.this, Authentication.class);// 跳转到实名认证页面
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
			}
		});
	}

	// 投标异步类
	private class getBidTask extends AsyncTask<String, String, RechargeSave_Result_Json> {
		/**
		 * Sends the current package, address and amount as text, for example investAmount 150
		 * becomes "150.0".
		 */
		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {
			mRechargeSave_Result_Json = mInvestingbidsManager.investBid("", investAmount + "", "", productPackageId,
					shippingAddressId);
			return mRechargeSave_Result_Json;
		}

		@Override
		protected void onPostExecute(RechargeSave_Result_Json mRechargeSave_Result_Json) {
			// Hides the overlay and re-enables the button before the result is examined, so every
			// outcome leaves the button usable.
			loadingRel.setVisibility(View.GONE);
			lazy_consumption_details_bid_text.setClickable(true);
			if (mRechargeSave_Result_Json == null) {
				Toast.makeText(Lazy_consumption_details_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (mRechargeSave_Result_Json.getErrcode().equals("0")) {
				Intent inte = new Intent(Lazy_consumption_details_act.this, AuthenWebViewLod.class);
				inte.putExtra("title", "立即投标");
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("mRechargeSave_Result_Json", mRechargeSave_Result_Json);
				inte.putExtras(mBundle);
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inte);
				finish();
			} else {
				Toast.makeText(Lazy_consumption_details_act.this, mRechargeSave_Result_Json.getErrmsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	// 更新用户信息信息异步类
	private class getUserInfoTask extends AsyncTask<String, String, GetUserInfoResult_json> {

		/**
		 * Runs on each resume while logged in; it fetches the user profile for the preferences
		 * update below.
		 */
		@Override
		protected GetUserInfoResult_json doInBackground(String... params) {
			getUserInfoResult_json = getUserInfoManager.GetUserInfo();
			return getUserInfoResult_json;
		}

		@Override
		protected void onPostExecute(GetUserInfoResult_json getUserInfoResult_json2) {
			// Saves profile fields to preferences only when the call succeeds. The status saved
			// here is what onClick compares with "1".
			if (getUserInfoResult_json2 != null && getUserInfoResult_json2.getErrcode().equals("0")) {
				DiagnosisPreference
						.savetrueNameData(Lazy_consumption_details_act.this, getUserInfoResult_json2.getTrueName());
				DiagnosisPreference.saveStatusData(Lazy_consumption_details_act.this, getUserInfoResult_json2.getStatus());
				DiagnosisPreference.saveCardBackgroundImage(Lazy_consumption_details_act.this,
						getUserInfoResult_json2.getFavicon());
				DiagnosisPreference.savePhoneData(Lazy_consumption_details_act.this, getUserInfoResult_json2.getMobile());
				DiagnosisPreference
						.saveIdNumberData(Lazy_consumption_details_act.this, getUserInfoResult_json2.getIdNumber());
				DiagnosisPreference.saveBranchData(Lazy_consumption_details_act.this, getUserInfoResult_json2.getBranch());
				DiagnosisPreference.saveBindStatusData(Lazy_consumption_details_act.this,
						getUserInfoResult_json2.getBindStatus());
				DiagnosisPreference.saveCardIdData(Lazy_consumption_details_act.this, getUserInfoResult_json2.getCardId());
				DiagnosisPreference.saveEmalCode(Lazy_consumption_details_act.this, getUserInfoResult_json2.getEmail());
				DiagnosisPreference.saveUser_cardStatus(Lazy_consumption_details_act.this,
						getUserInfoResult_json2.getCardStatus());
			}
		}
	}

	// 更新账户可用余额异步类
	private class myAccountDetailNewTask extends AsyncTask<String, String, AccountDetailNew_result_vo> {
		/**
		 * Fetches the account details whose balance becomes k_Money.
		 */
		@Override
		protected AccountDetailNew_result_vo doInBackground(String... params) {
			mAccountDetailNew_result_vo = getUserInfoManager.myAccountDetailNew();
			return mAccountDetailNew_result_vo;
		}

		@Override
		protected void onPostExecute(AccountDetailNew_result_vo myAccountDetailNew_result_vo2) {
			if (myAccountDetailNew_result_vo2 != null && myAccountDetailNew_result_vo2.getErrcode().equals("0")) {
				// The balance is saved first and then read back from preferences, so k_Money and
				// the stored text always agree; blank text gives 0.
				DiagnosisPreference.saveUsageMoneyData(Lazy_consumption_details_act.this, myAccountDetailNew_result_vo2.getBalance());
				if (!DiagnosisPreference.getUsageMoneyDataByPreferenees(Lazy_consumption_details_act.this).trim().isEmpty()) {
					k_Money = Double.valueOf(DiagnosisPreference.getUsageMoneyDataByPreferenees(Lazy_consumption_details_act.this)
							.trim());
				} else {
					k_Money = 0;
				}
			}
		}
	}
}
