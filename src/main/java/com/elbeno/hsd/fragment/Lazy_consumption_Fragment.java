/*
 * Shows a paged list of orders in an XListView, fetched by a background task and appended to one
 * shared list that the adapter displays. Pull-to-refresh and onResume clear the list and restart
 * at page 1; load-more fetches the next page. The showtask flag allows only one orders task at a
 * time, and getOrderslist re-enables the pull gestures that each request turned off. On resume, if
 * a UUID is stored, two more tasks fetch the account balance and user profile and save them to
 * preferences. The host activity must implement Lazy_consumptionleftItemClickListener, which
 * receives the left-button click.
 */
package com.elbeno.hsd.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.accountdetail.po.AccountDetail_Result_Json;
import cn.talrolor.android.accountdetail.service.AccountDetailManager;
import com.bribedor.lazypig.cn.banner.service.BannerManager;
import com.bribedor.lazypig.cn.banner.vo.Banner_Result_Json;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import cn.talrolor.android.lazy_consumption.service.Lazy_ConsumptionManager;
import cn.talrolor.android.lazy_consumption.vo.Lazy_Consumption_Result_Json;
import cn.talrolor.android.lazy_consumption.vo.Lazy_Consumption_Result_List_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.Lazy_ConsumptionOrderAdapter;
import cn.bribedor.lazypig.ui.Authentication;
import com.elbeno.hsd.ui.Lazy_consumption_details_Activity;
import com.elbeno.hsd.ui.Lazy_consumption_details_special_previous_record_Activity;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and XListView listener; the adapter callback it implements is empty, and
 * item clicks go to the anonymous listener built in onCreateView.
 */
public class Lazy_consumption_Fragment extends Fragment implements
		View.OnClickListener, XListView.IXListViewListener,
		Lazy_ConsumptionOrderAdapter.Lazy_ConsumptionOrderAdapterListener {
	private XListView lstv;
	TextView center_but;
	TextView right_but;
	ImageView left_but;
	Context context;
	private Handler mHandler;
	public static final int NONE = 0;
	/**
	 * Gate for getData: cleared when an orders task starts and set again in its onPostExecute, so
	 * requests made meanwhile start no task.
	 */
	boolean showtask = true;
	/**
	 * Next page to request; reset to 1 by onRefresh and onResume and advanced only by
	 * getOrderslist.
	 */
	int pageNo = 1;
	/**
	 * Items per page; a reply shorter than this turns load-more off.
	 */
	int pagesize = 5;
	TextView lstv_text;

	Lazy_Consumption_Result_Json lazy_Consumption_Result_Json;
	GetUserInfoResult_json getUserInfoResult_json;
	AccountDetail_Result_Json mAccountDetail_Result_Json;
	Banner_Result_Json mBanner_Result_Json;
	/**
	 * Accumulated items across pages; the adapter is built on this same list, and it is cleared
	 * before every page-1 reload.
	 */
	List<Lazy_Consumption_Result_List_Json> result;

	Lazy_ConsumptionManager lazy_ConsumptionManager;
	GetUserInfoManager getUserInfoManager;
	AccountDetailManager mAccountDetailManager;
	BannerManager mBannerManager;
	getOrdersTask task;
	private Lazy_ConsumptionOrderAdapter adapter;
	RelativeLayout loadingRel;
	private Lazy_consumptionleftItemClickListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		try {
			// The host activity must implement the listener, or attaching fails with a
			// ClassCastException.
			mCallback = (Lazy_consumptionleftItemClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnResolveTelsCompletedListener");
		}
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// onAttach runs before onCreate, so getActivity() is non-null here.
		context = getActivity();
		setHasOptionsMenu(true);
		lazy_ConsumptionManager = Lazy_ConsumptionManager.get(context);
		mAccountDetailManager = AccountDetailManager.get(context);
		getUserInfoManager = GetUserInfoManager.get(context);
		result = new ArrayList<Lazy_Consumption_Result_List_Json>();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.lazy_consumption_main, container,
				false);
		center_but = (TextView) v.findViewById(R.id.center_but);
		left_but = (ImageView) v.findViewById(R.id.left_but);
		right_but = (TextView) v.findViewById(R.id.right_but);

		left_but.setBackgroundResource(R.drawable.home_selector);
		right_but.setVisibility(View.VISIBLE);
		center_but.setText("懒猪消费");
		right_but.setText("购买记录");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		lstv_text = (TextView) v
				.findViewById(R.id.lazy_consumption_main_lstv_text);
		loadingRel = (RelativeLayout) v.findViewById(R.id.loadingRel);
		lstv = (XListView) v.findViewById(R.id.lazy_consumption_main_lstv);

		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		// Load-more stays off until getOrderslist sees a full page.
		lstv.setPullLoadEnable(false);
		adapter = new Lazy_ConsumptionOrderAdapter(context, result,
				new Lazy_ConsumptionOrderAdapter.Lazy_ConsumptionOrderAdapterListener() {
					@Override
					public void onEdit(final Lazy_Consumption_Result_List_Json info,
							String type) {
						// Only type "0" is handled: status "1", saved by getUserInfoTask, opens
						// the details screen for the item's ItemId; any other status opens
						// Authentication.
						if (type.equals("0")) {
							if (DiagnosisPreference
									.getStatusDataByPreferenees(context).equals(
											"1")) {
								Intent intt = new Intent(context,
										Lazy_consumption_details_Activity.class);
								intt.putExtra("ItemId", info.getItemId());
								intt.addFlags(intt.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intt);
							} else {
								Intent intt = new Intent(context,
										Authentication.class);
								intt.addFlags(intt.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intt);
							}

						}
					}
				});
		lstv.setAdapter(adapter);
		return v;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onClick(View v) {
		// Hands navigation to the host with flag 4.
		if (left_but == v) {
			mCallback.leftItem(4);
		}
		if (right_but == v) {
			Intent intent = new Intent(context,
					Lazy_consumption_details_special_previous_record_Activity.class);
			intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * The loading overlay is shown on every call, but a task starts only if none is running;
	 * otherwise the running task hides the overlay when it finishes.
	 */
	public void getData() {
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask) {
			showtask = false;
			task = new getOrdersTask();
			task.execute();
		}
	}

	private class getOrdersTask extends
			AsyncTask<String, String, Lazy_Consumption_Result_Json> {

		@Override
		protected Lazy_Consumption_Result_Json doInBackground(String... arg0) {
			// Runs off the main thread and reads pageNo when it executes, so the page sent is
			// whatever onRefresh, onLoadMore or onResume left there.
			lazy_Consumption_Result_Json = lazy_ConsumptionManager
					.getLazy_Consumption_Orderist(pageNo + "", pagesize + "");
			return lazy_Consumption_Result_Json;
		}

		@Override
		protected void onPostExecute(Lazy_Consumption_Result_Json result) {
			// Runs on the main thread; reopening the gate before getOrderslist lets the next
			// refresh or load-more start a new task.
			loadingRel.setVisibility(View.GONE);
			showtask = true;
			getOrderslist(result);
		}
	}

	/**
	 * Ends both pull animations and stamps the current time as HH:mm:ss; callers run it right
	 * after getData, before the fetch has returned.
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
		// After 800 ms, clears the list, resets to page 1 and disables both gestures until the
		// reply re-enables them.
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
		// Keeps pageNo, so the reply is appended after the items already shown.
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

	@Override
	public void onEdit(Lazy_Consumption_Result_List_Json info, String type) {
	}

	private void getOrderslist(
			Lazy_Consumption_Result_Json lazy_Consumption_Result_Json) {
		// Refresh is re-enabled whatever the outcome; on a null reply load-more stays off as the
		// caller left it.
		lstv.setPullRefreshEnable(true);
		if (lazy_Consumption_Result_Json == null) {
			if (result == null)
				lstv.setPullLoadEnable(false);
			Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
		} else {
			// Errcode "0" means success; any other code shows the server's errmsg and leaves the
			// list unchanged.
			if (lazy_Consumption_Result_Json.getErrcode().equals("0")) {
				result.addAll(lazy_Consumption_Result_Json.getItems());
				if (result.size() > 0) {
					lstv_text.setVisibility(View.GONE);
				}
				adapter.updateListView(result);
				// After a later page, scrolls to the first new item: with pagesize 5, page 2
				// returning 5 items gives size 10, so selection is 10 - 5 = 5; a total of 5 or
				// fewer selects 0.
				if (pageNo != 1) {
					if (result.size() <= pagesize) {
						lstv.setSelection(0);
					} else {
						lstv.setSelection(result.size()
								- lazy_Consumption_Result_Json.getItems()
										.size());
					}
				}
				// A short page marks the end: 3 items against pagesize 5 turns load-more off,
				// while a full page of 5 leaves it on.
				if (lazy_Consumption_Result_Json.getItems().size() < pagesize
						|| result == null) {
					lstv.setPullLoadEnable(false);
				} else {
					lstv.setPullLoadEnable(true);
				}
				// An empty page leaves pageNo unchanged, so the next load-more asks for the same
				// page.
				if ((lazy_Consumption_Result_Json.getItems().size() > 0)) {
					pageNo++;
				}
			} else {
				Toast.makeText(context,
						lazy_Consumption_Result_Json.getErrmsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onResume() {
		// Each resume discards what was loaded and starts again from page 1.
		if (result != null) {
			result.clear();
			lstv.setPullLoadEnable(false);
		}
		pageNo = 1;
		getData();
		// The balance and profile fetches run only when a UUID is stored.
		if (!DiagnosisPreference.getUUIDByPreferenees(context).isEmpty()) {
			getAccountDetailInfoTask mgetAccountDetailInfoTask = new getAccountDetailInfoTask();
			mgetAccountDetailInfoTask.execute();
			getUserInfoTask mgetUserInfoTask = new getUserInfoTask();
			mgetUserInfoTask.execute();
		}
		super.onResume();
	}

	// 获取用户余额
	private class getAccountDetailInfoTask extends
			AsyncTask<String, String, AccountDetail_Result_Json> {

		@Override
		protected AccountDetail_Result_Json doInBackground(String... params) {
			// Stored in the field as well as returned for onPostExecute.
			mAccountDetail_Result_Json = mAccountDetailManager
					.GetAccountDetailInfo();
			return mAccountDetail_Result_Json;
		}

		@Override
		protected void onPostExecute(AccountDetail_Result_Json result) {
			loadingRel.setVisibility(View.GONE);
			if (result == null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (result.getErrcode().equals("0")) {
					// Available balance is the account balance minus the frozen amount: "1000.5"
					// and "200" give 800.5, saved as the string "800.5".
					double keyong_yu_e = Double.valueOf(result
							.getAccountBalance())
							- Double.valueOf(result.getFreezingAmount());
					DiagnosisPreference.saveUsageMoneyData(context,
							keyong_yu_e + "");
				} else {
					Toast.makeText(context, result.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private class getUserInfoTask extends
			AsyncTask<String, String, GetUserInfoResult_json> {

		@Override
		protected GetUserInfoResult_json doInBackground(String... params) {
			getUserInfoResult_json = getUserInfoManager.GetUserInfo();
			return getUserInfoResult_json;
		}

		@Override
		protected void onPostExecute(GetUserInfoResult_json result) {
			if (result == null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (result.getErrcode().equals("0")) {
					// Saves a fixed API base and then each profile field; the status saved here is
					// what the item-click handler checks.
					DiagnosisPreference.saveAPi_Uri(context,
							"http://api.finance.example");
					DiagnosisPreference.savetrueNameData(context,
							result.getTrueName());
					DiagnosisPreference.saveStatusData(context,
							result.getStatus());
					DiagnosisPreference.saveFaviconData(context,
							result.getFavicon());
					DiagnosisPreference.savePhoneData(context,
							result.getMobile());
					DiagnosisPreference.saveIdNumberData(context,
							result.getIdNumber());
					DiagnosisPreference
							.saveBranchData(context, result.getBranch());
					DiagnosisPreference.saveBindStatusData(context,
							result.getBindStatus());
					DiagnosisPreference
							.saveCardIdData(context, result.getCardId());
					DiagnosisPreference.saveEmalCode(context,
							result.getEmail());
					DiagnosisPreference.saveUser_integral(context,
							result.getPoints());
				} else {
					Toast.makeText(context, result.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Implemented by the host activity; leftItem receives the flag sent by the left button.
	 */
	public interface Lazy_consumptionleftItemClickListener {
		public void leftItem(int flag);
	}
}
