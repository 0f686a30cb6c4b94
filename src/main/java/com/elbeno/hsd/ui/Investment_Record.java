/*
 * Investment-record page that loads records page by page into a pull-to-refresh list. The host
 * activity must implement Investment_RecordleftItemClickListener, which onAttach checks.
 * onCreateView builds the views and starts the first fetch. GetOldOrderTask asks
 * InvestRecorManager for page pageNo with size rows, and getOrderslist appends the rows, picks the
 * scroll position, enables load-more after a full page and advances pageNo. showtask keeps only
 * one fetch running at a time. Tapping a record opens RepaymentRecord with that record.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.investrecor.service.InvestRecorManager;
import cn.talrolor.android.investrecor.vo.InvestRecor_Result_Json;
import cn.talrolor.android.investrecor.vo.Invests_Result_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.Investment_RecordAdapter;
import cn.bribedor.lazypig.uitil.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 投资记录页面
 */
public class Investment_Record extends Fragment implements View.OnClickListener, XListView.IXListViewListener ,Investment_RecordAdapter.Investment_RecordAdapterListener
{
	public static final int NONE = 0;

	private XListView lstv;
	
	LinearLayout list_title;
	ListView listView;

	    Context context;
    
	/**
	 * getData clears this before starting a task and onPostExecute sets it again, so calls made
	 * during a fetch only show the spinner.
	 */
	boolean showtask=true;
	
	/**
	 * Next page to request, starting at 1. onRefresh resets it and getOrderslist advances it only
	 * after a non-empty page.
	 */
	int pageNo=1;
	/**
	 * Rows per page, also the threshold for deciding whether more pages exist.
	 */
	int size=10;
	
	private Investment_RecordAdapter adapter;
	private Handler mHandler;
	List<Invests_Result_Json> result;
	InvestRecor_Result_Json mInvestRecor_Result_Json;
	 GetOldOrderTask task;
	RelativeLayout loadingRel;
	InvestRecorManager mInvestRecorManager ;
	ImageView left_but;
	private TextView right_but,center_but;
	 public interface  Investment_RecordleftItemClickListener {
	        public void leftItem(int position);
	         
	}
	 private Investment_RecordleftItemClickListener mCallback;
	   @Override
	    public void onAttach(Activity activity) {
	        try {
	            // Attaching to an activity that lacks the interface throws at once, instead of
	            // failing later in onClick.
	            mCallback = (Investment_RecordleftItemClickListener) activity;
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString()
	                    + " must implement OnResolveTelsCompletedListener");
	        }
	        super.onAttach(activity);
	    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getActivity is valid here because onAttach has already run.
		context = this.getActivity();
		setHasOptionsMenu(true);
		mInvestRecorManager =	InvestRecorManager.get(context);
		result = new ArrayList<Invests_Result_Json>();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.investment_record, container, false);	
		center_but = (TextView) v.findViewById(R.id.center_but);
		left_but = (ImageView) v.findViewById(R.id.left_but);
		right_but = (TextView) v.findViewById(R.id.right_but);
		left_but.setBackgroundResource(R.drawable.home_selector);
		center_but.setText("投资记录");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		
		loadingRel = (RelativeLayout) v.findViewById(R.id.loadingRel);
		lstv = (XListView) v.findViewById(R.id.investment_record_lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		// This is called before the adapter exists. It still works because onPostExecute is
		// delivered later on the main thread, after this method has returned.
		getData();
		mHandler = new Handler();
		lstv.setPullLoadEnable(false);
		adapter = new Investment_RecordAdapter(context, result,this);
		lstv.setAdapter(adapter);
		list_title = (LinearLayout) v.findViewById(R.id.list_title);
		return v;
	}

	public void getData(){
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask){
			showtask = false;
			task = new GetOldOrderTask();
			task.execute();
		}
	}
	/**
	 * 获取投资记录
	 */
	private class GetOldOrderTask extends AsyncTask<String, String, InvestRecor_Result_Json> {
		@Override
		protected InvestRecor_Result_Json doInBackground(String... params) {
			// Both values are sent as strings, for example "2" and "10".
			mInvestRecor_Result_Json = mInvestRecorManager.getInvestRecor_List(pageNo+"", size+"");
			return mInvestRecor_Result_Json;
		}

		@Override
		protected void onPostExecute(InvestRecor_Result_Json mInvestRecor_Result_Jsons) {
			loadingRel.setVisibility(View.GONE);
			// Cleared before getOrderslist so a load-more triggered from it can start a new task.
			showtask = true;
			getOrderslist(mInvestRecor_Result_Jsons);
		}
	}

	@Override
	public void onClick(View v) {
		 if(left_but==v){
          	// Passes 3 to the host's leftItem.
          	mCallback.leftItem(3);
          }
	}

	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		SimpleDateFormat format=new SimpleDateFormat("HH:mm:ss");
		String CreateTime=format.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(result!=null){
					result.clear();
				}
				// Refresh restarts from the first page on an emptied list.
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
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				lstv.setPullLoadEnable(false);
				lstv.setPullRefreshEnable(false);
				// Keeps pageNo, which getOrderslist already moved to the next page.
				getData();
				onLoad();
			}
		}, 800);
	}

	
	
	/**
	 * 加载投资记录数据
	 */
	private void getOrderslist(InvestRecor_Result_Json mInvestRecor_Result_Jsons) {
		// Turns pull-to-refresh back on after onRefresh or onLoadMore disabled it.
		lstv.setPullRefreshEnable(true);
		if (mInvestRecor_Result_Jsons == null) {
			if (result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
		} else if (mInvestRecor_Result_Jsons.getErrcode().equals("0")) {
			result.addAll(mInvestRecor_Result_Jsons.getInvestmentRecords());
			adapter.updateListView(result);
			if (result.size() < 1) {
				list_title.setVisibility(View.VISIBLE);
			} else {
				list_title.setVisibility(View.GONE);
			}
			if (result.size() <= size) {
				lstv.setSelection(0);
			}
			lstv.setPullLoadEnable(false);
			adapter.updateListView(result);
			// Up to one page stays at the top. Otherwise the list scrolls to the first new row,
			// for example to row 10 after a second page of 10 makes 20.
			if (result.size() <= size) {
				lstv.setSelection(0);
			} else {
				lstv.setSelection(result.size()- mInvestRecor_Result_Jsons.getInvestmentRecords().size());
			}
			// A full page (10 or more) suggests more data, so load-more is enabled. A page of 7
			// switches it off.
			if (mInvestRecor_Result_Jsons.getInvestmentRecords().size() >= size && result!=null) {
				lstv.setPullLoadEnable(true);
			} else {
				lstv.setPullLoadEnable(false);
			}
			// An empty page leaves pageNo unchanged, so the next load asks for the same page
			// again.
			if (mInvestRecor_Result_Jsons.getInvestmentRecords().size() > 0) {
					pageNo++;
			}
		}else{
			Toast.makeText(context, mInvestRecor_Result_Jsons.getErrmsg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onEdit(Invests_Result_Json info) {
		 Intent inte = new Intent(context, RepaymentRecord.class) ;
			Bundle bundle2 = new Bundle();
			// The record travels as the Serializable extra "info", so Invests_Result_Json must be
			// Serializable.
			bundle2.putSerializable("info", info);
			inte.putExtras(bundle2);
			// CLEAR_TOP reuses an existing RepaymentRecord in the task instead of stacking another
			// one.
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inte);
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
}
