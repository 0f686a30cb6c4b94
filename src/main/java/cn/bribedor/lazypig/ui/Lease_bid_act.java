/*
 * Shows a car reservation summary and places the reservation. onCreate reads the car name,
 * description, deposit, prompt text and a serialized Car_Info from the launching Intent. view()
 * binds the widgets, and lod() fills them, deriving the amount still due as the car total minus
 * the deposit. Tapping the confirm button compares the balance saved in DiagnosisPreference with
 * the deposit. If the balance covers it, Appoint_Task calls Car_Lease_Manager.appoint off the main
 * thread, then opens one of two web-view screens depending on whether the deposit is positive.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.car_lease.po.Car_Info;
import com.bribedor.lazypig.cn.car_lease.service.Car_Lease_Manager;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

public class Lease_bid_act extends Activity implements View.OnClickListener {
	TextView right_but;
	TextView center_but;
	ImageView left_but;

	TextView lease_bid_car_name;
	TextView lease_bid_car_depict;
	TextView lease_bid_car_total;
	TextView lease_bid_car_deposit;
	TextView lease_bid_car_retainage;
	TextView lease_bid_butt;
	
	TextView lease_remark;
	String carOrder = "";
	String name = "";// 车型名称
	String description = "";// 车型描述

	String depositAmount = "";// 预约金
	String promptContent = "";// 提示语句

	/**
	 * Read from the "mCar_Info" extra; lod() and Appoint_Task dereference it, so the launching
	 * Intent must supply it.
	 */
	Car_Info mCar_Info = null;

	/**
	 * Written by Appoint_Task.doInBackground; onPostExecute works on its own parameter of the same
	 * name, not on this field.
	 */
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	Car_Lease_Manager mCar_Lease_Manager;

	double k_Money = 0.00;// 账户可用余额
	double amount = 0.00;// 确认用车还需支付的金额

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lease_bid);
		// Registers this screen in the application-wide activity list kept by MyApplication.
		MyApplication.getInstance().addActivity(this);
		name = this.getIntent().getStringExtra("name");
		mCar_Lease_Manager = new Car_Lease_Manager(this);
		description = this.getIntent().getStringExtra("description");
		depositAmount = this.getIntent().getStringExtra("depositAmount");
		promptContent = this.getIntent().getStringExtra("promptContent");
		mCar_Info = (Car_Info) this.getIntent().getSerializableExtra("mCar_Info");

		// view() must run before lod(), which writes into the TextViews that view() looks up.
		view();
		lod();
	}

	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);

		left_but.setOnClickListener(this);
		center_but.setText("确认预约");

		lease_bid_car_name = (TextView) findViewById(R.id.lease_bid_car_name);
		lease_bid_car_depict = (TextView) findViewById(R.id.lease_bid_car_depict);
		lease_bid_car_total = (TextView) findViewById(R.id.lease_bid_car_total);
		lease_bid_car_deposit = (TextView) findViewById(R.id.lease_bid_car_deposit);
		lease_bid_car_retainage = (TextView) findViewById(R.id.lease_bid_car_retainage);
		lease_bid_butt = (TextView) findViewById(R.id.lease_bid_butt);
		lease_remark = (TextView) findViewById(R.id.lease_remark);
		lease_bid_butt.setOnClickListener(this);
	}

	private void lod() {
		lease_bid_car_name.setText(name);
		lease_bid_car_depict.setText(description);
		// Html.fromHtml renders a grey label followed by an enlarged amount; the amount string
		// from Car_Info is formatted by Utils.numberWithDelimiter.
		lease_bid_car_total.setText(Html.fromHtml("<font color=\"#666666\">总 \t\t\t\t额  </font>" + "<font>￥</font>" + "<big><big><font>"
				+ Utils.numberWithDelimiter(mCar_Info.getAmount()) + "</font></big></big>"));
		lease_bid_car_deposit.setText(Html.fromHtml("<font   color=\"#666666\">预约定金  </font>" + "<font>￥</font>" + "<big><big><font>"
				+ Utils.numberWithDelimiter(depositAmount) + "</font></big></big>"));
		// "".equals(x) is false for null, so these checks are null-safe; if either the total or
		// the deposit is null or empty, amount stays 0.00 and the due line shows zero.
		if (!"".equals(mCar_Info.getAmount()) && mCar_Info.getAmount() != null && !"".equals(depositAmount) && depositAmount != null) {
			// Example: a total of "100000" and a deposit of "5000" give 95000.0.
			amount = Double.parseDouble(mCar_Info.getAmount()) - Double.parseDouble(depositAmount);
		}
		// amount + "" yields text such as "95000.0", which passes through Utils.subZeroAndDot and
		// then numberWithDelimiter before display.
		lease_bid_car_retainage.setText("确认用车还需支付" + "￥"
				+ Utils.numberWithDelimiter(Utils.subZeroAndDot(amount + "")));
		lease_remark.setText(promptContent);
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (lease_bid_butt == v) {
			// 确认预约
			if (!Utils.isFastDoubleChick()) {
				// 判断账户余额是否足够
				if (!DiagnosisPreference.getUsageMoneyDataByPreferenees(this).trim().isEmpty()) {
					// An empty stored balance counts as 0; a non-empty one must parse as a number,
					// or Double.valueOf throws NumberFormatException.
					k_Money = Double.valueOf(DiagnosisPreference.getUsageMoneyDataByPreferenees(this).trim());
				} else {
					k_Money = 0;
				}
				// A missing deposit is reported as a data error, not as a low balance. Example: a
				// stored balance of "300" with a deposit of "200" starts Appoint_Task, while a
				// balance of "150" shows the insufficient-balance toast.
				if (depositAmount != null && !depositAmount.isEmpty()) {
					if (k_Money >= Double.parseDouble(depositAmount)) {
						// A new task is created per tap because an AsyncTask instance can be
						// executed only once.
						Appoint_Task task = new Appoint_Task();
						task.execute();
					} else {
						Toast.makeText(this, "余额不足！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, "数据异常！", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private class Appoint_Task extends AsyncTask<String, String, RechargeSave_Result_Json> {

		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {
			// Runs on a background thread and reads mCar_Info and depositAmount from the activity;
			// onClick has already checked that the deposit is non-empty.
			mRechargeSave_Result_Json = mCar_Lease_Manager.appoint(mCar_Info.getCarCapitalDistributeId(),
					depositAmount, "1");
			return mRechargeSave_Result_Json;
		}

		@SuppressWarnings({ "deprecation" })
		@Override
		protected void onPostExecute(RechargeSave_Result_Json mRechargeSave_Result_Json) {
			// A null result is shown as a network error; errcode "0" means success, and any other
			// code shows the server's errmsg.
			if (mRechargeSave_Result_Json == null) {
				Toast.makeText(Lease_bid_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (mRechargeSave_Result_Json.getErrcode().equals("0")) {
				// depositAmount is non-empty here because onClick checked it before starting the
				// task. A positive deposit passes the whole result object to AuthenWebViewLod;
				// zero or less opens WebViewLod on the result's url instead.
				if (Double.parseDouble(depositAmount) > 0) {
					Intent inte = new Intent(Lease_bid_act.this, AuthenWebViewLod.class);
					inte.putExtra("title", "确认预约");
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("mRechargeSave_Result_Json", mRechargeSave_Result_Json);
					inte.putExtras(mBundle);
					// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
					// AuthenWebViewLod in the task; finish() drops this screen so Back does not
					// return to it.
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(inte);
					finish();
				} else {
					Intent inte = new Intent(Lease_bid_act.this, WebViewLod.class);
					inte.putExtra("title", "示例金融");
					inte.putExtra("url", mRechargeSave_Result_Json.getUrl());
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(inte);
					finish();
				}

			} else {
				Toast.makeText(Lease_bid_act.this, mRechargeSave_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 显示提示框 */
	private void showExitGameAlert(String title_massg, String content_massg, final int index) {

		// Builds a custom dialog from the msgbox layout; the title and content arguments fill its
		// two text views.
		final AlertDialog dlg = new AlertDialog.Builder(Lease_bid_act.this).create();
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.msgbox, null);
		dlg.setView(layout);
		dlg.show();

		// Views are looked up on the inflated layout rather than on the activity, since they live
		// in the dialog's view tree.
		final TextView title = (TextView) layout.findViewById(R.id.exit_title);
		title.setText(title_massg);

		final TextView Content = (TextView) layout.findViewById(R.id.exit_Content);
		Content.setText(content_massg);

		final TextView Confirmation = (TextView) layout.findViewById(R.id.exit_quxiao);
		Confirmation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button only closes the dialog; the activity stays open.
				dlg.cancel();
			}

		});

		final TextView ok = (TextView) layout.findViewById(R.id.exit_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intt;
				// Confirming opens Authentication with FLAG_ACTIVITY_CLEAR_TOP and closes this
				// screen.
				intt = new Intent(Lease_bid_act.this, Authentication.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				finish();

			}
		});

	}

}
