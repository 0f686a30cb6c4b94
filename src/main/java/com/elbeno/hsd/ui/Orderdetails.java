/*
 * Shows the details of one order, named by the "orderNo" intent extra, in four blocks inside a
 * scroll view, and sends the user on to bid, authenticate or log in. onCreate binds the views and
 * starts GetOrdersInfoTask. When that load succeeds, Loding_one fills block one and
 * GetOrderDetailInfoTask fetches the data that Loding_two, Loding_three and Loding_four put into
 * the other blocks. Three tab buttons, one more clickable layout and vertical drag gestures change
 * which blocks are visible. Each such switch resets the tab styles with buttlod, highlights one
 * tab, and stores the time in lastTime, which the touch listener reads through isChick.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.order.service.OrderManager;
import cn.talrolor.android.order.vo.OrderDetail_Json_Result;
import cn.talrolor.android.order.vo.Order_Info_Result_Json;

import cn.bribedor.lazypig.adapter.Investor_actAdapter;
import cn.bribedor.lazypig.ui.Authentication;
import cn.bribedor.lazypig.ui.Bid;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.NoScrollListView;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.widget.SlowScrollView;

import java.text.DecimalFormat;

/*订单详情*/
public class Orderdetails extends Activity implements View.OnClickListener {
	/**
	 * Obtained in onCreate from OrderManager.get and used by both background tasks to fetch data
	 * for orderNo.
	 */
	OrderManager orderManager;
	/**
	 * Written on the background thread by GetOrderDetailInfoTask; Loding_four reads its investor
	 * list from this field rather than from its parameter.
	 */
	OrderDetail_Json_Result mOrderDetail_Json_Result;
	// header
	private TextView center_but;
	ImageView left_but;
	private TextView right_but;
	/**
	 * Holds only the first of the two loads; the second task is created as a local in
	 * GetOrdersInfoTask.onPostExecute.
	 */
	GetOrdersInfoTask task;
	// bottom
	LinearLayout Investment_details_Immediately_bid;
	private TextView bid_text;
	Order_Info_Result_Json orderinfo;
	// loding
	RelativeLayout loadingRel;
	/**
	 * Read from the launching intent's "orderNo" extra and passed to both OrderManager requests.
	 */
	String orderNo;// 标号
	String orderStatus;
	/**
	 * Set by GetOrdersInfoTask.doInBackground before its onPostExecute runs, so Loding_one can
	 * read it; it is also sent to Bid under the key "info".
	 */
	Order_Info_Result_Json mOrder_Info_Result_Json;
	// 第一块
	LinearLayout orderdetails_one_lay;
	LinearLayout orderdetails_two_lay;
	LinearLayout orderdetails_three_lay;
	LinearLayout orderdetails_four_lay;
	LinearLayout orderdetails_lod_lay;
	TextView orderdetails_one_details_rate;
	TextView orderdetails_one_details_time_limit;
	TextView orderdetails_one_details_title;
	TextView orderdetails_one_details_type;
	TextView orderdetails_one_details_amount_of_investment;
	TextView orderdetails_one_details_investment;
	TextView orderdetails_one_details_yitourenshu;
	TextView orderdetails_one_details_huankuanfangshi;
	TextView orderdetails_one_details_shengyushijian;
	TextView orderdetails_one_details_hinnt_time;
	// 按钮
	LinearLayout orderdetails_orther_butt;
	LinearLayout orderdetails_chick_info;
	LinearLayout orderdetails_chick_toubiao;
	LinearLayout orderdetails_chick_fengkong;
	TextView orderdetails_text_info;
	TextView orderdetails_text_toubiao;
	TextView orderdetails_text_fengkong;
	// 第二页
	TextView orderdetails_two_details_Info_title;
	TextView orderdetails_two_details_registered_capital;
	TextView orderdetails_two_details_legal_person;
	TextView orderdetails_two_details_business_license;
	TextView orderdetails_two_details_organization_code;
	TextView orderdetails_two_details_tax_registration_certificate;
	TextView orderdetails_two_details_address;
	TextView orderdetails_two_details_available_quota;
	TextView orderdetails_two_details_already_used_quota;
	TextView orderdetails_two_details_loan_number;
	TextView orderdetails_two_details_number_of_success;
	TextView orderdetails_two_details_late_time;
	TextView orderdetails_two_details_early_repayment_number;
	// 第三页
	TextView orderdetails_three_details_fund_use;
	TextView orderdetails_three_details_enterprise_qualification;
	TextView orderdetails_three_details_guarantee_Party_description;
	// 第四页
	NoScrollListView lstv_People;
	TextView lstv_text;
	// 滚动
	SlowScrollView orderdetails_Scroll;
	/**
	 * Created anew each time Loding_four finds at least one investor.
	 */
	Investor_actAdapter mPeopleAdapter;
	
	String update_stust="0";//更新状态 默认不更新
	String reason_info="";//不更新原因

	/**
	 * Millisecond timestamp of the last block switch; every tab click and gesture switch stores
	 * the current time here, and isChick compares against it.
	 */
	public long lastTime;// 手势快速切换的时候,最后一次时间
	/**
	 * From the intent's "orderType" extra; when it equals "1", the bid button stays inactive even
	 * for an order with status "1".
	 */
	String orderType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdetails);
		MyApplication.getInstance().addActivity(this);
		orderManager = OrderManager.get(this);
		
		orderNo = getIntent().getStringExtra("orderNo");
		orderType = getIntent().getStringExtra("orderType");
		
		// widget must run before getdata, because getdata shows loadingRel and widget is what
		// looks it up.
		widget();
		getdata();
	}
	
	/**
	 * 加载详情
	 */
	private void getdata(){
		// The overlay stays visible until GetOrdersInfoTask finishes, whether the load succeeds or
		// fails.
		loadingRel.setVisibility(View.VISIBLE);
		task = new GetOrdersInfoTask();
		task.execute();
	}

	private void widget() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);

		center_but.setText("项目详情");
		Investment_details_Immediately_bid = (LinearLayout) findViewById(R.id.Investment_details_Immediately_bid);
		bid_text = (TextView) findViewById(R.id.bid_text);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		// The bid button gets no listener here; Loding_one attaches one only when the order can be
		// bid on.
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		orderdetails_one_lay = (LinearLayout) findViewById(R.id.orderdetails_one_lay);
		orderdetails_orther_butt = (LinearLayout) findViewById(R.id.orderdetails_orther_butt);
		orderdetails_chick_info = (LinearLayout) findViewById(R.id.orderdetails_chick_info);
		orderdetails_chick_fengkong = (LinearLayout) findViewById(R.id.orderdetails_chick_fengkong);
		orderdetails_chick_toubiao = (LinearLayout) findViewById(R.id.orderdetails_chick_toubiao);

		orderdetails_two_lay = (LinearLayout) findViewById(R.id.orderdetails_two_lay);
		orderdetails_three_lay = (LinearLayout) findViewById(R.id.orderdetails_three_lay);
		orderdetails_four_lay = (LinearLayout) findViewById(R.id.orderdetails_four_lay);
		orderdetails_lod_lay = (LinearLayout) findViewById(R.id.orderdetails_lod_lay);

		orderdetails_text_info = (TextView) findViewById(R.id.orderdetails_text_info);
		orderdetails_text_fengkong = (TextView) findViewById(R.id.orderdetails_text_fengkong);
		orderdetails_text_toubiao = (TextView) findViewById(R.id.orderdetails_text_toubiao);
		orderdetails_one_details_rate = (TextView) findViewById(R.id.orderdetails_one_details_rate);
		orderdetails_one_details_time_limit = (TextView) findViewById(R.id.orderdetails_one_details_time_limit);
		orderdetails_one_details_title = (TextView) findViewById(R.id.orderdetails_one_details_title);
		orderdetails_one_details_type = (TextView) findViewById(R.id.orderdetails_one_details_type);
		orderdetails_one_details_amount_of_investment = (TextView) findViewById(R.id.orderdetails_one_details_amount_of_investment);
		orderdetails_one_details_investment = (TextView) findViewById(R.id.orderdetails_one_details_investment);
		orderdetails_one_details_yitourenshu = (TextView) findViewById(R.id.orderdetails_one_details_yitourenshu);
		orderdetails_one_details_huankuanfangshi = (TextView) findViewById(R.id.orderdetails_one_details_huankuanfangshi);
		orderdetails_one_details_shengyushijian = (TextView) findViewById(R.id.orderdetails_one_details_shengyushijian);
		orderdetails_one_details_hinnt_time = (TextView) findViewById(R.id.orderdetails_one_details_hinnt_time);
		// 第2页
		orderdetails_two_details_Info_title = (TextView) findViewById(R.id.orderdetails_two_details_Info_title);
		orderdetails_two_details_registered_capital = (TextView) findViewById(R.id.orderdetails_two_details_registered_capital);
		orderdetails_two_details_legal_person = (TextView) findViewById(R.id.orderdetails_two_details_legal_person);
		orderdetails_two_details_business_license = (TextView) findViewById(R.id.orderdetails_two_details_business_license);
		orderdetails_two_details_organization_code = (TextView) findViewById(R.id.orderdetails_two_details_organization_code);
		orderdetails_two_details_tax_registration_certificate = (TextView) findViewById(R.id.orderdetails_two_details_tax_registration_certificate);
		orderdetails_two_details_address = (TextView) findViewById(R.id.orderdetails_two_details_address);
		orderdetails_two_details_available_quota = (TextView) findViewById(R.id.orderdetails_two_details_available_quota);
		orderdetails_two_details_already_used_quota = (TextView) findViewById(R.id.orderdetails_two_details_already_used_quota);
		orderdetails_two_details_loan_number = (TextView) findViewById(R.id.orderdetails_two_details_loan_number);
		orderdetails_two_details_number_of_success = (TextView) findViewById(R.id.orderdetails_two_details_number_of_success);
		orderdetails_two_details_late_time = (TextView) findViewById(R.id.orderdetails_two_details_late_time);
		orderdetails_two_details_early_repayment_number = (TextView) findViewById(R.id.orderdetails_two_details_early_repayment_number);
		// 第3页
		orderdetails_three_details_fund_use = (TextView) findViewById(R.id.orderdetails_three_details_fund_use);
		orderdetails_three_details_enterprise_qualification = (TextView) findViewById(R.id.orderdetails_three_details_enterprise_qualification);
		orderdetails_three_details_guarantee_Party_description = (TextView) findViewById(R.id.orderdetails_three_details_guarantee_Party_description);
		// 第4页
		lstv_text = (TextView) findViewById(R.id.orderdetails_four_lstv_text);
		lstv_People = (NoScrollListView) findViewById(R.id.lstv_People);

		orderdetails_chick_info.setOnClickListener(this);
		orderdetails_chick_fengkong.setOnClickListener(this);
		orderdetails_chick_toubiao.setOnClickListener(this);
		orderdetails_lod_lay.setOnClickListener(this);

		orderdetails_Scroll = (SlowScrollView) findViewById(R.id.orderdetails_Scroll);
		// Drag gestures switch blocks through TouchListenerImpl as well as through the tab
		// buttons.
		orderdetails_Scroll.setOnTouchListener(new TouchListenerImpl());
	}

	@Override
	public void onClick(View v) {
		// Every block-switch branch follows the same order: record lastTime, scroll, set the
		// visibility of the four blocks, reset all tabs with buttlod, then highlight the chosen
		// tab and schedule task_Timer. Highlighting before buttlod would be undone by it.
		if (left_but == v) {
			finish();
		} else if (orderdetails_lod_lay == v) {
			// Shows blocks one and two together with the info tab highlighted, the same layout
			// that the scroll-to-top gesture produces.
			lastTime = System.currentTimeMillis();
			orderdetails_Scroll.scrollTo(10, 10);
			orderdetails_orther_butt.setVisibility(View.VISIBLE);
			orderdetails_two_lay.setVisibility(View.VISIBLE);
			orderdetails_one_lay.setVisibility(View.VISIBLE);
			orderdetails_three_lay.setVisibility(View.GONE);
			orderdetails_four_lay.setVisibility(View.GONE);
			buttlod();
			orderdetails_chick_info
					.setBackgroundResource(R.drawable.order_info_jiben_2_bg);
			orderdetails_text_info.setTextColor(Color.parseColor("#ffffff"));
			task_Timer();
		} else if (orderdetails_chick_toubiao == v) {
			lastTime = System.currentTimeMillis();
			// scrollBy followed by scrollTo leaves the position at (10, 10); only the second call
			// decides where it ends.
			orderdetails_Scroll.scrollBy(10, 10);
			orderdetails_Scroll.scrollTo(10, 10);
			orderdetails_orther_butt.setVisibility(View.VISIBLE);
			orderdetails_two_lay.setVisibility(View.GONE);
			orderdetails_one_lay.setVisibility(View.GONE);
			orderdetails_three_lay.setVisibility(View.GONE);
			orderdetails_four_lay.setVisibility(View.VISIBLE);
			buttlod();
			orderdetails_chick_toubiao
					.setBackgroundResource(R.drawable.order_toubiao_2_bg);
			orderdetails_text_toubiao.setTextColor(Color.parseColor("#ffffff"));
			task_Timer();
		} else if (orderdetails_chick_fengkong == v) {
			lastTime = System.currentTimeMillis();
			orderdetails_Scroll.scrollTo(10, 10);
			orderdetails_orther_butt.setVisibility(View.VISIBLE);
			orderdetails_two_lay.setVisibility(View.GONE);
			orderdetails_one_lay.setVisibility(View.GONE);
			orderdetails_three_lay.setVisibility(View.VISIBLE);
			orderdetails_four_lay.setVisibility(View.GONE);
			buttlod();
			orderdetails_chick_fengkong
					.setBackgroundResource(R.drawable.order_info_fengkong_2_bg);
			orderdetails_text_fengkong
					.setTextColor(Color.parseColor("#ffffff"));
			task_Timer();
		} else if (orderdetails_chick_info == v) {
			lastTime = System.currentTimeMillis();
			orderdetails_Scroll.scrollTo(10, 10);
			orderdetails_orther_butt.setVisibility(View.VISIBLE);
			orderdetails_two_lay.setVisibility(View.VISIBLE);
			orderdetails_one_lay.setVisibility(View.GONE);
			orderdetails_three_lay.setVisibility(View.GONE);
			orderdetails_four_lay.setVisibility(View.GONE);
			buttlod();
			orderdetails_chick_info
					.setBackgroundResource(R.drawable.order_info_jiben_2_bg);
			orderdetails_text_info.setTextColor(Color.parseColor("#ffffff"));
			task_Timer();
		} else if (Investment_details_Immediately_bid == v) {// 投标按钮监听
			// 根据UUID 判断是否有权限去投标.
			if (!DiagnosisPreference.getUUIDByPreferenees(this).isEmpty()) {
				// 判断是都通过认证
				if (DiagnosisPreference.getStatusDataByPreferenees(this)
						.equals("1")) {
					// 跳转投标
					Intent intt = new Intent(Orderdetails.this, Bid.class);
					// Reached only when the stored UUID is non-empty and the stored status equals
					// "1". Any other status goes to Authentication, and an empty UUID goes to
					// Registration with login_type "1".
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", mOrder_Info_Result_Json);
					intt.putExtras(bundle);
					// With FLAG_ACTIVITY_CLEAR_TOP, if the target activity already exists in the
					// task, the activities above it are closed and that instance is brought
					// forward.
					intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intt);
					// Every branch finishes this activity after starting the next screen, so it is
					// removed from the back stack.
					finish();
				} else {
					// 跳转去认证
					Intent intt = new Intent(Orderdetails.this,
							Authentication.class);
					intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intt);
					finish();
				}
			} else {
				// 跳转去登陆
				Intent intt = new Intent(Orderdetails.this, Registration.class);
				intt.putExtra("login_type", "1");
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				finish();
			}

		}
	}

	/**
	 * 第1页赋值
	 */
	private void Loding_one() {
		// Called only after the summary load returns errcode "0", so mOrder_Info_Result_Json has
		// been set.
		orderdetails_Scroll.scrollTo(10, 10);
		orderdetails_one_details_rate.setText(mOrder_Info_Result_Json
				.getYearRate() + "%");
		orderdetails_one_details_time_limit.setText(mOrder_Info_Result_Json
				.getDateModel());
		orderdetails_one_details_title.setText(mOrder_Info_Result_Json
				.getOrderName());
		// Codes "1" to "7" map to bid-type labels; any other code shows an empty label.
		String OrderType_key = mOrder_Info_Result_Json.getOrderType();
		String OrderType_Valve = "";
		if (OrderType_key.equals("1")) {
			OrderType_Valve = "担保标";
		} else if (OrderType_key.equals("2")) {
			OrderType_Valve = "抵押标";
		} else if (OrderType_key.equals("3")) {
			OrderType_Valve = "信用标";
		} else if (OrderType_key.equals("4")) {
			OrderType_Valve = "净值标";
		} else if (OrderType_key.equals("5")) {
			OrderType_Valve = "债券转让标";
		} else if (OrderType_key.equals("6")) {
			OrderType_Valve = "免费时代标";
		} else if (OrderType_key.equals("7")) {
			OrderType_Valve = "定向标";
		}
		orderdetails_one_details_type.setText(OrderType_Valve);

		// 已投金额
		DecimalFormat decimalFormat = new DecimalFormat("#0");
		// The invested amount is the total minus the remaining amount, formatted with "#0", which
		// gives no decimals and no grouping. For example, a total of "10000" and a remaining
		// amount of "2500.6" give 7499.4, shown as "7499元". Both values must parse as doubles, or
		// Double.valueOf throws NumberFormatException.
		orderdetails_one_details_amount_of_investment
				.setText(decimalFormat.format(
						Double.valueOf(mOrder_Info_Result_Json
								.getTotalAmount())
								- Double.valueOf(mOrder_Info_Result_Json
										.getLoanRemain())).toString()
						+ "元");
		// 可投金额
		orderdetails_one_details_investment
				.setText(decimalFormat
						.format(Double.valueOf(mOrder_Info_Result_Json
								.getLoanRemain())).toString() + "元");
		// 已投人数
		orderdetails_one_details_yitourenshu.setText(mOrder_Info_Result_Json
				.getTotalInvestor() + "人");
		// 还款方式
		String RepaymentMethod_Key = mOrder_Info_Result_Json
				.getRepaymentMethod();
		// Repayment codes "1" to "4" map to labels (equal principal-and-interest instalments,
		// equal principal, monthly interest with principal at maturity, one payment at the end);
		// any other code shows nothing.
		String RepaymentMethod_Value = "";
		if (RepaymentMethod_Key.equals("1")) {
			RepaymentMethod_Value = "等额本息";
		} else if (RepaymentMethod_Key.equals("2")) {
			RepaymentMethod_Value = "等额本金";
		} else if (RepaymentMethod_Key.equals("3")) {
			RepaymentMethod_Value = "按月付息到期还本";
		} else if (RepaymentMethod_Key.equals("4")) {
			RepaymentMethod_Value = "期末一次性支付本息";
		}
		orderdetails_one_details_huankuanfangshi.setText(RepaymentMethod_Value);

		// 剩余时间
		CountDownTimer timers = new CountDownTimer(
				Long.parseLong(mOrder_Info_Result_Json.getRemainTime()), 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// getRemainTime is parsed as milliseconds, and the timer ticks every second. Each
				// tick splits what is left: 90061000 ms is 90061 s, which gives day 1, hours 25 %
				// 24 = 1, minutes 1501 % 60 = 1 and seconds 1, shown as "1天1时1分1秒".
				long seconds = (millisUntilFinished / 1000) % 60;
				long minutes = ((millisUntilFinished / 1000) / 60) % 60;
				long hours = ((millisUntilFinished / 1000) / 3600) % 24;
				long day = (millisUntilFinished / 1000) / 86400;

				// Status "0" gets the "until bidding opens" label; every other status gets the
				// "time remaining" label.
				if (mOrder_Info_Result_Json.getStatusCode().equals("0")) {
					orderdetails_one_details_hinnt_time.setText("距离开标 ：");
				} else {
					orderdetails_one_details_hinnt_time.setText("剩余时间 ：");
				}
				// 时间显示
				if (mOrder_Info_Result_Json.getStatusCode().equals("0")
						|| mOrder_Info_Result_Json.getStatusCode().equals("1")) {
					// The live countdown is shown only for status "0" or "1"; any other status
					// shows all zeros on every tick.
					orderdetails_one_details_shengyushijian.setText(day + "天"
							+ hours + "时" + minutes + "分" + seconds + "秒");
				} else {
					orderdetails_one_details_shengyushijian.setText("0天0时0分0秒");
				}
			}

			@Override
			public void onFinish() {
				// When the timer runs out, the display is set to zero regardless of status.
				orderdetails_one_details_shengyushijian.setText("0天0时0分0秒");
			}
		};
		// 开始倒计时
		timers.start();
		
		// 状态为1且orderType不为1时才可投标
		if (mOrder_Info_Result_Json.getStatusCode().equals("1")&&!orderType.equals("1")) {
			// Only status "1" with an orderType other than "1" gets a click listener and the
			// clickselector background. The else branch attaches no listener, so onClick never
			// sees taps on the button in that case.
			bid_text.setText(mOrder_Info_Result_Json.getStatusName());
			Investment_details_Immediately_bid
					.setOnClickListener(this);
			Investment_details_Immediately_bid.setBackgroundResource(R.drawable.clickselector);
		} else {
			bid_text.setText(mOrder_Info_Result_Json.getStatusName());
			Investment_details_Immediately_bid
					.setBackgroundResource(R.drawable.textcorner1);
		}
	}
	/**
	 * 第2页面赋值
	 */
	private void Loding_two(OrderDetail_Json_Result orderDetail) {
		// Values are shown as returned, with "元" appended to money fields and "次" to counts;
		// string concatenation turns a null value into the text "null".
		orderdetails_Scroll.scrollTo(10, 10);

		orderdetails_two_details_Info_title.setText(orderDetail
				.getCompanyName());
		orderdetails_two_details_registered_capital.setText(orderDetail
				.getRegisterMoney() + "元");
		orderdetails_two_details_legal_person.setText(orderDetail
				.getCorporation());
		orderdetails_two_details_business_license.setText(orderDetail
				.getBusinessLicence());
		orderdetails_two_details_organization_code.setText(orderDetail
				.getOrganizationCodeCertificate());
		orderdetails_two_details_tax_registration_certificate
				.setText(orderDetail.getTaxRegistrationCertificate());
		orderdetails_two_details_address.setText(orderDetail.getAddress());
		orderdetails_two_details_available_quota.setText(orderDetail
				.getEnterpriseCreditAvailability() + "元");
		orderdetails_two_details_already_used_quota.setText(orderDetail
				.getUsedQuota() + "元");
		orderdetails_two_details_loan_number.setText(orderDetail.getLoanNum()
				+ "次");
		orderdetails_two_details_number_of_success.setText(orderDetail
				.getSuccessNum() + "次");
		orderdetails_two_details_late_time.setText(orderDetail.getOverdueNum()
				+ "次");
		orderdetails_two_details_early_repayment_number.setText(orderDetail
				.getEarlyRepaymentNum() + "次");
	}
	
	/**
	 * 第三页面赋值
	 */
	private void Loding_three(OrderDetail_Json_Result orderDetail) {
		orderdetails_Scroll.scrollTo(10, 10);
		// Each text is rendered from HTML markup with Html.fromHtml; a null field leaves that
		// view's existing text unchanged.
		if (orderDetail.getFundUse() != null)
			orderdetails_three_details_fund_use.setText(Html
					.fromHtml(orderDetail.getFundUse()));
		if (orderDetail.getEnterpriseQualification() != null)
			orderdetails_three_details_enterprise_qualification.setText(Html
					.fromHtml(orderDetail.getEnterpriseQualification()));
		if (orderDetail.getGuaranteePartyDescription() != null)
			orderdetails_three_details_guarantee_Party_description.setText(Html
					.fromHtml(orderDetail.getGuaranteePartyDescription()));
	}
	
	/**
	 * 第四页面赋值
	 */
	private void Loding_four(OrderDetail_Json_Result orderDetail) {
		orderdetails_Scroll.scrollTo(10, 10);
		// Reads the investor list from the field, which GetOrderDetailInfoTask.doInBackground set
		// to the same object that is passed in as orderDetail.
		if (mOrderDetail_Json_Result.getInvestors() != null
				&& mOrderDetail_Json_Result.getInvestors().size() > 0) {
			lstv_text.setVisibility(View.GONE);
			mPeopleAdapter = new Investor_actAdapter(Orderdetails.this,
					mOrderDetail_Json_Result.getInvestors());
			ViewGroup.LayoutParams params = lstv_People.getLayoutParams();
			// The list gets a fixed height of investor count times Utils.dip2px(this, 35); with 4
			// investors, the height is 4 times that value.
			params.height = mOrderDetail_Json_Result.getInvestors().size()
					* Utils.dip2px(Orderdetails.this, 35);
			lstv_People.setLayoutParams(params);
			lstv_People.setAdapter(mPeopleAdapter);
			lstv_People.setSelection(0);
		} else {
			// An empty or missing list shows lstv_text instead, and the list view keeps whatever
			// it held before.
			lstv_text.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 按钮
	 */
	private void buttlod() {
		// Puts all three tabs in their unselected look, with the _1 backgrounds and #FF4400 text;
		// callers then restyle the one selected tab.
		orderdetails_chick_toubiao
				.setBackgroundResource(R.drawable.order_toubiao_1_bg);
		orderdetails_chick_info
				.setBackgroundResource(R.drawable.order_info_jiben_1_bg);
		orderdetails_chick_fengkong
				.setBackgroundResource(R.drawable.order_info_fengkong_1_bg);
		orderdetails_text_info.setTextColor(Color.parseColor("#FF4400"));
		orderdetails_text_fengkong.setTextColor(Color.parseColor("#FF4400"));
		orderdetails_text_toubiao.setTextColor(Color.parseColor("#FF4400"));
	}

	/**
	 * Returns true when less than 1000 ms have passed since lastTime, leaving lastTime unchanged;
	 * otherwise it stores the current time and returns false. For example, with lastTime 5000, a
	 * current time of 5600 gives true, while 6200 gives false and sets lastTime to 6200.
	 */
	public boolean isChick() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastTime < 1000) {
			return true;
		} else {
			lastTime = currentTime;
			return false;
		}
	}

	/**
	 * 定时器
	 */
	private void task_Timer() {
		// The runnable runs on the main thread 500 ms later through the scroll view's message
		// queue and repeats the scroll to (10, 10) after the visibility changes made just before
		// have been laid out. Each quick switch posts a runnable of its own.
		Runnable task = new Runnable() {
			@Override
			public void run() {
				orderdetails_Scroll.scrollBy(10, 10);
				orderdetails_Scroll.scrollTo(10, 10);
			}
		};
		orderdetails_Scroll.postDelayed(task, 500);
	}

	/**
	 * 获取订单详情(第二,三,四,页)
	 */
	private class GetOrderDetailInfoTask extends
			AsyncTask<String, String, OrderDetail_Json_Result> {
		@Override
		protected OrderDetail_Json_Result doInBackground(String... params) {
			// Runs off the main thread; it stores the result in the field before returning, so
			// Loding_four reads the same object.
			mOrderDetail_Json_Result = orderManager
					.getOrderDetailInfo(orderNo);
			return mOrderDetail_Json_Result;
		}

		@Override
		protected void onPostExecute(
				OrderDetail_Json_Result mOrderDetail_Json_Result) {
			// The overlay is hidden first. A null result is reported as a network error with the
			// "网络异常！" toast, and a non-zero errcode shows the server's errmsg instead.
			loadingRel.setVisibility(View.GONE);
			if (mOrderDetail_Json_Result == null) {
				Toast.makeText(Orderdetails.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				// Only errcode "0" fills blocks two to four, and the three fill methods run in
				// that order on the main thread.
				if (mOrderDetail_Json_Result.getErrcode().equals("0")) {
					loadingRel.setVisibility(View.GONE);
					// 加载第二页
					Loding_two(mOrderDetail_Json_Result);
					// 第三页
					Loding_three(mOrderDetail_Json_Result);
					// 加载第四页
					Loding_four(mOrderDetail_Json_Result);
				} else {
					Toast.makeText(Orderdetails.this,
							mOrderDetail_Json_Result.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 获取订单详情(第一块)
	 */
	private class GetOrdersInfoTask extends
			AsyncTask<String, String, Order_Info_Result_Json> {
		@Override
		protected Order_Info_Result_Json doInBackground(String... params) {
			// The result is stored in the field as well as returned, so the onPostExecute
			// parameter of the same name refers to the same object.
			mOrder_Info_Result_Json = orderManager.getOrserInfo(orderNo);
			return mOrder_Info_Result_Json;
		}

		@Override
		protected void onPostExecute(
				final Order_Info_Result_Json mOrder_Info_Result_Json) {
			// The overlay is hidden on every outcome, so the second load in GetOrderDetailInfoTask
			// runs without it showing.
			loadingRel.setVisibility(View.GONE);
			if (mOrder_Info_Result_Json == null) {
				Toast.makeText(Orderdetails.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (mOrder_Info_Result_Json.getErrcode().equals("0")) {
					Loding_one();
					// 加载第二页,三页,四页.
					GetOrderDetailInfoTask task_Detail = new GetOrderDetailInfoTask();
					task_Detail.execute();
				} else {// 接口
					Toast.makeText(Orderdetails.this,
							mOrder_Info_Result_Json.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 手势监听滑动点
	 */
	private class TouchListenerImpl implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Only ACTION_MOVE events are examined, and every path returns false, so the scroll
			// view still handles every event itself.
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int scrollY = view.getScrollY();
				int height = view.getHeight();
				// Measured height of the scroll view's first child; when scrollY plus the view's
				// height equals it, the content is scrolled to its end.
				int scrollViewMeasuredHeight = orderdetails_Scroll
						.getChildAt(0).getMeasuredHeight();
				// This branch needs scrollY 0 and isChick returning true, meaning lastTime is less
				// than 1000 ms old. isChick is called only when scrollY is 0, and when it returns
				// false it moves lastTime to now. The branch shows blocks one and two with the
				// info tab highlighted, as the orderdetails_lod_lay click does.
				if ((scrollY == 0) && isChick()) {
					lastTime = System.currentTimeMillis();
					orderdetails_Scroll.clearFocus();
					orderdetails_Scroll.scrollTo(10, 10);
					orderdetails_one_lay.setVisibility(View.VISIBLE);
					orderdetails_orther_butt.setVisibility(View.VISIBLE);// 底部三个
																			// 按钮布局
					orderdetails_two_lay.setVisibility(View.VISIBLE);
					orderdetails_three_lay.setVisibility(View.GONE);
					orderdetails_four_lay.setVisibility(View.GONE);
					buttlod();
					orderdetails_chick_info
							.setBackgroundResource(R.drawable.order_info_jiben_2_bg);
					orderdetails_text_info.setTextColor(Color
							.parseColor("#ffffff"));
					task_Timer();
				} else if ((scrollY + height == scrollViewMeasuredHeight)
						&& orderdetails_one_lay.getVisibility() == View.VISIBLE
						) {
					// Reached at the end of the content while block one is visible; it hides block
					// one and leaves block two showing with the info tab highlighted.
					lastTime = System.currentTimeMillis();
					// Passing false lets the parent views intercept touch events again.
					orderdetails_Scroll
							.requestDisallowInterceptTouchEvent(false);
					orderdetails_orther_butt.setVisibility(View.VISIBLE);
					orderdetails_two_lay.setVisibility(View.VISIBLE);
					orderdetails_one_lay.setVisibility(View.GONE);
					orderdetails_three_lay.setVisibility(View.GONE);
					orderdetails_four_lay.setVisibility(View.GONE);
					buttlod();
					orderdetails_chick_info
							.setBackgroundResource(R.drawable.order_info_jiben_2_bg);
					orderdetails_text_info.setTextColor(Color
							.parseColor("#ffffff"));
					orderdetails_Scroll
							.clearChildFocus(orderdetails_Scroll);
					task_Timer();
				}
				return false;
			}
			return false;
		}
	}

}
