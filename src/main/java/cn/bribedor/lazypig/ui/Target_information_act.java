/*
 * Shows the detail screen for one bid whose id arrives as the "BidId" intent extra. Each time the
 * screen resumes it fetches the bid in the background, fills the labels, shows the rate, remaining
 * amount and term with enlarged numbers, and starts a countdown from the server's remaining time.
 * When a UUID is stored in DiagnosisPreference, it also refreshes the user profile and account
 * balance into those preferences. The invest button reads the saved UUID and status from there to
 * choose between login, real-name verification and the Bid screen. The four info panels pass the
 * loaded bid object and id on to their own screens, and the shared timer is cancelled on pause and
 * replaced whenever new bid data arrives.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.AccountDetailNew_result_vo;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import com.bribedor.lazypig.cn.investingbids.service.InvestingbidsManager;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_json_vo;

import java.math.BigDecimal;

/**
 * 描述：标详情页
 */
public class Target_information_act extends Activity implements OnClickListener{
	
	ImageView left_but;
	TextView center_but, right_but;
	
	// 标名、标号、投资人数、还款方式、年化收益、投资期限、剩余金额、剩余时间、企业信息、项目信息、风控信息、投标情况、立即投资
	TextView 标名, 标号, touzirenshu, 还款方式, 年化收益, 投资期限, 剩余金额, 剩余时间;
	LinearLayout 企业信息, 项目信息, 风控信息, 投标情况;
	Button 立即投资;
	TextView time_type;
	/**
	 * The single countdown driving the remaining-time label; it is cancelled before each
	 * replacement and in onPause so that no older timer keeps writing to the views.
	 */
	CountDownTimer timer;
	
	
	/**
	 * Replaced in onCreate by the intent extra, which is null if the caller did not supply
	 * "BidId".
	 */
	String BidId = "";
	
	InvestingbidsManager mInvestingbidsManager;
	/**
	 * Written by getBidInfoTask on its background thread and forwarded to every child screen;
	 * until the first fetch completes it is null, so an early tap forwards null.
	 */
	Investingbids_item_result_vo mInvestingbids_item_result_vo;
	Investingbids_json_vo mInvestingbids_json_vo;

	// 定义GetUserInfoManager
	GetUserInfoManager getUserInfoManager;
	GetUserInfoResult_json getUserInfoResult_json;
	AccountDetailNew_result_vo mAccountDetailNew_result_vo;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.target_information_act);
	    MyApplication.getInstance().addActivity(this);
	    
	    mInvestingbidsManager = new InvestingbidsManager(this);
		getUserInfoManager = GetUserInfoManager.get(this);
		
	    BidId = getIntent().getStringExtra("BidId");

	    // Binds the views here because onResume, which runs after onCreate, starts the task whose
	    // onPostExecute writes into them.
	    view();
	}
	
	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);

		left_but = (ImageView)findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("标详情");
		
		标名 = (TextView) findViewById(R.id.标名);
		标号 = (TextView) findViewById(R.id.标号);
		touzirenshu = (TextView) findViewById(R.id.touzirenshu);
		还款方式 = (TextView) findViewById(R.id.还款方式);
		年化收益 = (TextView) findViewById(R.id.年化收益);
		投资期限 = (TextView) findViewById(R.id.投资期限);
		剩余金额 = (TextView) findViewById(R.id.剩余金额);
		剩余时间 = (TextView) findViewById(R.id.剩余时间);
		企业信息 = (LinearLayout) findViewById(R.id.企业信息);
		项目信息 = (LinearLayout) findViewById(R.id.项目信息);
		风控信息 = (LinearLayout) findViewById(R.id.风控信息);
		投标情况 = (LinearLayout) findViewById(R.id.投标情况);
		time_type = (TextView) findViewById(R.id.time_type);
		立即投资 = (Button) findViewById(R.id.立即投资);
		
		left_but.setOnClickListener(this);
		企业信息.setOnClickListener(this);
		项目信息.setOnClickListener(this);
		风控信息.setOnClickListener(this);
		投标情况.setOnClickListener(this);
		立即投资.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every registered view shares this one listener, so the branches tell them apart by
		// identity.
		if (left_but == v) {
			finish();
		} else if (企业信息 == v) {
			Intent intt = new Intent(this, Enterprise_information_act.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", mInvestingbids_item_result_vo);
			intt.putExtras(bundle);
			intt.putExtra("BidId", BidId);
			// With CLEAR_TOP, if the target screen is already in the task, the activities above it
			// are removed rather than a second copy being stacked.
			intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intt);		
		}  else if (项目信息 == v) {
			Intent intt = new Intent(this, Project_details_act.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", mInvestingbids_item_result_vo);
			intt.putExtras(bundle);
			intt.putExtra("BidId", BidId);
			intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intt);		
		}  else if (风控信息 == v) {
			Intent intt = new Intent(this, Wind_control_information_act.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", mInvestingbids_item_result_vo);
			intt.putExtras(bundle);
			intt.putExtra("BidId", BidId);
			intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intt);		
		} else if (投标情况 == v) {
			Intent intt = new Intent(this, Investor_act.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", mInvestingbids_item_result_vo);
			intt.putExtras(bundle);
			intt.putExtra("BidId", BidId);
			intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intt);		
		} else if (立即投资 == v) {
			// An empty stored UUID is treated as logged out and leads to LoginIn; otherwise the
			// stored status must equal "1", a value getUserInfoTask refreshes on each resume.
			if (!DiagnosisPreference
					.getUUIDByPreferenees(Target_information_act.this)
					.isEmpty()) {
				if (!DiagnosisPreference.getStatusDataByPreferenees(Target_information_act.this).equals("1")) {
					showExitGameAlert("提示", "需要先实名认证才可以继续操作", 1);
				}else{
					
					Intent intt = new Intent(this, Bid.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", mInvestingbids_item_result_vo);
					intt.putExtras(bundle);
					intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intt);
					// Finishing here means leaving Bid does not return to this detail page.
					finish();
					
				}
			} else {
				Intent intt = new Intent(Target_information_act.this, LoginIn.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops onTick from updating views while the screen is hidden; onResume fetches again and
		// builds a fresh timer.
		if (timer != null) {
			timer.cancel();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 投资信息
		getBidInfoTask getBidInfoTask = new getBidInfoTask();
		// Runs on every resume, so coming back from a child screen reloads the bid.
		getBidInfoTask.execute();
		
		// Both user tasks run alongside the bid fetch; their results only update preferences, not
		// this screen's views.
		if (DiagnosisPreference.getUUIDByPreferenees(this).length() > 0) {
			// 获取用户信息
			getUserInfoTask t = new getUserInfoTask();
			t.execute();
			
			// 获取账户信息
			myAccountDetailNewTask myAccountDetailNewTask = new myAccountDetailNewTask();
			myAccountDetailNewTask.execute();
		}
	}
	
	// 投资信息
	private class getBidInfoTask extends AsyncTask<String, String, Investingbids_item_result_vo> {
		@Override
		protected Investingbids_item_result_vo doInBackground(String... params) {
			// Also assigned to the field so the click handlers can forward the latest bid.
			mInvestingbids_item_result_vo = mInvestingbidsManager.getBidInfo(BidId);
			return mInvestingbids_item_result_vo;
		}

		@Override
		protected void onPostExecute(Investingbids_item_result_vo mInvestingbids_item_result_vo) {
			if (mInvestingbids_item_result_vo == null) {
				Toast.makeText(Target_information_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (mInvestingbids_item_result_vo.getErrcode().equals("0")) {
				// 标名、标号、投资人数、还款方式、年化收益、投资期限、剩余金额、剩余时间
				标名.setText(mInvestingbids_item_result_vo.getBidName());
				标号.setText(mInvestingbids_item_result_vo.getBidCode());
				touzirenshu.setText("已投" + mInvestingbids_item_result_vo.getTotalInvestor() + "人");
				还款方式.setText(mInvestingbids_item_result_vo.getRepaymentMethodValue());
				年化收益.setText(mInvestingbids_item_result_vo.getYearRate() + "%");
				// This plain term text stays only if none of the unit suffixes below match; the
				// rate and amount are always overwritten with styled text just after.
				投资期限.setText(mInvestingbids_item_result_vo.getDateModel());
				剩余金额.setText(mInvestingbids_item_result_vo.getLoanRemain());
				立即投资.setText(mInvestingbids_item_result_vo.getStatusName());
				
				年化收益.setText(Html.fromHtml("<big><big><font>"+mInvestingbids_item_result_vo.getYearRate()+"</font></big></big><font>%</font>"));
				
				// BigDecimal throws NumberFormatException if LoanRemain is not numeric; the value
				// is passed through Utils.subZeroAndDot before display.
				BigDecimal amount = new BigDecimal(mInvestingbids_item_result_vo.getLoanRemain());
				剩余金额.setText(Html.fromHtml("￥<big><big><font>"+Utils.subZeroAndDot(""+amount)+"</font></big></big>"));
				
				String nper = mInvestingbids_item_result_vo.getDateModel();
				// Guarded so an empty term yields "" instead of a substring on index -1.
				String lastChar = nper.length() > 0 ? nper.substring(nper.length()-1,nper.length()) : "";
				// The month case needs at least three characters because the suffix "个月" is two.
				// For example, "12个月" becomes "12", shown enlarged with a small "个月"; "30天"
				// becomes "30" with "天".
				if (nper.length()>=3&&lastChar.equals("月")) {
					nper = nper.replaceAll("个月", "");
					投资期限.setText(Html.fromHtml("<big><big><font>"+nper+"</font></big></big><font>个月</font>"));
				} else if (nper.length()>=2&&lastChar.equals("天")) {
					nper = nper.replaceAll("天", "");
					投资期限.setText(Html.fromHtml("<big><big><font>"+nper+"</font></big></big><font>天</font>"));
				} else if (nper.length()>=2&&lastChar.equals("年")) {
					nper = nper.replaceAll("年", "");
					投资期限.setText(Html.fromHtml("<big><big><font>"+nper+"</font></big></big><font>年</font>"));
				}
					
				// Only status "1" leaves the button clickable with the active background; every
				// other status greys it out.
				if (mInvestingbids_item_result_vo.getStatusCode().equals("1")) {
					立即投资.setClickable(true);
					立即投资.setBackgroundResource(R.drawable.btn_bg);  
				}else{
					立即投资.setClickable(false);
					立即投资.setBackgroundResource(R.drawable.butbg_1);
				}
				
				// 判断“剩余时间”及“等待开抢”文字的显示
				if (mInvestingbids_item_result_vo.getStatusCode().equals("0")) {
					time_type.setText("等待开抢：");
				} else {
					time_type.setText("剩余时间：");
				}
				// 剩余时间
				if (timer != null) {
					timer.cancel();
				}
				// RemainTime is used directly as milliseconds, the unit CountDownTimer expects,
				// ticking once per second.
				timer = new CountDownTimer(Long.parseLong(mInvestingbids_item_result_vo.getRemainTime()),1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						// Splits the remaining milliseconds into parts. For example, 90061000 ms
						// is 90061 s, giving second 1, minute 1501 % 60 = 1, hour 25 % 24 = 1 and
						// day 1.
						long second = (millisUntilFinished / 1000) % 60;
						long minute = ((millisUntilFinished / 1000) / 60) % 60;
						long hour = ((millisUntilFinished / 1000) / 3600) % 24;
						long day = (millisUntilFinished / 1000) / 86400;
						
						// 如果状态为即将开始和正在进行，则显示倒计时
						if (mInvestingbids_item_result_vo.getStatusCode().equals("0") || mInvestingbids_item_result_vo.getStatusCode().equals("1")) {
							剩余时间.setText("  "+ day + "天" + hour+"时"+minute+"分"+second+"秒  ");
						} else {
							剩余时间.setText("  0天0时0分0秒  ");
						}
					}
					@Override
					public void onFinish() {
						// 如果状态为“即将开始”，则重新请求数据
						if (mInvestingbids_item_result_vo.getStatusCode().equals("0")) {
							getBidInfoTask getBidInfoTask = new getBidInfoTask();
							getBidInfoTask.execute();
							time_type.setText("剩余时间：");
						}
						剩余时间.setText("  0天0时0分0秒  ");
					}
				};
				timer.start();

			} else {
				Toast.makeText(Target_information_act.this, mInvestingbids_item_result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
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
		protected void onPostExecute(GetUserInfoResult_json getUserInfoResult_json) {
			// Only a non-null result with errcode "0" is saved. Among the saved values, Status is
			// what the invest button compares with "1".
			if (getUserInfoResult_json != null && getUserInfoResult_json.getErrcode().equals("0")) {
				DiagnosisPreference.savetrueNameData(
						Target_information_act.this,
						getUserInfoResult_json.getTrueName());
				DiagnosisPreference.saveStatusData(
						Target_information_act.this,
						getUserInfoResult_json.getStatus());

				DiagnosisPreference.saveCardBackgroundImage(
						Target_information_act.this,
						getUserInfoResult_json.getFavicon());
				DiagnosisPreference.savePhoneData(
						Target_information_act.this,
						getUserInfoResult_json.getMobile());

				DiagnosisPreference.saveIdNumberData(
						Target_information_act.this,
						getUserInfoResult_json.getIdNumber());
				DiagnosisPreference.saveBranchData(
						Target_information_act.this,
						getUserInfoResult_json.getBranch());
				DiagnosisPreference.saveBindStatusData(
						Target_information_act.this,
						getUserInfoResult_json.getBindStatus());

				DiagnosisPreference.saveCardIdData(
						Target_information_act.this,
						getUserInfoResult_json.getCardId());
				DiagnosisPreference.saveEmalCode(
						Target_information_act.this, getUserInfoResult_json
								.getEmail());

				DiagnosisPreference.saveUser_cardStatus(
						Target_information_act.this,
						getUserInfoResult_json.getCardStatus());

			}
		}

	}

	private class myAccountDetailNewTask extends
			AsyncTask<String, String, AccountDetailNew_result_vo> {

		@Override
		protected AccountDetailNew_result_vo doInBackground(String... params) {
			// Kept in the field as well as returned to onPostExecute.
			mAccountDetailNew_result_vo = getUserInfoManager.myAccountDetailNew();
			return mAccountDetailNew_result_vo;
		}

		@Override
		protected void onPostExecute(AccountDetailNew_result_vo mAccountDetailNew_result_vo) {

			if (mAccountDetailNew_result_vo != null) {
				if (mAccountDetailNew_result_vo.getErrcode().equals("0")) { // 成功
					// The balance is only stored in preferences; this screen does not display it.
					DiagnosisPreference.saveUsageMoneyData(Target_information_act.this, mAccountDetailNew_result_vo.getBalance());
				}
			}
		}

	}
	
	private void showExitGameAlert(String title_massg, String content_massg, int type) {
		// The dialog is shown before its child views are looked up, and those lookups go through
		// the inflated layout rather than the activity.
		final AlertDialog dlg = new AlertDialog.Builder(Target_information_act.this).create();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.msgbox, null);

		dlg.setView(layout);
		dlg.show();
		TextView exit_title = (TextView) layout.findViewById(R.id.exit_title);// 主标题
		exit_title.setText(title_massg);

		TextView exit_Content = (TextView) layout.findViewById(R.id.exit_Content);// 内容
		exit_Content.setText(content_massg);

		TextView exit_quxiao = (TextView) layout.findViewById(R.id.exit_quxiao);// 取消
		// Cancel only closes the dialog and leaves the user on the detail page.
		exit_quxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});

		TextView exit_ok = (TextView) layout.findViewById(R.id.exit_ok); // 确定
		// Confirm opens the Authentication screen for real-name verification.
		exit_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intt = new Intent(Target_information_act.this,
						Authentication.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
			}
		});

	}
	
	
}
