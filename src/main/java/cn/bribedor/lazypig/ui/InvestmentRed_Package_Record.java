/*
 * Lets the user pick red packets for an investment order and hands the picks back to the calling
 * screen. onCreate reads the order number and amount from the launching intent and starts
 * GetRedPacket_Task, which fetches the order's packets off the main thread and appends them to the
 * list shared with the adapter. The adapter reports each tick or untick through onEdit, which
 * rebuilds the joined id string and total. Tapping the total returns both values to the caller.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Investment_Red_PackageAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.redpacket.service.RedPacketManager;
import com.bribedor.lazypig.cn.redpacket.vo.RedEnvelops;
import com.bribedor.lazypig.cn.redpacket.vo.RedPacket_Result_Json;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用红包
 *
 */
public class InvestmentRed_Package_Record extends Activity implements View.OnClickListener,XListView.IXListViewListener,Investment_Red_PackageAdapter.Investment_Red_PackageAdapterListener{
	
	public static final int NONE = 0;
	
	private TextView right_but,center_but,sum_money;
	TextView no_data;
	ImageView left_but;
	ListView listView;
	RelativeLayout loadingRel;
	
	// result code returned to the caller with the selected red packets
	private static final int RED_RESUASE_DATA = 4001;
		
	private Handler mHandler;
	private XListView lstv;
	
	
	boolean showtask = true;
	private Investment_Red_PackageAdapter adapter;
	String createTime = "0";
	/**
	 * result holds every fetched packet and is the same list object given to the adapter, so it is
	 * cleared and appended in place; RedEnvelops_list holds only the packets the user has ticked.
	 */
	List<RedEnvelops> result,RedEnvelops_list;
	RedPacketManager mRedPacketManager;
	RedPacket_Result_Json mRedPacket_Result_Json;
	GetRedPacket_Task task;
	
	/**
	 * Rebuilt from RedEnvelops_list on every onEdit call; these are the two values sent back to
	 * the caller.
	 */
	String red_ID = "";
	int sum_red_Money = 0;
	
	String  orderNo = "";
	double money = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.investment_red_package);
		MyApplication.getInstance().addActivity(this);
		mRedPacketManager = RedPacketManager.get(this);
		orderNo = getIntent().getStringExtra("orderNo");
		// The "money" extra must be a decimal string; parseDouble throws on null or non-numeric
		// text before the screen is built.
		money = Double.parseDouble(getIntent().getStringExtra("money"));
		result = new ArrayList<RedEnvelops>();
		RedEnvelops_list = new ArrayList<RedEnvelops>();
		intt();
	}
	
	private void intt() {
		center_but =(TextView)findViewById(R.id.center_but);
		left_but =(ImageView)findViewById(R.id.left_but);
		right_but=(TextView)findViewById(R.id.right_but);
		right_but.setVisibility(View.VISIBLE);
		center_but.setText("使用红包");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		
		
		sum_money=(TextView)findViewById(R.id.sum_money);
		
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		
				
		lstv = (XListView) findViewById(R.id.red_package_lstv);
		lstv.setPullLoadEnable(false);
		lstv.setXListViewListener(this);
		sum_money.setOnClickListener(this);


		mHandler = new Handler();

		lstv.setPullLoadEnable(false);
		adapter = new Investment_Red_PackageAdapter(this, result,this,money);
		lstv.setAdapter(adapter);
		
		no_data = (TextView) findViewById(R.id.no_data);
		
		getData();			
	}
	
	public void getData() {
		loadingRel.setVisibility(View.VISIBLE);
		if(showtask){
		task = new GetRedPacket_Task();
		task.execute();	
		}
	}
	
	
	@Override
	public void onClick(View v) {

		if (left_but == v) {
			finish();
		}
		
		if(sum_money==v){
			returnResult();
			finish();
		}
		
	}
	
	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = mDateFormat.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}
	
	@Override
	public void onRefresh() {
		// After 800 ms the list is emptied and redrawn before refetching, so the new results
		// replace the old ones; pull-refresh stays disabled until onPostExecute turns it back on.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					result.clear();
					adapter.notifyDataSetChanged();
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
		// Unlike onRefresh this does not clear result, so the packets fetched are appended to
		// those already shown.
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
	
	private class GetRedPacket_Task extends AsyncTask<String, String, RedPacket_Result_Json> {

		@Override
		protected RedPacket_Result_Json doInBackground(String... params) {
			
			mRedPacket_Result_Json = mRedPacketManager.getRedPacket_List(orderNo);

			return mRedPacket_Result_Json;
		}

		@Override
		protected void onPostExecute(RedPacket_Result_Json result) {

			loadingRel.setVisibility(View.GONE);
			showtask = true;
			lstv.setPullRefreshEnable(true);
			// A null response is treated as a network failure; a non-"0" errcode shows the
			// server's message in the empty-list text instead.
			if (result == null) {
				Toast.makeText(InvestmentRed_Package_Record.this, "网络异常！",
						Toast.LENGTH_SHORT).show();

			} else {
				
				if (result.getErrcode().equals("0")) {				
					getOrderslist(result);					
				} else{					
					no_data.setText(result.getErrmsg());
				}
			}

		}
	}
	
	private void getOrderslist(RedPacket_Result_Json result2){	
		lstv.setPullRefreshEnable(true);
		if(result2==null){
			if(result==null){
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText( this,"网络异常！", Toast.LENGTH_SHORT).show();	

		}else{
			if(result2.getErrcode().equals("0")){			
					// New packets are appended to the shared list; the empty-state text shows only
					// when the combined list is still empty, otherwise the view scrolls back to
					// the first row.
					result.addAll(result2.getRedPackets());
					if(result.size()>0){
						no_data.setVisibility(View.GONE);
						adapter.updateListView(result);
						adapter.notifyDataSetChanged();
					}else{
						no_data.setVisibility(View.VISIBLE);
					}
					if(result.size()>=1){
						lstv.setSelection(0);
					}
								
					lstv.setPullLoadEnable(false);

			}else {
				Toast.makeText(this, result2.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void returnResult(){
		Intent intent = new Intent();
		intent.putExtra("red_ID", red_ID);
		intent.putExtra("sum_red_Money", sum_red_Money);
		
		// The selection goes back under result code 4001 with the comma-joined ids and the integer
		// total.
		setResult(RED_RESUASE_DATA,intent);
		finish();
	}

	@Override
	public void onEdit(RedEnvelops info, String type) {
		
		// Type "1" adds the packet to the selection and "0" removes it; any other value leaves the
		// selection unchanged but still recomputes the totals.
		if(type.equals("1")){
			RedEnvelops_list.add(info);
		}else if(type.equals("0")){
			RedEnvelops_list.remove(info);
		}
		
		red_ID = "";
		sum_red_Money = 0;
		
		// With one pick the id is appended bare; with two or more each id gets a trailing comma,
		// so picks A and B give "A,B," before the last comma is cut.
		for(RedEnvelops mRedEnvelops :RedEnvelops_list){
			
			if(RedEnvelops_list.size()<2){
				red_ID += mRedEnvelops.getRedPacketId();
			}else{
				red_ID += mRedEnvelops.getRedPacketId()+",";
			}
					
			// The compound assignment converts each running sum back to int, dropping fractions
			// step by step: amounts 5.5 then 3.5 give 5, then 8.
			sum_red_Money += Double.valueOf(mRedEnvelops.getAmount());
		}
		
		// drop the trailing comma of a multi-id list
		if(RedEnvelops_list.size()>1){
			red_ID = red_ID.substring(0, red_ID.length()-1);
		}
		
		// Only a positive total makes the label tappable for returning the selection.
		if(sum_red_Money>0){
			sum_money.setText("使用"+sum_red_Money+"元红包");
			sum_money.setClickable(true);
		}else{
			sum_money.setText("未选择红包");	
			sum_money.setClickable(false);
		}
			
	
	}

}
