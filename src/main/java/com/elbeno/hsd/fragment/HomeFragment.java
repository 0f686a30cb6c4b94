/*
 * Builds a home screen with an auto-rotating banner carousel above a paged, pull-to-refresh order
 * list, and on resume copies the user's account balance and profile into preferences. Each fetch
 * runs in an AsyncTask: a manager call on a background thread, then onPostExecute updates views or
 * preferences on the UI thread. The result list is shared with OrderAdapter, while pageNo and
 * showtask coordinate paging between getData, getOrdersTask and getOrderslist. currentItem is
 * shared by ScrollTask, the handler and the page listener. onCreate must create the managers and
 * list before onCreateView builds the adapter, and onDestroyView stops the scroll executor that
 * startAd creates.
 */
package com.elbeno.hsd.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.accountdetail.po.AccountDetail_Result_Json;
import cn.talrolor.android.accountdetail.service.AccountDetailManager;
import com.bribedor.lazypig.cn.banner.service.BannerManager;
import com.bribedor.lazypig.cn.banner.vo.AdDomain;
import com.bribedor.lazypig.cn.banner.vo.Banner_Result_Json;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import cn.talrolor.android.order.service.OrderManager;
import cn.talrolor.android.order.vo.Order_Info_Result_Json;
import cn.talrolor.android.order.vo.Order_Result_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.OrderAdapter;
import cn.bribedor.lazypig.ui.Authentication;
import cn.bribedor.lazypig.ui.Bid;
import com.elbeno.hsd.ui.LuckDrawWebViewLod;
import com.elbeno.hsd.ui.Orderdetails;
import com.elbeno.hsd.ui.Registration;
import cn.bribedor.lazypig.ui.WebViewLod;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Row actions reach an anonymous OrderAdapter listener created in onCreateView, and the host
 * activity receives left-button clicks through leftItemClickListener.
 */
public class HomeFragment extends Fragment implements View.OnClickListener,XListView.IXListViewListener,OrderAdapter.OrdersListAdapterListener {
	public static final int NONE = 0;
	LinearLayout AD_lay;
	LinearLayout home_show;
	/**
	 * Host activity cast in onAttach; onClick forwards left-button taps to it with state 0.
	 */
	private leftItemClickListener mCallback;
	Context context; 
	BannerManager mBannerManager;
	Banner_Result_Json mBanner_Result_Json;
	OrderManager orderManager;
	private XListView lstv;
	AccountDetail_Result_Json mAccountDetail_Result_Json;
	AccountDetailManager mAccountDetailManager;
	private Handler mHandler;
	TextView right_but;
	ImageView left_but;
	ImageView center_but;
	private OrderAdapter adapter;
	List<Order_Info_Result_Json> result;
	Order_Result_Json order_Result_Json;
	/**
	 * Created by startAd once banners load and shut down in onDestroyView; the field is null
	 * before the first successful banner fetch.
	 */
	private ScheduledExecutorService scheduledExecutorService; 
	/**
	 * Guard that keeps at most one getOrdersTask running at a time; getData clears it and
	 * onPostExecute sets it again.
	 */
	boolean showtask=true;
	/**
	 * Next page to request, starting at 1; it resets to 1 on refresh or resume and advances only
	 * after a non-empty page arrives.
	 */
	int pageNo=1;
	getOrdersTask task;
	TextView lstv_text;
	RelativeLayout loadingRel;
    @Override  
    public void onAttach(Activity activity) { 
        // The host activity must implement leftItemClickListener, or attaching fails with a
        // ClassCastException carrying a descriptive message.
        try {  
        	mCallback = (leftItemClickListener) activity;
        } catch (ClassCastException e) {  
            throw new ClassCastException(activity.toString()  
                    + " must implement OnResolveTelsCompletedListener");  
        }  
        super.onAttach(activity);  
    } 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context=getActivity();
		setHasOptionsMenu(true);
		mBannerManager=BannerManager.get(context);
		orderManager=OrderManager.get(context);
		mAccountDetailManager=AccountDetailManager.get(context);
		getUserInfoManager=GetUserInfoManager.get(context);
		// The list is created once per fragment instance and handed to OrderAdapter, so pages are
		// appended into the adapter's data.
		result = new ArrayList<Order_Info_Result_Json>();
		super.onCreate(savedInstanceState);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_home, container, false);
		center_but=(ImageView) v.findViewById(R.id.center_but);
		left_but=(ImageView) v.findViewById(R.id.left_but_img);
		right_but=(TextView) v.findViewById(R.id.right_but_text);
		right_but.setText("积分抽奖");
		right_but.setVisibility(View.GONE);
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		lstv_text=(TextView) v.findViewById(R.id.lstv_text);
		loadingRel=(RelativeLayout) v.findViewById(R.id.loadingRel);
		lstv = (XListView) v.findViewById(R.id.lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		// Load-more stays off until getOrderslist sees a full first page.
		lstv.setPullLoadEnable(false);
		adViewPager = (ViewPager) v.findViewById(R.id.vp);
		adapter=new OrderAdapter(context,result, new OrderAdapter.OrdersListAdapterListener() {
			@Override
			public void onEdit(Order_Info_Result_Json info, String type) {
				// Type "0" opens the order details for this order number; type "1" routes by the
				// stored UUID and status.
				if (type.equals("0")) {
					Intent intt =new Intent(context, Orderdetails.class);
					intt.putExtra("orderType", "0");
					intt.putExtra("orderNo", info.getOrderNo());
					intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intt);
				}else if (type.equals("1")) {
					// With no stored UUID the user goes to Registration; with one, a status other
					// than "1" sends them to Authentication, and only status "1" opens Bid with
					// the order attached.
					if (!DiagnosisPreference.getUUIDByPreferenees(context).isEmpty()) {
						if(!DiagnosisPreference.getStatusDataByPreferenees(context).equals("1")){
							Intent intt =new Intent(context,Authentication.class);
							intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intt);
						}else {
							Intent intt =new Intent(context,Bid.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("info", info);
							intt.putExtras(bundle);
							intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intt);
						}
					} else {
						Intent intt =new Intent(context, Registration.class);
						intt.putExtra("login_type", "1");
						intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intt);
					}
				}
			}
		});
		lstv.setAdapter(adapter);
		// The banner lists are rebuilt for each new view, so a recreated view repopulates them
		// from a fresh getBannerTask.
		adList = new ArrayList<AdDomain>();
		imageViews = new ArrayList<ImageView>();
		getBannerTask btask=new getBannerTask();
		btask.execute();

		return v;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onClick(View v) {
		if(left_but == v){
			mCallback.leftItem(0);
		}else if (right_but==v) {
			// Status comes from the preference that getUserInfoTask saves, so before that task
			// succeeds the stored value decides the route.
			if(!DiagnosisPreference.getStatusDataByPreferenees(context).equals("1")){
				Intent intt =new Intent(context,Authentication.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
			}else {
				Intent innt =new Intent(context,LuckDrawWebViewLod.class);
				innt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(innt);
			}
		}
	}

	public void getData(){
		// The loading overlay shows even when a request is already running; the getOrdersTask that
		// finishes hides it.
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask){
			showtask=false;
			task=new getOrdersTask();
			task.execute();
		}
	}

	/**
	 * The list's refresh and load-more indicators stop at once, and the refresh label shows the
	 * current time as HH:mm:ss.
	 */
	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}

	@Override
	public void onRefresh() {
		// After an 800 ms delay the list restarts from page 1 and both pull gestures are disabled
		// until getOrderslist re-enables them.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
					if (result != null) {
						result.clear();
					}
					pageNo = 1;
					lstv.setPullRefreshEnable(false);
					lstv.setPullLoadEnable(false);
					getData();
				onLoad();
			
			}
		}, 800);
	}

	@Override
	public void onLoadMore() {
		// Load-more keeps the current pageNo, which getOrderslist already advanced after the
		// previous non-empty page.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				lstv.setPullLoadEnable(false);
				lstv.setPullRefreshEnable(false);
				getData();
				onLoad();
				
				
			}
		}, 800);
		
	}
	private class getOrdersTask extends AsyncTask<String, String, Order_Result_Json>{
		@Override
		protected Order_Result_Json doInBackground(String... params) {
			// Sends pageNo and pagesize as strings, for example page "2" with size "10".
			order_Result_Json =orderManager.getOrderist(new StringBuilder()
					.append(pageNo).toString(), String.valueOf(pagesize));
			return order_Result_Json;
		}
		@Override
		protected void onPostExecute(Order_Result_Json result) {
			loadingRel.setVisibility(View.GONE);
			// Re-arming showtask before getOrderslist lets the next pull trigger a new request.
			showtask=true;
			getOrderslist(result);
		}
	}
	int pagesize=10;
	/**
	 * Appends one page of orders and decides whether more can be loaded; a null response shows an
	 * error toast, and a non-zero errcode shows the server's message.
	 */
	private void getOrderslist(Order_Result_Json order_Result_Json){
		lstv.setPullRefreshEnable(true);
		if (order_Result_Json==null) {
			if (result==null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
		}else if (order_Result_Json.getErrcode().equals("0")) {
			result.addAll(order_Result_Json.getOrders());
			if (result.size()>0) {
				lstv_text.setVisibility(View.GONE);
			}
			adapter.updateListView(result);
			// On later pages the list scrolls to the first newly added row: with 10 existing rows
			// and 10 new, size 20 exceeds 10, so the selection is 20 - 10 = 10.
			if (pageNo!=1) {
				if (result.size()<=pagesize) {
					lstv.setSelection(0);
				}else {
					lstv.setSelection(result.size()-order_Result_Json.getOrders().size());
				}
			}
			// A page of at least 10 orders suggests more may exist, so load-more is enabled; a
			// shorter page turns it off.
			if (order_Result_Json.getOrders().size()>=pagesize && result!=null) {
				lstv.setPullLoadEnable(true);
			}else {
				lstv.setPullLoadEnable(false);
			}
			// pageNo advances only when orders arrived, so an empty page makes the next load
			// request the same page again.
			if (order_Result_Json.getOrders().size()>0) {
				pageNo++;
			}
		}else
			Toast.makeText(context, order_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onEdit(Order_Info_Result_Json info, String type) {
		
	}
	
	@Override
	public void onResume() {
		// Every resume discards the loaded orders and reloads page 1.
		if (result!=null) {
			result.clear();
			lstv.setPullLoadEnable(false);
		}
		pageNo=1;
		getData();
		// Account and profile requests run only when a UUID is stored.
		if (!DiagnosisPreference.getUUIDByPreferenees(context).isEmpty()) {
			getAccountDetailInfoTask mgetAccountDetailInfoTask=new getAccountDetailInfoTask();
			mgetAccountDetailInfoTask.execute();
			getUserInfoTask mgetUserInfoTask=new getUserInfoTask();
			mgetUserInfoTask.execute();
		}
		super.onResume();
	}
	private class getAccountDetailInfoTask extends AsyncTask<String, String, AccountDetail_Result_Json>{
		@Override
		protected AccountDetail_Result_Json doInBackground(String... params) {
			mAccountDetail_Result_Json=mAccountDetailManager.GetAccountDetailInfo();
			return mAccountDetail_Result_Json;
		}
		
		@Override
		protected void onPostExecute(AccountDetail_Result_Json mAccountDetail_Result_Json) {
			loadingRel.setVisibility(View.GONE);
			if (mAccountDetail_Result_Json==null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (mAccountDetail_Result_Json.getErrcode().equals("0")) {
				// available balance = account balance minus frozen amount
				double keyong_yu_e=Double.valueOf(mAccountDetail_Result_Json.getAccountBalance())-Double.valueOf(mAccountDetail_Result_Json.getFreezingAmount());
				// The difference is stored as a string; for example, a balance of "100.5" and a
				// frozen amount of "20" store "80.5".
				DiagnosisPreference.saveUsageMoneyData(context, new StringBuilder().append(keyong_yu_e).toString());
			} else
				Toast.makeText(context, mAccountDetail_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
		}
	}

	GetUserInfoManager getUserInfoManager;
	GetUserInfoResult_json getUserInfoResult_json;
	private class getUserInfoTask extends AsyncTask<String, String, GetUserInfoResult_json> {
		@Override
		protected GetUserInfoResult_json doInBackground(String... params) {
			getUserInfoResult_json = getUserInfoManager.GetUserInfo();
			return getUserInfoResult_json;
		}
		
		@Override
		protected void onPostExecute(GetUserInfoResult_json result) {
			if (result == null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (result.getErrcode().equals("0")) {
				// Profile fields are cached in preferences, and the status saved here decides the
				// routes taken in onClick and the adapter's row listener.
				DiagnosisPreference.saveAPi_Uri(context, "http://api.lending-app.example");
				DiagnosisPreference.savetrueNameData(context, result.getTrueName());
				DiagnosisPreference.saveStatusData(context, result.getStatus());
				DiagnosisPreference.saveFaviconData(context, result.getFavicon());
				DiagnosisPreference.savePhoneData(context, result.getMobile());
				DiagnosisPreference.saveIdNumberData(context, result.getIdNumber());
				DiagnosisPreference.saveBranchData(context, result.getBranch());
				DiagnosisPreference.saveBindStatusData(context, result.getBindStatus());
				DiagnosisPreference.saveCardIdData(context, result.getCardId());
				DiagnosisPreference.saveEmalCode(context, result.getEmail());
				DiagnosisPreference.saveUser_integral(context, result.getPoints());
			} else
				Toast.makeText(context, result.getErrmsg(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs on the executor thread, so it only advances the index and posts a message to handler,
	 * which changes the page on the UI thread.
	 */
	private class ScrollTask implements Runnable {  

		@Override  
		public void run() {  
			synchronized (adViewPager) {  
				// Wraps to the first banner: with 3 banners, index 2 becomes 0.
				currentItem = (currentItem + 1) % imageViews.size();  
				handler.obtainMessage().sendToTarget();  
			}  
		}  

	}  

	private List<AdDomain> adList;  
	private List<ImageView> imageViews;

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {  
		private int oldPosition = 0;  
		@Override  
		public void onPageScrollStateChanged(int arg0) {  

		}  

		@Override  
		public void onPageScrolled(int arg0, float arg1, int arg2) {  
			if(arg1>1){  
				currentItem=arg0;
				AdDomain oldDomain = adList.get(currentItem);  
				oldPosition = currentItem;  
			}   
		}  

		@Override  
		public void onPageSelected(int arg0) {  
			// Syncing currentItem with a swipe makes the next automatic step continue from the
			// page the user chose.
			currentItem = arg0;  
			AdDomain oldDomain = adList.get(arg0);  
			oldPosition = arg0;  
		}  
	}  

	/**
	 * Serves the views prepared by addDynamicView by position, so imageViews must hold one view
	 * per entry in adList before this adapter is set.
	 */
	private class MyAdapter extends PagerAdapter {  

		@Override  
		public int getCount() {  
			return adList.size();  
		}  

		@Override  
		public boolean isViewFromObject(View arg0, Object arg1) {  
			// The object returned by instantiateItem is the view itself, so identity is enough to
			// match them.
			return arg0 == arg1;  
		}  

		@Override  
		public void destroyItem(View container, int position, Object object) {  
			((ViewPager) container).removeView((View) object);  
		}  

		@Override  
		public Object instantiateItem(ViewGroup container, int position) {  

			ImageView iv = imageViews.get(position);  
			((ViewPager) container).addView(iv);  

			final AdDomain adDomain = adList.get(position);  
			// Tapping a banner opens WebViewLod with that banner's URL.
			iv.setOnClickListener(new View.OnClickListener() {  

				@Override  
				public void onClick(View v) {  
					Intent inte =new Intent(context,WebViewLod.class);
					inte.putExtra("title", "示例金服");
					inte.putExtra("url", adDomain.getUrl());
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(inte);
				}  
			});  


			return iv;  

		}  

		@Override  
		public void restoreState(Parcelable arg0, ClassLoader arg1) {  

		}  

		@Override  
		public Parcelable saveState() {  
			// Returning null keeps no pager state across restores.
			return null;  
		}  

		@Override  
		public void startUpdate(View arg0) {  

		}  

		@Override  
		public void finishUpdate(View arg0) {  

		}  

	}  

	private int currentItem  = 0;
	private ViewPager adViewPager;
	
	private class getBannerTask extends AsyncTask<String, String, Banner_Result_Json>{
		@Override
		protected Banner_Result_Json doInBackground(String... params) {
			mBanner_Result_Json=mBannerManager.GetBnnerInfo();
			return mBanner_Result_Json;
		}
		@Override
		protected void onPostExecute(Banner_Result_Json result) {
			if (result==null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (result.getErrcode().equals("0")) {
				for(int i=0;i<result.getBannerList().size();i++){
					AdDomain mAdDomain=new AdDomain();
					mAdDomain.setImagePath(result.getBannerList().get(i).getImagePath());
					mAdDomain.setUrl(result.getBannerList().get(i).getUrl());
					adList.add(mAdDomain);
				}
				// Views are built before the adapter is set because instantiateItem looks them up
				// by position.
				addDynamicView();
				adViewPager.setAdapter(new MyAdapter());
				adViewPager.setOnPageChangeListener(new MyPageChangeListener()); 
				startAd();
			} 
		}
	}

	/**
	 * Creates one ImageView per ad, with ImageLoader filling it from the image path, and FIT_XY
	 * stretches each image to the pager's bounds.
	 */
	private void addDynamicView() {  
		for (int i = 0; i < adList.size(); i++) {  
			ImageView imageView=new ImageView(context);
			ImageLoader.getInstance().displayImage(adList.get(i).getImagePath(), imageView);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(imageView);  
			Log.e("addDynamicView-->", "addDynamicView-->"+i);
		}  

	}  

	/**
	 * Created on the thread that constructs the fragment, so page changes run on that thread's
	 * looper.
	 */
	private Handler handler    = new Handler(){
			@Override
			public void handleMessage(Message msg) {  
				adViewPager.setCurrentItem(currentItem);  
			}  

	};  

	private void startAd() {  
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();  
		// First rotation after 5 seconds, then one every 5 seconds.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5,  
				TimeUnit.SECONDS);  
	}

	@Override
	public void onDestroyView() {
		// Stopping the executor and clearing queued messages keeps scroll steps from reaching the
		// pager after its view is destroyed.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	/**
	 * Implemented by the host activity to receive left-button taps.
	 */
	public interface leftItemClickListener{     
        public void leftItem(int state);  
    }

}
