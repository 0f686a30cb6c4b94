/*
 * Shows a list of item types taken from a result object passed in through the launching Intent,
 * and hands the item the user picks back to the caller. onCreate reads the serialized result and
 * the itemId extra, binds the views in widget(), then builds the list in getOrderslist. The list
 * is built only when the error code is "0"; otherwise the server's message is shown. When the
 * adapter calls back through onEdit, the item's fields go into a result Intent and the activity
 * finishes.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Lazy_consumption_details_special_comboAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_details_result_vo;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.ItemTypeInfos_result_vo;

public class Lazy_consumption_details_special_combo_Activity extends Activity implements View.OnClickListener,Lazy_consumption_details_special_comboAdapter.Lazy_consumption_details_special_comboAdapterListener{
	public static final int NONE = 0;
	/**
	 * Result code given to setResult in onEdit, so the caller must check for this value rather
	 * than RESULT_OK.
	 */
	private static final int COMBO_RESUASE_DATA = 4008;
	TextView center_but;
	ImageView left_but;
	TextView right_but;
	TextView lstv_text;
	boolean showtask = true;
	private XListView lstv;
	private Handler mHandler;
	private Lazy_consumption_details_special_comboAdapter adapter;
	Consumption_details_result_vo mConsumption_details_result_vo;
	ItemTypeInfos_result_vo  mItemTypeInfos_result_vo;
	String itemId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lazy_consumption_details_special_combo);
		MyApplication.getInstance().addActivity(this);
		// If the caller sent no such extra this is null, and getOrderslist is skipped, leaving the
		// list without an adapter.
		mConsumption_details_result_vo = (Consumption_details_result_vo) getIntent().getSerializableExtra("mConsumption_details_result_vo");
		itemId = getIntent().getStringExtra("itemId");
		widget();
		if(mConsumption_details_result_vo != null){
			getOrderslist(mConsumption_details_result_vo);
		}
	}
	private void widget() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("懒猪理财");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		lstv_text = (TextView) findViewById(R.id.lazy_consumption_details_special_combo_mark);
		lstv = (XListView) findViewById(R.id.lazy_consumption_details_special_combo_lstv);
		lstv.setPullLoadEnable(true);
		mHandler = new Handler();
		// This later call wins over the one above, so pull-up loading stays off and only
		// pull-refresh is switched on.
		lstv.setPullLoadEnable(false);
	}
	private void getOrderslist(Consumption_details_result_vo mConsumption_details_result_vo) {
		lstv.setPullRefreshEnable(true);
		if (mConsumption_details_result_vo == null) {
			lstv.setPullLoadEnable(false);
			Toast.makeText(Lazy_consumption_details_special_combo_Activity.this, "网络异常！",
					Toast.LENGTH_SHORT).show();
		} else {
			if (mConsumption_details_result_vo.getErrcode().equals("0")) {
				// The placeholder mark is hidden only when there is at least one item; an empty
				// list still gets an adapter but keeps the mark showing.
				if (mConsumption_details_result_vo.getItemTypeInfos().size() > 0) {
					lstv_text.setVisibility(View.GONE);
				}
				adapter = new Lazy_consumption_details_special_comboAdapter(Lazy_consumption_details_special_combo_Activity.this, mConsumption_details_result_vo.getItemTypeInfos(), this);
				lstv.setAdapter(adapter);
			} else {
				Toast.makeText(
						Lazy_consumption_details_special_combo_Activity.this,
						mConsumption_details_result_vo.getErrmsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public void onClick(View v) {
		if(left_but == v){
			finish();
		}
	}
	@Override
	public void onEdit(ItemTypeInfos_result_vo info, String type) {
		Intent intent = new Intent();
		intent.putExtra("itemTypeId",info.getItemTyeId());
		intent.putExtra("name",info.getItemTyeName());
		// 可投金额
		intent.putExtra("investAmount",info.getInvestAmount());
		// 剩余份数
		intent.putExtra("remainingQuantity", info.getRemainingQuantity());
		// 年利率
		intent.putExtra("yearRate",info.getYearRate());
		intent.putExtra("dateModel",info.getDateModel());
		intent.putExtra("price", info.getPrice());
		// 预期收益
		intent.putExtra("expectRevenue", info.getExpectRevenue());
		// The starting activity receives these extras in onActivityResult under code 4008 once
		// finish() closes this screen.
		setResult(COMBO_RESUASE_DATA, intent);
		finish();
		
	}

}
