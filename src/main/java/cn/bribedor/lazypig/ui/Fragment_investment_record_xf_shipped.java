/*
 * Lists the "shipped" order records page by page in an XListView, keeping every fetched page in
 * one list that the adapter is also given. The first fetch starts in onCreateView. Refresh and
 * load-more post an 800 ms delayed runnable that disables both gestures and calls getData. The
 * AsyncTask queries the manager in the background, and getOrderslist then appends the page, sets
 * the scroll position, toggles load-more and moves pageNo on. Tapping an item opens the payments
 * activity with that record.
 */
package cn.bribedor.lazypig.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Investment_Record_XF_Adapter;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investment_record.service.Investment_recordManager;
import com.bribedor.lazypig.cn.investment_record.vo.Investment_record_orderitem_result_vo;
import com.bribedor.lazypig.cn.investment_record.vo.Investment_record_result_vo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Fragment_investment_record_xf_shipped extends Fragment implements
		XListView.IXListViewListener, View.OnClickListener ,Investment_Record_XF_Adapter.Investment_Record_XF_AdapterListener{
	Context context;
	Investment_Record_XF_Adapter adapter;
	XListView lstv;
	private Handler mHandler;
	boolean showtask = true;
	Investment_recordManager mInvestment_recordManager;
	Investment_record_result_vo mInvestment_record_result_vo;
	Investment_record_orderitem_result_vo mInvestment_record_orderitem_result_vo;
	_investment_record_Task task;
	/**
	 * The same list object is handed to the adapter and to updateListView; refresh empties it in
	 * place and each successful page is appended.
	 */
	List<Investment_record_orderitem_result_vo> result;
	int pagesize=15;
	/**
	 * Page number sent with the next request; it grows only after a non-empty page and goes back
	 * to 1 on refresh.
	 */
	int pageNo=1;
	TextView no_data;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		// 标识这个fragment添加一个响应选项菜单
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		mInvestment_recordManager=new Investment_recordManager(getActivity());
		result=new ArrayList<Investment_record_orderitem_result_vo>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_investment_record_paymenting,
				container, false);
		no_data=(TextView)v.findViewById(R.id.no_data);
		lstv = (XListView) v.findViewById(R.id.investment_record_paymenting);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		// The final state is load-more off; getOrderslist enables it once a page holds pagesize
		// records.
		lstv.setPullLoadEnable(false);
		// The tapped record is sent to the payments activity as a Serializable under "info", with
		// FLAG_ACTIVITY_CLEAR_TOP.
		adapter = new Investment_Record_XF_Adapter(context, result,new Investment_Record_XF_Adapter.Investment_Record_XF_AdapterListener() {
		
		@Override
		public void onEdit(
				Investment_record_orderitem_result_vo paymentVoitem, String type) {
			Intent inte = new Intent(context,
					cn.bribedor.lazypig.ui.Investment_Record_Payments_XF_act.class);
			Bundle bundle = new Bundle();
            bundle.putSerializable("info", paymentVoitem);
            inte.putExtras(bundle);
            inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(inte);
			
		}
	});
		lstv.setAdapter(adapter);
		getData();
		return v;
	}

	public void getData() {
		if (showtask) {
			task = new _investment_record_Task();
			task.execute();
		}
	}

	@Override
	public void onClick(View v) {

	}


	/**
	 * Called straight after getData starts the task, so the header and footer stop before data
	 * arrives and the refresh time shows when the request began.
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
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (result != null){
					result.clear();
					adapter.notifyDataSetChanged();
				}
				// Reset after the clear so the request asks for page 1 and no selection is set
				// afterwards.
				pageNo=1;
				lstv.setPullRefreshEnable(false);
				lstv.setPullLoadEnable(false);
				getData();
				onLoad();
			}
		}, 800);
	}

	@Override
	public void onLoadMore() {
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

	private class _investment_record_Task extends AsyncTask<String, String, Investment_record_result_vo> {
		@Override
		protected Investment_record_result_vo doInBackground(String... params) {
			// Both numbers are turned into decimal strings, e.g. pagesize 15 gives "15", and the
			// filter string picks shipped records.
			mInvestment_record_result_vo  = mInvestment_recordManager.myOrderRecordList(new StringBuilder().append(pagesize).toString(), new StringBuilder().append(pageNo).toString(),"shipped");
			return mInvestment_record_result_vo;
		}

		@Override
		protected void onPostExecute(Investment_record_result_vo result) {
			showtask = true;// 请求完成
			// On a null reply only refresh comes back on; load-more stays disabled until a later
			// successful page.
			if (result == null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
				lstv.setPullRefreshEnable(true);
			} else {
				getOrderslist(result);
			}
		}
	}

	private void getOrderslist(Investment_record_result_vo result) {
		lstv.setPullRefreshEnable(true);
		if (result != null) {
			// A non-"0" errcode turns refresh back on, keeps load-more off and toasts errmsg.
			if (result.getErrcode().equals("0")) {
				this.result.addAll(result.getOrderRecords());// 添加到集合中
				if (this.result.size() > 0) {
					no_data.setVisibility(View.GONE);
					adapter.updateListView(this.result);// 传递给adapt适配器里面
					adapter.notifyDataSetChanged();// 通知数据已经完成改变
				} else {
					no_data.setVisibility(View.VISIBLE);
				}
				// For page 3 with 15 new records the list reaches 45 and the selection becomes 45
				// - 15 = 30; no selection is set for page 1.
				if (pageNo != 1) {
					if (this.result.size() <= pagesize) {
						lstv.setSelection(0);
					} else {
						lstv.setSelection(this.result.size()-
								result.getOrderRecords().size());
					}
				}
				// Fewer than pagesize records, e.g. 4, ends paging by disabling load-more.
				if (result.getOrderRecords().size() < pagesize
						|| !(this.result != null)) {
					lstv.setPullLoadEnable(false);
				} else {
					lstv.setPullLoadEnable(true);
				}
				// pageNo moves on only when records came back, so an empty page is requested again
				// next time.
				if (result.getOrderRecords().size()>0) {
                    pageNo=pageNo+1;
				}

			} else {
				Toast.makeText(context,result.getErrmsg(),Toast.LENGTH_SHORT).show();
			}

		} else {
			if (this.result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * The navigation lives in the anonymous listener passed to the adapter in onCreateView, not in
	 * this implementation.
	 */
	@Override
	public void onEdit(Investment_record_orderitem_result_vo paymentVoitem,
			String type) {
		
	}


}
