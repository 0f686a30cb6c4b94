/*
 * Shows one lease car's details: a header, an auto-scrolling image pager, and a bottom popup where
 * the user narrows the car's packages by year limit, color, capacity and gearbox type, then picks
 * an income option before bidding. onCreate starts a background fetch by the "ItemId" extra; when
 * it succeeds, Loding fills the page and initPopupWindow flattens every package/income pair into
 * mcar_List. Each selector tap updates the shared fields YearsLimit, Color, Capacity, GearboxType
 * and mstr, rebuilds the flagged copy mCar_Info_1 through array_list_select, and redraws the four
 * selectors. _shouyi then enables the income checkboxes, which set the pending pick mwCar_Info;
 * the popup's OK button commits it to xzCar_Info, which the bid button sends on to Lease_bid_act.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.widget.SingleSelectCheckCapacityBoxs;
import cn.bribedor.lazypig.uitil.widget.SingleSelectCheckColorBoxs;
import cn.bribedor.lazypig.uitil.widget.SingleSelectCheckGearboxTypeBoxs;
import cn.bribedor.lazypig.uitil.widget.SingleSelectCheckYearsLimitBoxs;
import cn.bribedor.lazypig.uitil.widget.WordWrapView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.banner.vo.AdDomain;
import com.bribedor.lazypig.cn.car_lease.po.Car_Info;
import com.bribedor.lazypig.cn.car_lease.service.Car_Lease_Manager;
import com.bribedor.lazypig.cn.car_lease.vo.Car_Detail_Json_Result_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.Car_Image_Json_Result_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.Car_Income_Json_Result_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.Car_Packages_Json_Result_Vo;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.AccountDetailNew_result_vo;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.ItemTypeInfos_result_vo;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 车辆详情
 */
public class Lazy_consumption_Lease_details_act extends Activity implements View.OnClickListener {
	/**
	 * Title bar controls; left_but finishes the activity, and right_but has a listener but onClick
	 * does nothing for it.
	 */
	private TextView center_but;
	ImageView left_but;
	private TextView right_but;	
	/**
	 * Car id read from the launching intent's "ItemId" extra and passed to getCarDetail.
	 */
	String ItemId;

	/**
	 * Parallel lists with one entry per car image: adList holds the image paths and imageViews the
	 * views built from them, so the pager position indexes both.
	 */
	private List<AdDomain> adList;
	private List<ImageView> imageViews;
	private ViewPager adViewPager;
	/**
	 * Created anew by every initPopupWindow call, so it is null until the details have loaded
	 * once.
	 */
	private PopupWindow popupWindow;
	private View popView;
	TextView lazy_consumption_details_itemName, lazy_consumption_details_introduce, lazy_consumption_details_investAmount,
	lazy_consumption_details_itemTyeName, lazy_consumption_details_bid_text, lazy_consumption_lease_details_dateModel_cunkuanqixian,
	lazy_consumption_lease_details_dateModel_shiyongqixian, lazy_lease_window_ok,lazy_lease_window_youshouyi
	,lazy_lease_window_youshouyi_amont,lazy_lease_window_wushouyi,lazy_lease_window_wushouyi_amont;

	/**
	 * Single-select widgets for the four filter dimensions; each is fed mCar_Info_1 together with
	 * the value currently chosen for its own dimension.
	 */
	private SingleSelectCheckYearsLimitBoxs lazy_lease_window_nianxian_lay;
	private SingleSelectCheckColorBoxs lazy_lease_window_colors_lay;
	private SingleSelectCheckCapacityBoxs lazy_lease_window_pailiang_lay;
	private SingleSelectCheckGearboxTypeBoxs lazy_lease_window_biansuxiang_lay;
	LinearLayout lazy_consumption_details_product_details, lazy_consumption_details_combo, lazy_consumption_lease_details_service_supp,
	lazy_lease_window_close_lay;
	WordWrapView lazy_lease_window_model_lay, lazy_lease_window_color_lay;
	RelativeLayout loadingRel;
	CheckBox lazy_lease_window_select_chk_you, lazy_lease_window_select_chk_wu;
	
	/**
	 * Drives the image auto-scroll; it is created by startAd and shut down in onDestroy.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	
	/**
	 * Set on the background thread by the detail task; the click and key handlers treat null as
	 * "details not loaded yet".
	 */
	Car_Detail_Json_Result_Vo mCar_Detail_Json_Result_Vo = null;
	List<Car_Income_Json_Result_Vo> mCar_Income_list = null;
	List<Car_Packages_Json_Result_Vo> mCar_Packages_list = null;

	GetUserInfoManager getUserInfoManager;
	GetUserInfoResult_json getUserInfoResult_json;

	AccountDetailNew_result_vo mAccountDetailNew_result_vo;
	RechargeSave_Result_Json mRechargeSave_Result_Json;// 充值
	ItemTypeInfos_result_vo mItemTypeInfos_result_vo;
	Car_Lease_Manager mCar_Lease_Manager;

	/**
	 * Every package/income pair for this car, one Car_Info each; filled by initPopupWindow and
	 * cleared when the popup is closed or reopened.
	 */
	List<Car_Info> mcar_List = new ArrayList<Car_Info>();
	/**
	 * Scratch reference used while filling mcar_List.
	 */
	Car_Info mCar_Info = null;
	/**
	 * Entry picked in the popup through an income checkbox and not yet confirmed with OK.
	 */
	Car_Info mwCar_Info = null;
    /**
     * Entry confirmed with OK; the bid button needs it to be non-null.
     */
    Car_Info xzCar_Info = null;

	/**
	 * Filtered copy of mcar_List whose is_show flags mark the entries still available; rebuilt by
	 * array_list_select and handed to all four selectors.
	 */
	List<Car_Info> mCar_Info_1 = new ArrayList<Car_Info>();

	List<Car_Info> m_shouyi = new ArrayList<Car_Info>();
	List<String> m_str = new ArrayList<String>();

	/**
	 * Index of the pager page; ScrollTask advances it and the page listener follows manual swipes.
	 */
	private int currentItem = 0; // 当前图片的索引号
	double investAmount = 0;
	String productPackageId = "";
	String expectRevenue = "";
	double k_Money = 0.00;

	/**
	 * Values chosen in the popup, one per dimension; the empty string means nothing is chosen for
	 * that dimension.
	 */
	private String YearsLimit = "";
	private String Color = "";
	private String Capacity = "";
	private String GearboxType = "";

	private ArrayList<String> model_Array;
	private ArrayList<String> rmb_Array;
	private ArrayList<String> color_Array;
	
	/**
	 * Set to 1 in several handlers.
	 */
	int sleck_shouyi = 0;
	/**
	 * Values chosen across all four dimensions, at most one per dimension, so its size is the
	 * number of active filters that array_list_select branches on.
	 */
	List<String> mstr =new ArrayList<String>();
	
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there;
	 * ScrollTask posts to it because the pager may only be changed from that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			adViewPager.setCurrentItem(currentItem);
		}
	};

	/**
	 * y_sum and w_sum take the stock string of a sold-out income option; tagstr is the noun used
	 * in the "select first" toast.
	 */
	String y_sum = "";
	String w_sum = "";
	String tagstr = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setting the layout first lets widget() find its views.
		setContentView(R.layout.lazy_consumption_lease_details);
		// Registers this screen with the application-wide activity list.
		MyApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		getUserInfoManager = GetUserInfoManager.get(this);
		mCar_Lease_Manager = Car_Lease_Manager.get(this);	
		// Read before widget() and the fetch, because the task's doInBackground uses it.
		ItemId = getIntent().getStringExtra("ItemId");
		widget();
		// The fetch runs on a background thread; the page and the popup are filled only in
		// onPostExecute.
		getLazy_consumption_detailsTask mInfoTask = new getLazy_consumption_detailsTask();
		mInfoTask.execute();
	}

	/**
	 * Looks up the main-page views and routes their clicks to onClick; it also creates the empty
	 * image lists that Loding fills.
	 */
	public void widget() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		lazy_consumption_details_itemName = (TextView) findViewById(R.id.lazy_consumption_lease_details_itemName);
		lazy_consumption_lease_details_dateModel_cunkuanqixian = (TextView) findViewById(R.id.lazy_consumption_lease_details_dateModel_cunkuanqixian);
		lazy_consumption_details_introduce = (TextView) findViewById(R.id.lazy_consumption_lease_details_introduce);
		lazy_consumption_details_investAmount = (TextView) findViewById(R.id.lazy_consumption_lease_details_investAmount);
		lazy_consumption_lease_details_dateModel_shiyongqixian = (TextView) findViewById(R.id.lazy_consumption_lease_details_dateModel_shiyongqixian);
		lazy_consumption_details_itemTyeName = (TextView) findViewById(R.id.lazy_consumption_lease_details_itemTyeName);
		lazy_consumption_details_product_details = (LinearLayout) findViewById(R.id.lazy_consumption_lease_details_product_details);
		lazy_consumption_details_bid_text = (TextView) findViewById(R.id.lazy_consumption_lease_details_bid_text);
		lazy_consumption_details_combo = (LinearLayout) findViewById(R.id.lazy_consumption_lease_details_combo);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);

		lazy_consumption_details_combo.setOnClickListener(this);
		lazy_consumption_details_product_details.setOnClickListener(this);
		
		adViewPager = (ViewPager) findViewById(R.id.lazy_vp);

		lazy_consumption_details_product_details.setOnClickListener(this);
		lazy_consumption_details_combo.setOnClickListener(this);
		lazy_consumption_details_bid_text.setOnClickListener(this);

		lazy_consumption_lease_details_service_supp = (LinearLayout) findViewById(R.id.lazy_consumption_lease_details_service_supp);
		lazy_consumption_lease_details_service_supp.setOnClickListener(this);

		imageViews = new ArrayList<ImageView>();
		adList = new ArrayList<AdDomain>();// 广告数据集合
	}
	/**
	 * Inflates a fresh full-screen popup and wires its selectors, checkboxes and buttons. When the
	 * detail has packages, it builds mcar_List from them and fills the selectors with every entry
	 * shown. It must run only after mCar_Detail_Json_Result_Vo is set, since it reads
	 * getCarPackages directly.
	 */
	private void initPopupWindow() {
		// 获取整个布局
		popView = getLayoutInflater().inflate(R.layout.lazy_lease_popupwindow, null);
		// The popup covers the whole screen; focusable plus a background drawable plus
		// outside-touchable lets touches outside it and the back key dismiss it.
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);

		// The selectors and checkboxes live in popView, so they are looked up there rather than on
		// the activity.
		lazy_lease_window_nianxian_lay = (SingleSelectCheckYearsLimitBoxs) popView.findViewById(R.id.lazy_lease_window_nianxian_lay);
		lazy_lease_window_colors_lay = (SingleSelectCheckColorBoxs) popView.findViewById(R.id.lazy_lease_window_colors_lay);
		lazy_lease_window_pailiang_lay = (SingleSelectCheckCapacityBoxs) popView.findViewById(R.id.lazy_lease_window_pailiang_lay);
		lazy_lease_window_biansuxiang_lay = (SingleSelectCheckGearboxTypeBoxs) popView.findViewById(R.id.lazy_lease_window_biansuxiang_lay);
		
		lazy_lease_window_select_chk_you = (CheckBox) popView.findViewById(R.id.lazy_lease_window_select_chk_you);
		lazy_lease_window_youshouyi = (TextView) popView.findViewById(R.id.lazy_lease_window_youshouyi);
		lazy_lease_window_youshouyi_amont = (TextView) popView.findViewById(R.id.lazy_lease_window_youshouyi_amont);	
		lazy_lease_window_select_chk_wu = (CheckBox) popView.findViewById(R.id.lazy_lease_window_select_chk_wu);		
		lazy_lease_window_wushouyi = (TextView) popView.findViewById(R.id.lazy_lease_window_wushouyi);
		lazy_lease_window_wushouyi_amont = (TextView) popView.findViewById(R.id.lazy_lease_window_wushouyi_amont);
		
		lazy_lease_window_ok = (TextView) popView.findViewById(R.id.lazy_lease_window_ok);

		lazy_lease_window_close_lay = (LinearLayout) popView.findViewById(R.id.lazy_lease_window_close_lay);	
		
		lazy_lease_window_close_lay.setOnClickListener(this);
		// Each selector gets its own handler; all four handlers share the same toggle-and-refresh
		// logic for their own dimension.
		lazy_lease_window_nianxian_lay.setOnSelectListener_YearsLimit(new OnSSChkClickEvent1());
		lazy_lease_window_colors_lay.setOnSelectListener_Color(new OnSSChkClickEvent2());	
		lazy_lease_window_pailiang_lay.setOnSelectListener_Capacity(new OnSSChkClickEvent3());
		lazy_lease_window_biansuxiang_lay.setOnSelectListener_GearboxType(new OnSSChkClickEvent4());
		lazy_lease_window_ok.setOnClickListener(this);

		// With no packages, mcar_List stays empty and the selectors are never filled.
		if (mCar_Detail_Json_Result_Vo.getCarPackages().size() > 0) {
			//处理参数	
			for (Car_Packages_Json_Result_Vo mCar : mCar_Detail_Json_Result_Vo.getCarPackages()) {
				for (Car_Income_Json_Result_Vo mCar_Income : mCar.getIncomes()) {
					mCar_Info = new Car_Info();
					mCar_Info.setCarBaseInfoId(mCar.getCarBaseInfoId());
					mCar_Info.setYearsLimit(mCar.getYearsLimit());
					mCar_Info.setColor(mCar.getColor());
					mCar_Info.setCapacity(mCar.getCapacity());
					mCar_Info.setGearboxType(mCar.getGearboxType());
					mCar_Info.setStock(mCar.getStock());
					mCar_Info.setCarCapitalDistributeId(mCar_Income.getCarCapitalDistributeId());
					mCar_Info.setDateModel(mCar_Income.getDateModel());// 存款期限
					mCar_Info.setUsePeriod(mCar_Income.getUsePeriod());// 使用期限
					mCar_Info.setAmount(mCar_Income.getAmount());
					mCar_Info.setExtraIncome(mCar_Income.getExtraIncome());// 额外收益
					mCar_Info.setName(mCar_Income.getName());
					mCar_Info.setIs_show("1");
					mcar_List.add(mCar_Info);
				}

			}
		
			//第一次设置数据
			array_list_select("","","","","");
			lazy_lease_window_select_chk_you.setChecked(false);
			lazy_lease_window_select_chk_wu.setChecked(false);
			// Passing 0 keeps the amount lines hidden on this first fill.
			_shouyi(mCar_Info_1, 0);
			
			lazy_lease_window_nianxian_lay.setData(mCar_Info_1, YearsLimit);// 设置"年限"参数
			lazy_lease_window_colors_lay.setData(mCar_Info_1, Color);// 设置"颜色"参数
			lazy_lease_window_pailiang_lay.setData(mCar_Info_1, Capacity);// 设置"排量"参数
			lazy_lease_window_biansuxiang_lay.setData(mCar_Info_1, GearboxType);// 设置"变速箱"参数
		}
	}

	// 年限单选响应事件
	private class OnSSChkClickEvent1 implements SingleSelectCheckYearsLimitBoxs.YearsLimitBoxs_OnSelectListener {
		@Override
		public void onSelect(int position, Car_Info mCar_Info) {

			// Once all four dimensions are chosen, any further tap clears every choice instead of
			// changing one. For example, with four values in mstr, tapping a year resets all four
			// to "".
			if (mstr.size()==4) {			
				YearsLimit = "";
				Color = "";
				Capacity = "";
				GearboxType = "";
				mstr.clear();
			}else{
				// Tapping a different year swaps it in: the old year leaves mstr and the new one
				// is added, so mstr keeps at most one value per dimension. Tapping the chosen year
				// again deselects it.
				if (!YearsLimit.equals(mCar_Info.getYearsLimit())) {
					if (YearsLimit!="") {
						mstr.remove(YearsLimit);
					}
					YearsLimit = mCar_Info.getYearsLimit();
					if (! mstr.contains(YearsLimit)) {
						mstr.add(YearsLimit);
					}
				}else{
					mstr.remove(YearsLimit);
					YearsLimit = "";					
				}			
			}	
			// The arguments are reordered to match the method's parameter order (Color, Capacity,
			// GearboxType, YearsLimit).
			array_list_select(Color,Capacity,GearboxType,YearsLimit,"");
			// This selector is redrawn only when its value was cleared; the other three are always
			// rebuilt from the new mCar_Info_1.
			if (YearsLimit=="") {
				lazy_lease_window_nianxian_lay.removeAllViews();
				lazy_lease_window_nianxian_lay.setData(mCar_Info_1, YearsLimit);
			}
			lazy_lease_window_colors_lay.removeAllViews();
			lazy_lease_window_colors_lay.setData(mCar_Info_1, Color);// 设置"颜色"参数
			lazy_lease_window_pailiang_lay.removeAllViews();
			lazy_lease_window_pailiang_lay.setData(mCar_Info_1, Capacity);// 设置"排量"参数
			lazy_lease_window_biansuxiang_lay.removeAllViews();
			lazy_lease_window_biansuxiang_lay.setData(mCar_Info_1, GearboxType);// 设置"变速箱"参数
			// A change in the filters invalidates any earlier income pick, so both checkboxes are
			// cleared and mwCar_Info is dropped before _shouyi rebuilds the options with amounts
			// visible.
			lazy_lease_window_select_chk_you.setChecked(false);
			lazy_lease_window_select_chk_wu.setChecked(false);
			mwCar_Info = null;
			_shouyi(mCar_Info_1,1);		
		}
	}
	// 颜色单选响应事件
	private class OnSSChkClickEvent2 implements SingleSelectCheckColorBoxs.ColorBoxs_OnSelectListener {
		@Override
		public void onSelect(int position, Car_Info mCar_Info) {

			// With all four chosen, a tap resets everything, as in the year handler.
			if (mstr.size()==4) {			
				YearsLimit = "";
				Color = "";
				Capacity = "";
				GearboxType = "";
				mstr.clear();
			}else{
				if (!Color.equals(mCar_Info.getColor())) {					
					if (Color!="") {
						mstr.remove(Color);
					}
					Color = mCar_Info.getColor();
					if (!mstr.contains(Color)) {
						mstr.add(Color);
					}
				}else{
					mstr.remove(Color);
					Color = "";					
				}			
			}	
			// Recomputes availability before the color selector is redrawn, so the redraw reflects
			// the new filters.
			array_list_select(Color,Capacity,GearboxType,YearsLimit,"");	
			Log.e("OnSSChkClickEvent2", "OnSSChkClickEvent2" + position);
			if (Color=="") {
				lazy_lease_window_colors_lay.removeAllViews();
				lazy_lease_window_colors_lay.setData(mCar_Info_1, Color);
			}
			lazy_lease_window_nianxian_lay.removeAllViews();
			lazy_lease_window_nianxian_lay.setData(mCar_Info_1, YearsLimit);// 设置"年限"参数
			lazy_lease_window_pailiang_lay.removeAllViews();
			lazy_lease_window_pailiang_lay.setData(mCar_Info_1, Capacity);// 设置"排量"参数
			lazy_lease_window_biansuxiang_lay.removeAllViews();
			lazy_lease_window_biansuxiang_lay.setData(mCar_Info_1, GearboxType);// 设置"变速箱"参数
			// Clears the income pick because the matching entry may have changed.
			lazy_lease_window_select_chk_you.setChecked(false);
			lazy_lease_window_select_chk_wu.setChecked(false);
			mwCar_Info = null;
			_shouyi(mCar_Info_1,1);
		}
	}
	
	// 排量单选响应事件
	private class OnSSChkClickEvent3 implements SingleSelectCheckCapacityBoxs.CapacityBoxs_OnSelectListener {
		@Override
		public void onSelect(int position, Car_Info mCar_Info) {				
			
			if (mstr.size()==4) {			
				YearsLimit = "";
				Color = "";
				Capacity = "";
				GearboxType = "";
				mstr.clear();
			}else{
				// A new capacity replaces the old one in mstr, and a repeat tap removes it.
				if (!Capacity.equals(mCar_Info.getCapacity())) {					
					if (Capacity!="") {
						mstr.remove(Capacity);
					}
					Capacity = mCar_Info.getCapacity();
					if (!mstr.contains(Capacity)) {
						mstr.add(Capacity);
					}
				}else{
					mstr.remove(Capacity);
					Capacity = "";					
				}			
			}	
			array_list_select(Color,Capacity,GearboxType,YearsLimit,"");		
		
			Log.e("OnSSChkClickEvent3", "OnSSChkClickEvent3" + position);
			// The capacity selector is redrawn only when it was deselected; the others are always
			// refreshed.
			if (Capacity=="") {
				lazy_lease_window_pailiang_lay.removeAllViews();
				lazy_lease_window_pailiang_lay.setData(mCar_Info_1, Capacity);
			}
			lazy_lease_window_colors_lay.removeAllViews();
			lazy_lease_window_colors_lay.setData(mCar_Info_1, Color);// 设置"颜色"参数
			lazy_lease_window_nianxian_lay.removeAllViews();
			lazy_lease_window_nianxian_lay.setData(mCar_Info_1, YearsLimit);// 设置"年限"参数		
			lazy_lease_window_biansuxiang_lay.removeAllViews();
			lazy_lease_window_biansuxiang_lay.setData(mCar_Info_1, GearboxType);// 设置"变速箱"参数
			lazy_lease_window_select_chk_you.setChecked(false);
			lazy_lease_window_select_chk_wu.setChecked(false);
			mwCar_Info = null;
			_shouyi(mCar_Info_1,1);
		}
	}
	
	// 变速箱单选响应事件
	private class OnSSChkClickEvent4 implements SingleSelectCheckGearboxTypeBoxs.GearboxTypeBoxs_OnSelectListener {

		@Override
		public void onSelect(int position, Car_Info mCar_Info) {
	
			if (mstr.size()==4) {			
				YearsLimit = "";
				Color = "";
				Capacity = "";
				GearboxType = "";
				mstr.clear();
			}else{
				// A new gearbox type replaces the old one in mstr, and a repeat tap removes it.
				if (!GearboxType.equals(mCar_Info.getGearboxType())) {					
					if (GearboxType!="") {
						mstr.remove(GearboxType);
					}
					GearboxType = mCar_Info.getGearboxType();
					if (!mstr.contains(GearboxType)) {
						mstr.add(GearboxType);
					}
				}else{
					mstr.remove(GearboxType);
					GearboxType = "";					
				}			
			}	
			array_list_select(Color,Capacity,GearboxType,YearsLimit,"");	
			// The gearbox selector is redrawn only when it was deselected.
			if (GearboxType=="") {
				lazy_lease_window_biansuxiang_lay.removeAllViews();
				lazy_lease_window_biansuxiang_lay.setData(mCar_Info_1, GearboxType);// 设置"变速箱"参数
			}
			lazy_lease_window_colors_lay.removeAllViews();
			lazy_lease_window_colors_lay.setData(mCar_Info_1, Color);// 设置"颜色"参数
			lazy_lease_window_nianxian_lay.removeAllViews(); 
			lazy_lease_window_nianxian_lay.setData(mCar_Info_1, YearsLimit);// 设置"年限"参数		
			lazy_lease_window_pailiang_lay.removeAllViews();
			lazy_lease_window_pailiang_lay.setData(mCar_Info_1, Capacity);// 设置"排量"参数
			// Both income checkboxes are cleared before _shouyi rebuilds them.
			lazy_lease_window_select_chk_you.setChecked(false);
			lazy_lease_window_select_chk_wu.setChecked(false);
			_shouyi(mCar_Info_1,1);
		
		}
	}
	
	/**
	 * Rebuilds mCar_Info_1 as copies of mcar_List, each flagged is_show "1" only if it matches
	 * every chosen dimension and its stock is above zero. The parameters shadow the fields of the
	 * same names, and name is not read. The branch is picked by mstr.size(), and within it by
	 * which values are non-empty, tested in a fixed order.
	 */
	private void array_list_select(String Color,String Capacity, String GearboxType,String YearsLimit,String name) {

		if (mCar_Info_1!=null) {
			// The list is cleared and refilled in place rather than replaced, so any selector
			// holding this same list object sees the new contents.
			mCar_Info_1.clear();	
		}
		
		for (Car_Info mCar_Info : mcar_List) {
			// Copies each entry instead of flagging mcar_List itself, so mcar_List keeps its
			// original "1" flags for the next rebuild.
			Car_Info car_Info = new Car_Info();
			car_Info.setAmount(mCar_Info.getAmount());
			car_Info.setCapacity(mCar_Info.getCapacity());
			car_Info.setCarBaseInfoId(mCar_Info.getCarBaseInfoId());
			car_Info.setCarCapitalDistributeId(mCar_Info.getCarCapitalDistributeId());
			car_Info.setColor(mCar_Info.getColor());
			car_Info.setDateModel(mCar_Info.getDateModel());// 存款期限
			car_Info.setExtraIncome(mCar_Info.getExtraIncome());// 额外收益
			car_Info.setGearboxType(mCar_Info.getGearboxType());
			car_Info.setName(mCar_Info.getName());
			car_Info.setStock(mCar_Info.getStock());
			car_Info.setUsePeriod(mCar_Info.getUsePeriod());// 使用期限
			car_Info.setYearsLimit(mCar_Info.getYearsLimit());
			// Defaults to hidden; only a full match with stock can turn it on.
			car_Info.setIs_show("0");
			
			// With no filter active, every entry is shown, including those with stock 0.
			if (mstr.size()==0) {//没有选择任何条件
				car_Info.setIs_show("1");
			}else if (mstr.size()==1) {//选择一个状态的车源	
				// Single filter: only the chosen dimension is compared. Stock must parse as an
				// integer, or parseInt throws.
				if (YearsLimit!="") {				
					if (mCar_Info.getYearsLimit().equals(YearsLimit)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}			
				}else if (Color!="") {
					if (mCar_Info.getColor().equals(Color)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}							
				}else if (Capacity!="") {
					if (mCar_Info.getCapacity().equals(Capacity)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}	
					}else{
						car_Info.setIs_show("0");
					}			
				}else if (GearboxType!="") {
					if (mCar_Info.getGearboxType().equals(GearboxType)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}	
					}else{
						car_Info.setIs_show("0");
					}				
				}		
			}
	 		else if (mstr.size()==2) { //选择二个状态的车源			
				// Two filters, for example YearsLimit "3" and Color "red": an entry with both
				// values and stock "2" gets "1", while the same entry with stock "0" stays "0".
				if (YearsLimit!="" &&Color!="") {				
					if (mCar_Info.getYearsLimit().equals(YearsLimit) && mCar_Info.getColor().equals(Color)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}			
				}else if(YearsLimit!="" && Capacity!=""){
					if (mCar_Info.getYearsLimit().equals(YearsLimit) && mCar_Info.getCapacity().equals(Capacity)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}				
				}else if(YearsLimit!="" && GearboxType!=""){				
					if (mCar_Info.getYearsLimit().equals(YearsLimit) && mCar_Info.getGearboxType().equals(GearboxType)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}			
				}else if(Color!="" && Capacity!=""){			
					if (mCar_Info.getColor().equals(Color) && mCar_Info.getCapacity().equals(Capacity)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}				
				}else if(Color!="" && GearboxType!=""){			
					if (mCar_Info.getColor().equals(Color) && mCar_Info.getGearboxType().equals(GearboxType)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}			
				}else if(Capacity!="" && GearboxType!="" ){
					if (mCar_Info.getCapacity().equals(Capacity) && mCar_Info.getGearboxType().equals(GearboxType)) {	
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}		
				}
			}
			
			else if (mstr.size()==3) {//选择三个状态的车源
				// Three filters: the entry must match all three chosen values and have stock.
				if (YearsLimit!="" &&Color!="" &&Capacity!="") {
					if (mCar_Info.getYearsLimit().equals(YearsLimit) && mCar_Info.getColor().equals(Color)
							&& mCar_Info.getCapacity().equals(Capacity)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}				
				
				}else if(YearsLimit!="" &&Color!="" &&GearboxType!=""){
					
					if (mCar_Info.getYearsLimit().equals(YearsLimit) && mCar_Info.getColor().equals(Color)
							&& mCar_Info.getGearboxType().equals(GearboxType)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}
					
				}else if(Color!="" &&Capacity!="" &&GearboxType!=""){
					if (mCar_Info.getColor().equals(Color) && mCar_Info.getCapacity().equals(Capacity)
							&& mCar_Info.getGearboxType().equals(GearboxType)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}			
				}else if(YearsLimit!="" && Capacity!="" && GearboxType!=""){					
					if (mCar_Info.getYearsLimit().equals(YearsLimit) && mCar_Info.getCapacity().equals(Capacity)
							&& mCar_Info.getGearboxType().equals(GearboxType)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}					
				}
			}
			
			else if (mstr.size()==4) {
				// All four chosen: at most the entries of a single package can match, and they
				// differ only by income option.
				if (Color!="" &&Capacity!="" &&GearboxType!=""&& YearsLimit!="") {//选择四个状态的车源
					if (mCar_Info.getYearsLimit().equals(YearsLimit) && mCar_Info.getColor().equals(Color) && mCar_Info.getCapacity().equals(Capacity)
							&& mCar_Info.getGearboxType().equals(GearboxType)) {
						if (Integer.parseInt(car_Info.getStock()) > 0) {
							car_Info.setIs_show("1");
						} else {
							car_Info.setIs_show("0");
						}
					}else{
						car_Info.setIs_show("0");
					}				
				
				} 					
			}
			
			// Added whether shown or not; the selectors receive the full list and read the is_show
			// flags.
			mCar_Info_1.add(car_Info);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches clicks by comparing the clicked view with each stored view reference.
		if (left_but == v) {
			finish();
		} else if (right_but == v) {
			
		} else if (lazy_consumption_details_product_details == v) {
			// 产品详情
			if (mCar_Detail_Json_Result_Vo == null) {
				return;
			}
			// Opens the car's detail page from the loaded detail's URL in the in-app web view.
			Intent inte = new Intent(Lazy_consumption_Lease_details_act.this, WebViewLod.class);
			inte.putExtra("title", "车辆详情");
			inte.putExtra("url", mCar_Detail_Json_Result_Vo.getDetailUrl());
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inte);
		} else if (lazy_consumption_details_combo == v) {
			
			// Opening the combo popup starts from a clean state: the choices, both picks, mstr and
			// mcar_List are cleared so that initPopupWindow rebuilds everything from the loaded
			// detail.
			YearsLimit = "";
			Color = "";
			Capacity = "";
			GearboxType = "";
			xzCar_Info=null;
			mwCar_Info=null;
			if (mstr!=null) {
				mstr.clear();
			}
			
			if (mcar_List!=null) {
				mcar_List.clear();
			}
			
			// Clears the main-page summary of the previous pick, since xzCar_Info was just
			// dropped.
			lazy_consumption_details_itemTyeName.setText("");
		
			if (mCar_Detail_Json_Result_Vo != null) {
				initPopupWindow();
			}

			// 详情未加载时弹窗尚未创建
			if (popupWindow != null) {
				popupWindow.setAnimationStyle(R.style.popWindow_animation);
				popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
			}

		} else if (lazy_consumption_details_bid_text == v) {
			
		  // A stored UUID means the user is logged in; otherwise the login screen opens.
		  if (!DiagnosisPreference.getUUIDByPreferenees(Lazy_consumption_Lease_details_act.this).isEmpty()) {			       
			  // Status "1" is required before bidding; for any other status an alert offers to
			  // open Authentication. The status comes from preferences, which getUserInfoTask
			  // refreshes on resume.
			  if (DiagnosisPreference.getStatusDataByPreferenees(this).equals("1")) {
			        
			        if (xzCar_Info!=null) {
			        	   // Hands the confirmed entry and the detail's name, description,
			        	   // appointment amount and prompt text to Lease_bid_act, then closes this
			        	   // screen.
			        	   Intent intt = new Intent(this, Lease_bid_act.class);
					        intt.putExtra("name", mCar_Detail_Json_Result_Vo.getName());
							intt.putExtra("description", mCar_Detail_Json_Result_Vo.getDescription());
							intt.putExtra("depositAmount", mCar_Detail_Json_Result_Vo.getAppointAmount());
							intt.putExtra("promptContent", mCar_Detail_Json_Result_Vo.getPromptContent());
							Bundle bundle = new Bundle();
							bundle.putSerializable("mCar_Info", xzCar_Info);
							intt.putExtras(bundle);	
							intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intt);
							finish();
					}else{
						Toast.makeText(this, "请先选择车辆信息", Toast.LENGTH_LONG).show();
					}			    
			    } else {	
			    	showExitGameAlert("提示", "需要先实名认证才可以继续操作", 1);		
		        }
		  }else{
			  Intent intt = new Intent(Lazy_consumption_Lease_details_act.this, LoginIn.class);	
			  intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  startActivity(intt);
		  }
	
		} else if (lazy_consumption_lease_details_service_supp == v) {
			// 服务保障
			if (mCar_Detail_Json_Result_Vo == null) {
				return;
			}
			// Opens the service guarantee page in the in-app web view.
			Intent inte = new Intent(Lazy_consumption_Lease_details_act.this, WebViewLod.class);
			inte.putExtra("title", "服务保障");
			inte.putExtra("url", mCar_Detail_Json_Result_Vo.getGuaranteeUrl());
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inte);
		} else if (lazy_lease_window_ok == v) {
			
			// OK is accepted only when an income option is checked; it copies the pick to
			// xzCar_Info and shows its deposit term, amount and use period on the main page.
			if (mwCar_Info!=null) {		
				xzCar_Info=mwCar_Info;	
				lazy_consumption_lease_details_dateModel_cunkuanqixian.setText(mwCar_Info.getDateModel()); // 存款期限,								
				// The amount has trailing zeros removed, then gets delimiters, and is shown
				// enlarged through HTML big tags.
				lazy_consumption_details_investAmount.setText(Html.fromHtml("存："+ "￥" + "<big><big>" + "<font>" + Utils.numberWithDelimiter(Utils.subZeroAndDot(mwCar_Info.getAmount())) + "</font>" + "</big>" + "</big>"));
				lazy_consumption_lease_details_dateModel_shiyongqixian.setText(mwCar_Info.getUsePeriod()); // 使用期限
				String tag=null;
				// An extra income of "0" leaves the income part out of the summary; any other
				// value prefixes it, for example "额外收益￥500, " followed by the four attributes.
				if (mwCar_Info.getExtraIncome().equals("0")) {
					tag=mwCar_Info.getYearsLimit()+", "+mwCar_Info.getColor()+", "+mwCar_Info.getCapacity()+","+mwCar_Info.getGearboxType();
				}else{
					tag="额外收益"+"￥"+mwCar_Info.getExtraIncome()+", "+mwCar_Info.getYearsLimit()+", "+mwCar_Info.getColor()+", "+mwCar_Info.getCapacity()+","+mwCar_Info.getGearboxType();
				}				
				lazy_consumption_details_itemTyeName.setText(tag);
				// After dismissal the choices are reset while xzCar_Info keeps the confirmed
				// entry.
				popupWindow.dismiss();	
				sleck_shouyi=1;	
				lazy_lease_window_select_chk_you.setChecked(false);
				lazy_lease_window_select_chk_wu.setChecked(false);
				YearsLimit = "";
				Color = "";
				Capacity = "";
				GearboxType = "";
				lazy_lease_window_wushouyi_amont.setText("");
				lazy_lease_window_youshouyi_amont.setText("");
			}else{
				String tag = "";
				 // The toast asks for an income type when all four dimensions are chosen, and for
				 // the car type otherwise.
				 if (YearsLimit!="" &&Color!="" &&Capacity!=""&& GearboxType!="") {
					 tag = "收益类型";
				}else{
					tag = "车辆类型";
				}
				Toast.makeText(this, "请选择"+tag, Toast.LENGTH_LONG).show();
			}
		
	    } else if (lazy_lease_window_close_lay == v) {
			close_window();
		}
		
	}

	/**
	 * Fills the main page from a successful detail result and starts the image carousel when the
	 * result has images.
	 */
	private void Loding(Car_Detail_Json_Result_Vo mCar_Detail_Json_Result_Vo) {
		lazy_consumption_details_itemName.setText(mCar_Detail_Json_Result_Vo.getName());
		lazy_consumption_details_introduce.setText(mCar_Detail_Json_Result_Vo.getDescription());
		// The minimum amount, deposit term and use period are shown until an entry is confirmed in
		// the popup.
		lazy_consumption_details_investAmount.setText(Html.fromHtml("存："+ "￥" + "<big><big>" + "<font>" + Utils.numberWithDelimiter(Utils.subZeroAndDot(mCar_Detail_Json_Result_Vo.getMinAmount())) + "</font>" + "</big>" + "</big>"));
		lazy_consumption_lease_details_dateModel_cunkuanqixian.setBackgroundResource(R.drawable.butbg_11);
		lazy_consumption_lease_details_dateModel_cunkuanqixian.setText(mCar_Detail_Json_Result_Vo.getMinDateModel()); // 存款期限
		lazy_consumption_lease_details_dateModel_shiyongqixian.setText(mCar_Detail_Json_Result_Vo.getMinUsePeriod()); // 使用期限
		// 购买状态为1时才可点击
		if (mCar_Detail_Json_Result_Vo.getStatusCode().equals("1")) {
			lazy_consumption_details_bid_text.setClickable(true);
		} else {
			lazy_consumption_details_bid_text.setClickable(false);
		}      
		lazy_consumption_details_bid_text.setText(mCar_Detail_Json_Result_Vo.getStatusName());

		// With no images, no adapter is set and startAd is never called, so onDestroy finds no
		// executor to stop.
		if (mCar_Detail_Json_Result_Vo.getCarImages() != null && mCar_Detail_Json_Result_Vo.getCarImages().size() > 0) {
			for (int i = 0; i < mCar_Detail_Json_Result_Vo.getCarImages().size(); i++) {
				AdDomain mAdDomain = new AdDomain();
				mAdDomain.setImagePath(((Car_Image_Json_Result_Vo) mCar_Detail_Json_Result_Vo.getCarImages().get(i)).getUrl());
				adList.add(mAdDomain);
			}
			// The image views must exist before the adapter is set, because instantiateItem reads
			// them by position.
			addDynamicView();// 添加图片数据
			adViewPager.setAdapter(new Lazy_Adapter());
			adViewPager.setOnPageChangeListener(new MyPageChangeListener());
			startAd();
		}
		
	}

	/**
	 * Advances the carousel by one page on the executor thread and posts to the handler to apply
	 * it. For example, with 3 images the index goes 2 → 0.
	 */
	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			synchronized (adViewPager) {
				// The modulo wraps from the last page back to the first.
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * Serves the prebuilt image views; page count and positions follow adList, which
	 * addDynamicView keeps the same length as imageViews.
	 */
	private class Lazy_Adapter extends PagerAdapter {
		@Override
		public int getCount() {
			return adList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Reuses the stored view for this position instead of creating one, so the view must
			// have been removed by destroyItem before it is added again.
			ImageView iv = imageViews.get(position);
			((ViewPager) container).addView(iv);

			final AdDomain domain = adList.get(position);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			return iv;
		}

		/**
		 * Removes the page's view from the pager so that instantiateItem can add it again later.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are the views themselves, so identity decides the match.
			return arg0 == arg1;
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

		@Override
		public void finishUpdate(View arg0) {

		}
	}

	/**
	 * Keeps currentItem in step with manual swipes, so the next automatic scroll continues from
	 * the page the user is on.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			if (arg1 > 1.0f) {
				currentItem = arg0;
				AdDomain domain = adList.get(currentItem);
				oldPosition = currentItem;
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Records the page the pager settled on as the base for the next ScrollTask step.
			currentItem = position;
			AdDomain domain = adList.get(position);
			oldPosition = position;
		}
	}

	/**
	 * Builds one center-cropped ImageView per ad; ImageLoader loads each image in the background,
	 * so a view may stay blank until its image arrives.
	 */
	private void addDynamicView() {
		for (int i = 0; i < adList.size(); i++) {
			ImageView imageView = new ImageView(this);
			ImageLoader.getInstance().displayImage(adList.get(i).getImagePath(), imageView);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}
	}

	/**
	 * The first scroll comes 5 seconds after start, then one every 5 seconds on a single
	 * background thread.
	 */
	private void startAd() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
	}

	/**
	 * Fetches the car detail off the main thread and fills the page and popup on the main thread.
	 */
	private class getLazy_consumption_detailsTask extends AsyncTask<String, String, Car_Detail_Json_Result_Vo> {

		@Override
		protected Car_Detail_Json_Result_Vo doInBackground(String... params) {

			// Also stored in the field, so other handlers can see the detail once it is loaded.
			mCar_Detail_Json_Result_Vo = mCar_Lease_Manager.getCarDetail(ItemId);

			return mCar_Detail_Json_Result_Vo;

		}

		@Override
		protected void onPostExecute(Car_Detail_Json_Result_Vo result) {

			// A null result is shown as a network error; a non-"0" errcode shows the server's
			// message; only "0" fills the page.
			if (result == null) {
				Toast.makeText(Lazy_consumption_Lease_details_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (result.getErrcode().equals("0")) {

					Loding(result);
					
					// Builds the popup once here, so the data is ready; the combo click rebuilds
					// it each time it opens.
					initPopupWindow();

				} else {
					Toast.makeText(Lazy_consumption_Lease_details_act.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	// 选择收益类型事件
	private void _shouyi(List<Car_Info> mcar_info,int i) {
		
		// Resets both options to the unavailable look before deciding which ones to enable.
		lazy_lease_window_wushouyi.setTextColor(android.graphics.Color.parseColor("#d1d1d1"));
		lazy_lease_window_youshouyi.setTextColor(android.graphics.Color.parseColor("#d1d1d1"));
		lazy_lease_window_select_chk_you.setBackgroundResource(R.drawable.bukexuan_2);
		lazy_lease_window_select_chk_wu.setBackgroundResource(R.drawable.bukexuan_2);
		tagstr="车辆类型";
		 // Without all four values an income option cannot be tied to one entry, so the else
		 // branch installs listeners that only show a toast.
		 if (YearsLimit!="" &&Capacity!=""&& GearboxType!=""&& Color!="") {
			lazy_lease_window_select_chk_wu.setClickable(false);
			lazy_lease_window_select_chk_you.setClickable(false);
			for (final Car_Info car_Info : mcar_info) {
				if (car_Info.getName().equals("有收益") && car_Info.getCapacity().equals(Capacity) && car_Info.getYearsLimit().equals(YearsLimit) && car_Info.getColor().equals(Color)
						 && car_Info.getGearboxType().equals(GearboxType)) {	
					
					// A matching option with stock 0 stays disabled; its stock string is kept in
					// y_sum.
					if (Integer.parseInt(car_Info.getStock())==0) {
						lazy_lease_window_select_chk_you.setBackgroundResource(R.drawable.bukexuan_2);
						y_sum=car_Info.getStock();	
						lazy_lease_window_select_chk_you.setClickable(false);
					}else{	
						lazy_lease_window_youshouyi.setTextColor(android.graphics.Color.parseColor("#333333"));
						lazy_lease_window_select_chk_you.setBackgroundResource(R.drawable.select_chkbox_bg);				
						lazy_lease_window_select_chk_you.setClickable(true);	
						if(i>0){
							lazy_lease_window_youshouyi_amont.setVisibility(View.VISIBLE);	
							lazy_lease_window_youshouyi_amont.setText("保证金 ￥ " + Utils.numberWithDelimiter(car_Info.getAmount()) + "," + "额外收益 ￥ " + car_Info.getExtraIncome());
						}else{
							lazy_lease_window_youshouyi_amont.setVisibility(View.GONE);	
						}	
						
						// The listener replaces any earlier one, so it always refers to the entry
						// matched for the current choices.
						lazy_lease_window_select_chk_you.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								// Checking one option unchecks the other. That uncheck fires the
								// other listener, which clears mwCar_Info, so the second isChecked
								// test restores this entry as the pick.
								if (isChecked) {				
									mwCar_Info=car_Info;
									lazy_lease_window_select_chk_wu.setChecked(false);
								}else{					
									mwCar_Info=null;
								}
								
								if (lazy_lease_window_select_chk_you.isChecked()) {				
									mwCar_Info=car_Info;
									lazy_lease_window_select_chk_wu.setChecked(false);
								}else{				
									mwCar_Info=null;

								}
								
							}
						});					
					}				
				}

				// Same handling for the no-income entry of the chosen combination; its stock
				// string goes to w_sum when sold out.
				if (car_Info.getName().equals("无收益") && car_Info.getCapacity().equals(Capacity) && car_Info.getYearsLimit().equals(YearsLimit) && car_Info.getColor().equals(Color)
						 && car_Info.getGearboxType().equals(GearboxType)) {					
					if (Integer.parseInt(car_Info.getStock())==0) {
						lazy_lease_window_select_chk_wu.setBackgroundResource(R.drawable.bukexuan_2);	
						w_sum=car_Info.getStock();
						lazy_lease_window_select_chk_wu.setClickable(false);
					}else{
						lazy_lease_window_wushouyi.setTextColor(android.graphics.Color.parseColor("#333333"));
						lazy_lease_window_select_chk_wu.setBackgroundResource( R.drawable.select_chkbox_bg);
						lazy_lease_window_select_chk_wu.setClickable(true);				
						if(i>0){
							lazy_lease_window_wushouyi_amont.setVisibility(View.VISIBLE);
							// Only the deposit is shown here; this option has no extra income
							// line.
							lazy_lease_window_wushouyi_amont.setText("保证金 ￥ " + Utils.numberWithDelimiter(car_Info.getAmount()));
						}else{
							lazy_lease_window_wushouyi_amont.setVisibility(View.GONE);
						}
						lazy_lease_window_select_chk_wu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								// As with the income option, the repeated isChecked test puts this
								// entry back after the other option's listener has cleared
								// mwCar_Info.
								if (isChecked) { 
									sleck_shouyi=1; 										
									mwCar_Info=car_Info;
									lazy_lease_window_select_chk_you.setChecked(false);
								}else{
									
									mwCar_Info=null;
								}
								if (lazy_lease_window_select_chk_wu.isChecked()) {				
									mwCar_Info=car_Info;
									lazy_lease_window_select_chk_you.setChecked(false);
								}else{				
									mwCar_Info=null;

								}
							}
						});	
					}		
				}
			}			
		 }else{	
			// Without a full choice, checking either box just keeps the grey background and asks
			// the user to pick the car type first.
			lazy_lease_window_select_chk_you.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked){				
						lazy_lease_window_select_chk_you.setBackgroundResource(R.drawable.bukexuan_2);
						Toast.makeText(Lazy_consumption_Lease_details_act.this,"请先选择"+tagstr, Toast.LENGTH_LONG).show();
					}else{
						lazy_lease_window_select_chk_you.setBackgroundResource(R.drawable.bukexuan_2);
					}
				}
			});
			 
			lazy_lease_window_select_chk_wu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {				
						lazy_lease_window_select_chk_wu.setBackgroundResource(R.drawable.bukexuan_2);
						Toast.makeText(Lazy_consumption_Lease_details_act.this,"请先选择"+tagstr, Toast.LENGTH_LONG).show();
					}else{
						lazy_lease_window_select_chk_wu.setBackgroundResource(R.drawable.bukexuan_2);
					}
				}
			});
		 }
	}

	/**
	 * Refreshes the user's profile and stores it in preferences, including the status the bid
	 * button checks.
	 */
	private class getUserInfoTask extends AsyncTask<String, String, GetUserInfoResult_json> {
		@Override
		protected GetUserInfoResult_json doInBackground(String... params) {

			getUserInfoResult_json = getUserInfoManager.GetUserInfo();

			return getUserInfoResult_json;

		}

		@Override
		protected void onPostExecute(GetUserInfoResult_json result) {

			if (result != null) {
				// Fields are saved only for errcode "0"; a null or failed result leaves the stored
				// values as they were.
				if (result.getErrcode().equals("0")) {
					DiagnosisPreference.savetrueNameData(Lazy_consumption_Lease_details_act.this, result.getTrueName());
					DiagnosisPreference.saveStatusData(Lazy_consumption_Lease_details_act.this, result.getStatus());
					
					DiagnosisPreference.saveCardBackgroundImage(Lazy_consumption_Lease_details_act.this, result.getFavicon()); 
					DiagnosisPreference.savePhoneData(Lazy_consumption_Lease_details_act.this, result.getMobile());//手机号码
					DiagnosisPreference.saveIdNumberData(Lazy_consumption_Lease_details_act.this, result.getIdNumber());//身份证号
					DiagnosisPreference.saveBranchData(Lazy_consumption_Lease_details_act.this, result.getBranch());
					DiagnosisPreference.saveBindStatusData(Lazy_consumption_Lease_details_act.this, result.getBindStatus());
					DiagnosisPreference.saveCardIdData(Lazy_consumption_Lease_details_act.this, result.getCardId());
					DiagnosisPreference.saveEmalCode(Lazy_consumption_Lease_details_act.this, result.getEmail());
					DiagnosisPreference.saveUser_cardStatus(Lazy_consumption_Lease_details_act.this, result.getCardStatus());				
				}
			}
			
		}
	}

	/**
	 * Refreshes the account and stores the balance in preferences when errcode is "0".
	 */
	private class myAccountDetailNewTask extends AsyncTask<String, String, AccountDetailNew_result_vo> {
		@Override
		protected AccountDetailNew_result_vo doInBackground(String... params) {
			mAccountDetailNew_result_vo = getUserInfoManager.myAccountDetailNew();
			return mAccountDetailNew_result_vo;

		}

		@Override
		protected void onPostExecute(AccountDetailNew_result_vo result) {
			if (result != null) {
				if (result.getErrcode().equals("0")) {
					DiagnosisPreference.saveUsageMoneyData(Lazy_consumption_Lease_details_act.this, result.getBalance());
				}
			}
		}
	}

	/**
	 * Runs each time the screen returns to the foreground, so a login or verification done
	 * elsewhere is picked up before the next bid tap.
	 */
	@Override
	protected void onResume() {

		// 登录判断
		if (DiagnosisPreference.getUUIDByPreferenees(this).length() > 0) {
			getUserInfoTask task = new getUserInfoTask();
			task.execute();
			myAccountDetailNewTask myAccountDetailNewTask = new myAccountDetailNewTask();
			myAccountDetailNewTask.execute();
		}

		super.onResume();
	}

	/**
	 * Stops the carousel thread so ScrollTask no longer posts to this activity after it is
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
		super.onDestroy();
	}

	/**
	 * Shows the custom message box; cancel closes it, and OK opens Authentication and finishes
	 * this screen.
	 */
	private void showExitGameAlert(String title_massg, String content_massg, int i) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.msgbox, null);
		dlg.setView(layout);
		dlg.show();
		TextView title = (TextView) layout.findViewById(R.id.exit_title);
		title.setText(title_massg);
		TextView Content = (TextView) layout.findViewById(R.id.exit_Content);
		Content.setText(content_massg);
		TextView Confirmation = (TextView) layout.findViewById(R.id.exit_quxiao);
		Confirmation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});

		TextView ok = (TextView) layout.findViewById(R.id.exit_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intt = new Intent(Lazy_consumption_Lease_details_act.this, Authentication.class);				
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				finish();
			}
		});
	}

	/**
	 * Consumes the back key: the activity finishes unless the loaded detail's popup is showing.
	 * Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mCar_Detail_Json_Result_Vo != null) {
				if (popupWindow == null || !popupWindow.isShowing()) {
					finish();
				}
			} else {
				finish();
			}

		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	// 关闭选择页面
	private void close_window() {
		sleck_shouyi=1;
		mwCar_Info=null;
		YearsLimit = "";
		Color = "";
		Capacity = "";
		GearboxType = "";
        if (mstr!=null) {
        	mstr.clear();
		}
        if (mcar_List!=null) {
        	mcar_List.clear();
		}

		// popupWindow is non-null here because this method runs only from the close button inside
		// the popup.
		popupWindow.dismiss();
	}

}
