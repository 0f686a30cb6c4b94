/*
 * Fragment that shows the user's account summary and routes to withdrawal, recharge, red-package
 * and trade-record screens. Each onResume starts two background tasks. One fetches the account
 * detail and fills the six amount views, also computing the available balance. The other fetches
 * the user profile and stores its fields in DiagnosisPreference. The withdrawal and recharge
 * clicks later read the stored real-name and bank-binding status to pick the next screen. The host
 * activity must implement AccountDetailsleftItemClickListener so the left title button can hand
 * control back to it.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.ui.Authentication;
import cn.bribedor.lazypig.ui.MyBank;
import cn.bribedor.lazypig.ui.RechargeSave;
import cn.bribedor.lazypig.ui.Red_Package_Record;
import cn.bribedor.lazypig.ui.Withdrawals;
import cn.talrolor.android.accountdetail.po.AccountDetail_Result_Json;
import cn.talrolor.android.accountdetail.service.AccountDetailManager;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

public class AccountDetails extends Fragment implements View.OnClickListener {

	/**
	 * Host activity, cast in onAttach; onClick calls leftItem(1) on it when the left title button
	 * is pressed.
	 */
	AccountDetailsleftItemClickListener mCallback;
	Context context;
	AccountDetail_Result_Json mAccountDetail_Result_Json;
	private TextView center_but;// 标题
	private TextView right_but;
	ImageView left_but;

	TextView leijishouyi;// 累计收益
	TextView daishoubenjin;// 待收本金
	TextView leijitouzi;// 累计投资
	TextView dongjiejine;// 冻结金额
	TextView daishoulixi;// 待收利息
	TextView zhanghuyu_e;// 账户余额

	TextView tixian_text;// 提现按钮
	TextView chongzhi_text;// 充值按钮
	LinearLayout tixian_lay;
	LinearLayout chongzhi_lay;
	LinearLayout red_lay;// 红包记录
	LinearLayout jiaoyijilu;// 交易记录

	/**
	 * Account balance minus frozen amount, set by Loding; it stays 0.0 until the first successful
	 * detail load, so an early withdrawal click passes "0.0".
	 */
	double keyong_yu_e = 0.0;

	GetUserInfoManager getUserInfoManager;
	GetUserInfoResult_json getUserInfoResult_json;
	AccountDetailManager mAccountDetailManager;
	RelativeLayout loadingRel;

	@Override
	public void onAttach(Activity activity) {
		try {
			// The host must implement the listener, otherwise attaching fails with a
			// ClassCastException.
			mCallback = (AccountDetailsleftItemClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnResolveTelsCompletedListener");
		}
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The managers below are built from the activity context, so they are ready before
		// onResume starts the tasks that use them.
		context = getActivity();
		setHasOptionsMenu(true);

		getUserInfoManager = GetUserInfoManager.get(context);
		mAccountDetailManager = AccountDetailManager.get(context);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.account_details, container, false);
		center_but = (TextView) v.findViewById(R.id.center_but);
		left_but = (ImageView) v.findViewById(R.id.left_but);
		right_but = (TextView) v.findViewById(R.id.right_but);

		left_but.setBackgroundResource(R.drawable.home_selector);
		center_but.setText("账户明细");

		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		leijishouyi = (TextView) v.findViewById(R.id.leijishouyi);
		daishoubenjin = (TextView) v.findViewById(R.id.daishoubenjin);
		leijitouzi = (TextView) v.findViewById(R.id.leijitouzi);
		dongjiejine = (TextView) v.findViewById(R.id.dongjiejine);
		daishoulixi = (TextView) v.findViewById(R.id.daishoulixi);
		zhanghuyu_e = (TextView) v.findViewById(R.id.zhanghuyu_e);
		tixian_text = (TextView) v.findViewById(R.id.tixian_text);
		chongzhi_text = (TextView) v.findViewById(R.id.chongzhi_text);
		red_lay = (LinearLayout) v.findViewById(R.id.red_lay);
		jiaoyijilu = (LinearLayout) v.findViewById(R.id.jiaoyijilu);
		tixian_lay = (LinearLayout) v.findViewById(R.id.tixian_lay);
		chongzhi_lay = (LinearLayout) v.findViewById(R.id.chongzhi_lay);
		loadingRel = (RelativeLayout) v.findViewById(R.id.loadingRel);

		red_lay.setOnClickListener(this);
		jiaoyijilu.setOnClickListener(this);
		tixian_lay.setOnClickListener(this);
		chongzhi_lay.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			mCallback.leftItem(1);
		} else if (right_but == v) {

		} else if (red_lay == v) {
			Intent intent = new Intent(context, Red_Package_Record.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		} else if (jiaoyijilu == v) {
			Intent intent = new Intent(context, Trade_Record.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		} else if (tixian_lay == v) {// 提现

			// Withdraw and recharge act like two tabs: the tapped one gets the filled background
			// and white text, the other the outline background and orange text.
			tixian_lay
					.setBackgroundResource(R.drawable.order_info_jiben_2_bg);
			chongzhi_lay
					.setBackgroundResource(R.drawable.order_toubiao_1_bg);
			tixian_text.setTextColor(Color.parseColor("#FFFFFF"));
			chongzhi_text.setTextColor(Color.parseColor("#FF4400"));

			// Reads the status stored by getUserInfoTask; if that task has not finished yet, the
			// value from an earlier run is used.
			if (DiagnosisPreference.getStatusDataByPreferenees(context).equals(
					"1")) {// 判断实名认证是否通过

				if (DiagnosisPreference.geBindStatusDataByPreferenees(context)
						.equals("1")) {// 判断是否绑定银行卡
					Intent intent = new Intent(context, Withdrawals.class);
					// The available balance travels as text, e.g. 80.5 becomes "80.5".
					intent.putExtra("keyongyue", keyong_yu_e + "");
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					Toast.makeText(context, "您还没有绑定银行卡，请先去绑定银行卡！",
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(context, MyBank.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent(context, Authentication.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

		} else if (chongzhi_lay == v) {// 充值

			// Mirror of the withdraw styling, with recharge now highlighted.
			tixian_lay
					.setBackgroundResource(R.drawable.order_info_jiben_1_bg);
			chongzhi_lay
					.setBackgroundResource(R.drawable.order_toubiao_2_bg);
			tixian_text.setTextColor(Color.parseColor("#FF4400"));
			chongzhi_text.setTextColor(Color.parseColor("#FFFFFF"));

			// Recharge needs only real-name verification, not a bound bank card.
			if (DiagnosisPreference.getStatusDataByPreferenees(context).equals(
					"1")) {// 判断实名认证是否通过

				Intent intent = new Intent(context, RechargeSave.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				Intent intent = new Intent(context, Authentication.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

		}
	}

	/**
	 * 内容填充
	 * 
	 */
	private void Loding(AccountDetail_Result_Json mAccountDetail) {
		// Each amount is shown as received; only the frozen amount gets surrounding text.
		leijishouyi.setText(mAccountDetail.getCumulativeGain());
		daishoubenjin.setText(mAccountDetail.getNotReceivedAmount());
		leijitouzi.setText(mAccountDetail.getAccumulatedInvestment());
		dongjiejine.setText("含冻结金额"+mAccountDetail.getFreezingAmount()+"元");
		daishoulixi.setText(mAccountDetail.getNotReceivedInterest());
		zhanghuyu_e.setText(mAccountDetail.getAccountBalance());

		// Example: a balance of "100.5" and a frozen amount of "20" give 80.5. A value that does
		// not parse as a number makes Double.valueOf throw NumberFormatException.
		keyong_yu_e = Double.valueOf(mAccountDetail.getAccountBalance())
				- Double.valueOf(mAccountDetail.getFreezingAmount());

	}

	public interface AccountDetailsleftItemClickListener {
		public void leftItem(int item);

	}

	@Override
	public void onResume() {
		// Both tasks are started on every resume, so the data is refreshed after returning from
		// withdrawal, recharge or verification screens. They run independently and may finish in
		// either order.
		getUserInfoTask mInfoTask = new getUserInfoTask();
		mInfoTask.execute();

		getAccountDetailInfoTask task = new getAccountDetailInfoTask();
		task.execute();

		super.onResume();
	}

	private class getAccountDetailInfoTask extends
			AsyncTask<String, String, AccountDetail_Result_Json> {

		@Override
		protected AccountDetail_Result_Json doInBackground(String... params) {
			// Runs off the UI thread; the result is also kept in the field.
			mAccountDetail_Result_Json = mAccountDetailManager
					.GetAccountDetailInfo();
			return mAccountDetail_Result_Json;
		}

		@Override
		protected void onPostExecute(AccountDetail_Result_Json result) {

			// The loading overlay is hidden whatever the outcome, including a network failure.
			loadingRel.setVisibility(View.GONE);

			// A null result means the request failed; errcode "0" means success, and any other
			// code shows the server's message.
			if (result == null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (result.getErrcode().equals("0")) {
					Loding(result);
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
			// Runs off the UI thread; this task never touches the loading overlay.
			getUserInfoResult_json = getUserInfoManager.GetUserInfo();
			return getUserInfoResult_json;
		}

		@Override
		protected void onPostExecute(GetUserInfoResult_json result) {

			if (result == null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				// On success every profile field is written to preferences, including the status
				// and bind status that onClick checks.
				if (result.getErrcode().equals("0")) {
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
					DiagnosisPreference.saveBranchData(context,
							result.getBranch());
					DiagnosisPreference.saveBindStatusData(context,
							result.getBindStatus());
					DiagnosisPreference.saveCardIdData(context,
							result.getCardId());
					DiagnosisPreference.saveEmalCode(context, result.getEmail());
					DiagnosisPreference.saveUser_integral(context,
							result.getPoints());

				} else {
					Toast.makeText(context, result.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
