/*
 * Shows the list of investors for one bid and an action button for investing in that bid. onCreate
 * reads the bid object and BidId from the launching Intent, builds the views, then starts a
 * background fetch through InvestorManager. The result is appended to the shared result list,
 * which backs the adapter. The showtask flag lets only one fetch run at a time. The refresh and
 * load-more gestures both re-run that fetch after a delay. The button sends the user to login, to
 * real-name verification, or to the Bid screen, depending on stored preferences.
 */
package cn.bribedor.lazypig.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Investor_actAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;
import com.bribedor.lazypig.cn.investor.service.InvestorManager;
import com.bribedor.lazypig.cn.investor.vo.Investor_Json_vo;
import com.bribedor.lazypig.cn.investor.vo.Investor_item_result_vo;
import com.bribedor.lazypig.cn.investor.vo.Investor_result_vo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 投标情况
 * 
 */
public class Investor_act extends Activity implements View.OnClickListener, XListView.IXListViewListener {
	TextView center_but, right_but, no_data;
	ImageView left_but;
	XListView lstv;
	GetInvestor_Task task;
	InvestorManager mInvestorManager;
	Investor_Json_vo mInvestor_Json_vo;
	Investor_result_vo mInvestor_result_vo;
	Investor_actAdapter adapter;
	/**
	 * True while no fetch is running. getData sets it false and onPostExecute sets it back to
	 * true, so gesture callbacks that arrive during a request start no second task.
	 */
	boolean showtask = true;
	String BidId = "";
	List<Investor_item_result_vo> result;
	Button 立即投资;
	Investingbids_item_result_vo mInvestingbids_item_result_vo;
	private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.investor_act);
		MyApplication.getInstance().addActivity(this);
		mInvestorManager = InvestorManager.get(this);
		result = new ArrayList<Investor_item_result_vo>();
		// The "info" extra is required: view() calls getStatusName and getStatusCode on it right
		// away, so a missing extra ends in a NullPointerException.
		mInvestingbids_item_result_vo = (Investingbids_item_result_vo) getIntent().getSerializableExtra("info");
		BidId = getIntent().getStringExtra("BidId");
		view();
		getData();
	}

	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		left_but.setOnClickListener(Investor_act.this);
		center_but.setText("投标情况");
		立即投资 = (Button) findViewById(R.id.立即投资);
		立即投资.setOnClickListener(Investor_act.this);
		lstv = (XListView) findViewById(R.id.Investor_lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		// Load-more ends up off, since each request returns the whole investor list for BidId.
		lstv.setPullLoadEnable(false);
		立即投资.setText(mInvestingbids_item_result_vo.getStatusName());
		no_data = (TextView) findViewById(R.id.no_data);
		// Only status code "1" leaves the button clickable with the active background. Any other
		// code makes it unclickable and gives it the alternate background.
		if (mInvestingbids_item_result_vo.getStatusCode().equals("1")) {
			立即投资.setBackgroundResource(R.drawable.btn_bg);
		} else {
			立即投资.setClickable(false);
			立即投资.setBackgroundResource(R.drawable.butbg_1);
		}
		adapter = new Investor_actAdapter(Investor_act.this, result);
		lstv.setAdapter(adapter);
	}

	public void getData() {
		if (showtask) {
			showtask = false;
			task = new GetInvestor_Task();
			task.execute();
		}
	}

	private class GetInvestor_Task extends AsyncTask<String, String, Investor_result_vo> {
		@Override
		protected Investor_result_vo doInBackground(String... params) {
			// Runs off the UI thread. The response is also kept in the mInvestor_result_vo field.
			mInvestor_result_vo = mInvestorManager.getInvestmentList(BidId);
			return mInvestor_result_vo;
		}

		@Override
		protected void onPostExecute(Investor_result_vo mInvestor_result_vo) {
			// The flag is reset before the response is checked, so a failed or empty request still
			// allows the next refresh.
			showtask = true;
			lstv.setPullRefreshEnable(true);
			if (mInvestor_result_vo == null) {
				Toast.makeText(Investor_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (mInvestor_result_vo.getErrcode().equals("0")) {
				getOrderslist(mInvestor_result_vo);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			Investor_act.this.finish();
		} else if (立即投资 == v) {
			// An empty stored UUID counts as not logged in and leads to LoginIn. A logged-in user
			// goes to Bid only when the stored status is "1". Otherwise the verification dialog
			// opens.
			if (!DiagnosisPreference.getUUIDByPreferenees(Investor_act.this).isEmpty()) {
				if (!DiagnosisPreference.getStatusDataByPreferenees(Investor_act.this).equals("1")) {
					showExitGameAlert("提示", "需要先实名认证才可以继续操作", 1);
				} else {
					Intent intt = new Intent(Investor_act.this, Bid.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", mInvestingbids_item_result_vo);
					intt.putExtras(bundle);
					intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intt);
					Investor_act.this.finish();
				}
			} else {
				Intent intt = new Intent(Investor_act.this, LoginIn.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				Investor_act.this.finish();
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		// Stamps the pull header with the local time, for example "14:05:09".
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// The 800 ms delay runs on the UI thread through the handler created in view(). The list
		// is cleared and both gestures are disabled until onPostExecute re-enables refresh. onLoad
		// runs right away, so the indicators stop before the data arrives.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					result.clear();
					adapter.notifyDataSetChanged();
				}
				lstv.setPullRefreshEnable(false);
				lstv.setPullLoadEnable(false);
				getData();
				onLoad();
			}
		}, 800);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Same fetch as refresh, except the rows already shown are not cleared first.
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

	private void getOrderslist(Investor_result_vo mInvestor_result_vo) {
		lstv.setPullRefreshEnable(true);
		if (mInvestor_result_vo == null) {
			if(result==null){
			lstv.setPullLoadEnable(false);
			}
			Toast.makeText(Investor_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
		} else if (mInvestor_result_vo.getErrcode().equals("0")) {
			// Appends to the existing rows. For example, an empty list plus a 3-investor response
			// gives size 3, so the placeholder hides and the list scrolls to the top. A 0-investor
			// response shows no_data instead.
			result.addAll(mInvestor_result_vo.getInvestors());
			if (result.size() > 0) {
				no_data.setVisibility(View.GONE);
				adapter.updateListView(result);
				adapter.notifyDataSetChanged();
				lstv.setSelection(0);
			} else {
				no_data.setVisibility(View.VISIBLE);
			}
			lstv.setPullLoadEnable(false);
		} else {
			Toast.makeText(Investor_act.this, mInvestor_result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uses the custom msgbox layout inside an AlertDialog. Views are looked up in the inflated
	 * layout after show(). The cancel view only closes the dialog, while the ok view opens
	 * Authentication and finishes this screen.
	 */
	private void showExitGameAlert(String title_massg, String content_massg, int i) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.msgbox, null);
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
				Intent intt = new Intent(Investor_act.this, Authentication.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				Investor_act.this.finish();
			}
		});
	}
}
