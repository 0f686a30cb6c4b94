/*
 * Shows the red packets that can be used on one order and returns the one the user picks to the
 * calling activity. The order number comes from the "orderNo" intent extra. onCreate and intt set
 * up the title bar and the pull list, then getData starts GetRedPacket_Task, which fetches the
 * list through RedPacketManager on a background thread. onPostExecute passes a successful response
 * to getOrderslist, which appends the packets to result and refreshes the adapter. The adapter
 * calls onEdit when a packet is chosen, and the right title button sends that choice back through
 * returnResult.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.redpacket.service.RedPacketManager;
import cn.talrolor.android.redpacket.vo.RedEnvelops;
import cn.talrolor.android.redpacket.vo.RedPacket_Result_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.Investment_Red_PackageAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class InvestmentRed_Package_Record extends Activity implements
		View.OnClickListener, XListView.IXListViewListener,
		Investment_Red_PackageAdapter.Investment_Red_PackageAdapterListener {
	private XListView lstv;
	private TextView sum_money;

	LinearLayout list_title;
	ListView listView;
	/**
	 * getData starts a task only while this is true, and this class only ever sets it to true.
	 */
	boolean showtask = true;
	String createTime = "0";
	private Investment_Red_PackageAdapter adapter;
	private Handler mHandler;
	List<RedEnvelops> result;
	List<RedEnvelops> RedEnvelops_list;
	RedPacket_Result_Json mRedPacket_Result_Json;
	GetRedPacket_Task task;
	RelativeLayout loadingRel;
	RedPacketManager mRedPacketManager;
	ImageView left_but;
	private TextView right_but, center_but;
	/**
	 * The current selection stays as "" and 0 until onEdit runs, and returnResult sends these
	 * values unchanged if nothing was picked.
	 */
	String red_ID = "";
	int sum_red_Money = 0;
	String orderNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.investment_red_package);
		MyApplication.getInstance().addActivity(this);
		mRedPacketManager = RedPacketManager.get(this);
		// Null when the extra is absent; it is passed as is to getRedPacket_List.
		orderNo = getIntent().getStringExtra("orderNo");
		result = new ArrayList<RedEnvelops>();
		RedEnvelops_list = new ArrayList<RedEnvelops>();
		// This runs after result is created because the adapter is bound to that same list
		// instance.
		intt();
	}

	private void intt() {
		center_but = (TextView) this.findViewById(R.id.center_but);
		left_but = (ImageView) this.findViewById(R.id.left_but);
		right_but = (TextView) this.findViewById(R.id.right_but);
		right_but.setVisibility(View.VISIBLE);
		center_but.setText("使用红包");
		right_but.setText("使用");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		sum_money = (TextView) findViewById(R.id.sum_money);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		lstv = (XListView) this.findViewById(R.id.red_package_lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		// Load-more ends up disabled, because the later call overrides the earlier true.
		lstv.setPullLoadEnable(false);
		adapter = new Investment_Red_PackageAdapter(this, result, this);
		lstv.setAdapter(adapter);
		list_title = (LinearLayout) findViewById(R.id.list_title);
		getData();
	}

	public void getData() {
		// The spinner stays visible until onPostExecute hides it.
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask) {
			task = new GetRedPacket_Task();
			task.execute();
		}
	}

	/**
	 * 获取红包列表
	 */
	private class GetRedPacket_Task extends
			AsyncTask<String, String, RedPacket_Result_Json> {
		@Override
		protected RedPacket_Result_Json doInBackground(String... params) {
			// Runs off the main thread; the response is also kept in the field.
			mRedPacket_Result_Json = mRedPacketManager
					.getRedPacket_List(orderNo);
			return mRedPacket_Result_Json;
		}

		@Override
		protected void onPostExecute(RedPacket_Result_Json mRedPacket_Result_Json) {
			loadingRel.setVisibility(View.GONE);
			showtask = true;
			// A null response is reported as a network error. Only an errcode of "0" reaches
			// getOrderslist, and any other code is ignored here without a message.
			if (mRedPacket_Result_Json == null) {
				Toast.makeText(InvestmentRed_Package_Record.this, "网络异常！", Toast.LENGTH_SHORT)
						.show();
			} else if (mRedPacket_Result_Json.getErrcode().equals("0")) {
				getOrderslist(mRedPacket_Result_Json);
			}
		}
	}

	public static final int NONE = 0;
	/**
	 * Result code passed to setResult so the caller can recognise this screen's reply.
	 */
	private static final int RED_RESUASE_DATA = 4001;

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		}
		if (right_but == v) {
			returnResult();
			finish();
		}

	}

	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		// Stamps the list header with the finish time, for example 14:05:09.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					// The list is cleared so that a refresh replaces the shown packets instead of
					// appending to them.
					result.clear();
				}
				createTime = "0";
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
				// result is not cleared here, so the fetched packets are added after the ones
				// already shown.
				getData();
				onLoad();
			}
		}, 800);
	}

	/**
	 * 加载红包数据
	 */
	private void getOrderslist(RedPacket_Result_Json mRedPacket_Result_Json) {
		// Turns pull-to-refresh back on after onRefresh or onLoadMore disabled it.
		lstv.setPullRefreshEnable(true);
		if (mRedPacket_Result_Json == null) {
			if (result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(InvestmentRed_Package_Record.this, "网络异常！", Toast.LENGTH_SHORT).show();
		} else if (mRedPacket_Result_Json.getErrcode().equals("0")) {
			result.addAll(mRedPacket_Result_Json.getRedPackets());
			adapter.updateListView(result);
			// list_title is shown only while the list is empty.
			if (result.size() < 1) {
				list_title.setVisibility(View.VISIBLE);
			} else {
				list_title.setVisibility(View.GONE);
				lstv.setSelection(0);
			}
			lstv.setPullLoadEnable(false);
		} else {
			Toast.makeText(InvestmentRed_Package_Record.this,
					mRedPacket_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 返回结果
	 */
	private void returnResult() {
		Intent intent = new Intent();
		// The caller reads these back under the keys "red_ID" and "sum_red_Money".
		intent.putExtra("red_ID", red_ID);
		intent.putExtra("sum_red_Money", sum_red_Money);
		setResult(RED_RESUASE_DATA, intent);
		finish();
	}

	@Override
	public void onEdit(RedEnvelops info) {
		// Each pick replaces the previous one, so choosing a 20 packet and then a 50 packet shows
		// 50.
		red_ID = "";
		sum_red_Money = 0;
		red_ID = info.getRedPacketId();
		// getMoney is parsed as a double, and the compound += converts it back to int, dropping
		// any fraction ("12.5" gives 12).
		sum_red_Money += Double.valueOf(info.getMoney());
		sum_money.setText("使用红包:" + sum_red_Money + "元");
	}
}
