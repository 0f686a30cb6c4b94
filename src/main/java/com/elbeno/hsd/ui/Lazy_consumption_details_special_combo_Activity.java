/*
 * Shows the packages offered for one item and returns the chosen one to the caller. onCreate reads
 * itemId from the intent, binds the views and calls getData, which starts a background fetch
 * through the manager. When the response has errcode "0", getOrderslist builds the adapter over
 * its packages with this activity as listener. When the adapter calls onEdit, the package's fields
 * are put in a result intent with result code 4008 and the screen finishes, so the caller receives
 * them through onActivityResult.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.lazy_consumption_details_special_combo.service.Lazy_consumption_details_special_comboManager;
import cn.talrolor.android.lazy_consumption_details_special_combo.vo.Lazy_consumption_details_special_combo_Result_Json;
import cn.talrolor.android.lazy_consumption_details_special_combo.vo.Lazy_consumption_details_special_combo_Result_List_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.Lazy_consumption_details_special_comboAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

public class Lazy_consumption_details_special_combo_Activity extends Activity
		implements View.OnClickListener,
		Lazy_consumption_details_special_comboAdapter.Lazy_consumption_details_special_comboAdapterListener {
	public static final int NONE = 0;
	// 标题
	TextView center_but;
	ImageView left_but;
	TextView right_but;
	TextView lstv_text;
	/**
	 * Sent as the result code, not a request code, so the caller must switch on 4008.
	 */
	private static final int COMBO_RESUASE_DATA = 4008;
	/**
	 * ListView控件
	 */
	private XListView lstv;
	Lazy_consumption_details_special_comboManager lazy_consumption_details_special_comboManager;
	RelativeLayout loadingRel;
	getSpecial_ComboTask task;
	/**
	 * Keeps one fetch in flight at a time: getData clears it before starting the task and
	 * onPostExecute sets it back.
	 */
	boolean showtask = true;
	private Handler mHandler;
	/**
	 * Item whose packages are listed; read from the "itemId" extra and sent with the fetch.
	 */
	String itemId = "";
	/**
	 * ListView controller 适配器
	 */
	private Lazy_consumption_details_special_comboAdapter adapter;
	Lazy_consumption_details_special_combo_Result_Json lazy_consumption_details_special_combo_Result_Json;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lazy_consumption_details_special_combo);
		MyApplication.getInstance().addActivity(this);
		lazy_consumption_details_special_comboManager = Lazy_consumption_details_special_comboManager
				.get(this);
		itemId = getIntent().getStringExtra("itemId");
		widget();
		getData();
	}

	/**
	 * 初始化控件，添加监听事件
	 */
	private void widget() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("懒猪消费");
		right_but.setText("消费记录");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		lstv_text = (TextView) findViewById(R.id.lazy_consumption_details_special_combo_mark);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		lstv = (XListView) findViewById(R.id.lazy_consumption_details_special_combo_lstv);
		lstv.setPullLoadEnable(true);
		mHandler = new Handler();
		lstv.setPullLoadEnable(false);
	}

	public void getData() {
		// The overlay is shown even when a fetch is already running and no new task starts; the
		// running task's onPostExecute hides it.
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask) {
			showtask = false;
			task = new getSpecial_ComboTask();
			task.execute();
		}
	}

	/**
	 * 处理服务器返回的套餐列表数据
	 * 
	 */
	private void getOrderslist(
			Lazy_consumption_details_special_combo_Result_Json aLazy_consumption_details_special_combo_Result_Json) {
		// Pull-to-refresh is turned on once a response arrives; load-more is turned off when the
		// response is null.
		lstv.setPullRefreshEnable(true);
		if (aLazy_consumption_details_special_combo_Result_Json == null) {
			lstv.setPullLoadEnable(false);
			Toast.makeText(
					Lazy_consumption_details_special_combo_Activity.this,
					"网络异常！", Toast.LENGTH_SHORT).show();
		} else {
			if (aLazy_consumption_details_special_combo_Result_Json.getErrcode()
					.equals("0")) {
				// The empty-list mark is hidden only when at least one package came back; with
				// size 0 it stays visible over an empty adapter.
				if (aLazy_consumption_details_special_combo_Result_Json
						.getPackages().size() > 0) {
					lstv_text.setVisibility(View.GONE);
				}
				// A new adapter replaces any earlier one on each successful fetch, with this
				// activity receiving its onEdit callbacks.
				adapter = new Lazy_consumption_details_special_comboAdapter(
						Lazy_consumption_details_special_combo_Activity.this,
						aLazy_consumption_details_special_combo_Result_Json
								.getPackages(), this);
				lstv.setAdapter(adapter);
			} else {
				Toast.makeText(
						Lazy_consumption_details_special_combo_Activity.this,
						aLazy_consumption_details_special_combo_Result_Json
								.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * 获取ListView数据
	 * 
	 */
	private class getSpecial_ComboTask
			extends
			AsyncTask<String, String, Lazy_consumption_details_special_combo_Result_Json> {

		@Override
		protected Lazy_consumption_details_special_combo_Result_Json doInBackground(
				String... item) {
			lazy_consumption_details_special_combo_Result_Json = lazy_consumption_details_special_comboManager
					.getLazy_consumption_details_special_combo_list(itemId);
			return lazy_consumption_details_special_combo_Result_Json;
		}

		@Override
		protected void onPostExecute(
				Lazy_consumption_details_special_combo_Result_Json CustomerListJson) {
			// Clearing the overlay and resetting showtask happen before the result checks, so a
			// failed fetch can be retried by calling getData again.
			loadingRel.setVisibility(View.GONE);
			showtask = true;
			if (CustomerListJson == null) {
				Toast.makeText(Lazy_consumption_details_special_combo_Activity.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				// Only errcode "0" reaches getOrderslist; any other code ends here with no message
				// shown.
				if (CustomerListJson.getErrcode().equals("0")) {
					getOrderslist(CustomerListJson);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		}
	}

	/**
	 * The type argument is not read; every chosen package is returned the same way, under the
	 * extra keys below, which the caller must read by name.
	 */
	@Override
	public void onEdit(
			final Lazy_consumption_details_special_combo_Result_List_Json model,
			String type) {
		Intent intent = new Intent();
		intent.putExtra("itemTypeId", model.getItemTypeId());//懒猪消费typeId
		intent.putExtra("name", model.getName());//名称
		intent.putExtra("investAmount", model.getInvestAmount());//投资额
		intent.putExtra("remainingQuantity", model.getRemainingQuantity());//剩余额度
		intent.putExtra("extraIncome", model.getExtraIncome());//秒杀收益
		intent.putExtra("dateModel", model.getDateModel());//期限 
		intent.putExtra("price", model.getPrice());//标的利率
		intent.putExtra("totalIncome", model.getTotalIncome());//总收益
		// The result must be set before finish so the caller receives the package fields under
		// code 4008.
		setResult(COMBO_RESUASE_DATA, intent);
		finish();
	}
}
