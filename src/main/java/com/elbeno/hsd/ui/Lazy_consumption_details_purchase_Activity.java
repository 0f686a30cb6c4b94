/*
 * Lets the user confirm buying one package of an item. onCreate reads the item details and the
 * chosen package from the intent, takes the package's invest amount as the price, and starts a
 * background fetch of the default shipping address. widget binds the views, reads the usable
 * balance from preferences and fills the page through loding. Tapping the bid area checks the
 * balance against the price and requires a non-empty shippingAddressId before running the purchase
 * task, which on errcode "0" opens AuthenWebViewLod with the result and closes this screen. The
 * address can be replaced through Receiving_Address_Activity, whose returned address resets
 * shippingAddressId and redraws the consignee rows.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.lazy_consumption.service.Lazy_ConsumptionManager;
import cn.talrolor.android.lazy_consumption.vo.Lazy_consumption_details_Result_Json;
import cn.talrolor.android.lazy_consumption_details_special_combo.vo.Lazy_consumption_details_special_combo_Result_List_Json;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;
import cn.talrolor.android.shippingaddress.service.AddressManager;
import cn.talrolor.android.shippingaddress.vo.AchieveShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;

import cn.bribedor.lazypig.ui.AuthenWebViewLod;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.umeng.socialize.utils.Log;

import java.text.DecimalFormat;

public class Lazy_consumption_details_purchase_Activity extends Activity implements
		View.OnClickListener {
	/**
	 * Result code that onActivityResult ignores; 0 is the value of Activity.RESULT_CANCELED, so
	 * backing out of the address picker changes nothing.
	 */
	public static final int NONE = 0;
	Lazy_ConsumptionManager lazy_ConsumptionManager;
	// 标题
	private TextView center_but;
	private TextView right_but;
	ImageView left_but;
	/**
	 * Usable balance, parsed in widget from the preference string; onClick compares it with Money
	 * before any purchase is sent.
	 */
	Double k_Money = 0.0;
	// 可用余额
	TextView lazy_consumption_details_purchase_avail;
	// 投标按钮
	LinearLayout lazy_consumption_details_purchase_bid;
	TextView lazy_consumption_details_purchase_bid_text;
	// 项目标题
	TextView lazy_consumption_details_purchase_project_name;
	// 剩余额度
	TextView lazy_consumption_details_purchase_residual_amount;
	// 期限
	TextView lazy_consumption_details_purchase_time_limit;
	// 套餐名称
	TextView lazy_consumption_details_purchase_package_name;
	// 套餐份数
	TextView lazy_consumption_details_purchase_package_number;
	int RemainingQuantity = 0;
	/**
	 * Quantity shown in the package-count row; it stays 1, matching the fixed "1" the purchase
	 * task sends.
	 */
	int ChickQuantity = 1;
	// 充值金额
	Double Money = 0.0;
	// 充值金额
	TextView lazy_consumption_details_purchase_deposit_amount;
	// 套利收益
	TextView lazy_consumption_details_purchase_extra_income;
	// 收货人地址
	TextView lazy_consumption_details_purchase_consignee_adrss;
	// 手机号
	TextView lazy_consumption_details_purchase_consignee_phone;
	// 收货人
	TextView lazy_consumption_details_purchase_consignee_name;
	// 有使用地址
	LinearLayout lazy_consumption_details_purchase_adrss_show;
	// 无使用收货地址
	LinearLayout lazy_consumption_details_purchase_adrss_isnull;
	/**
	 * Request code for the address picker; onActivityResult switches on the result code 4009
	 * instead, so the picker has to return 4009 as its result code for the new address to be
	 * applied.
	 */
	private static final int SETDEFLTADRESS = 4009;
	AchieveShippingAddress_Json_Result mAchieveShippingAddress_Json_Result;
	AddressManager mAddressManager;
	// 收获地址布局
	LinearLayout lazy_consumption_details_purchase_adrss_lay;
	RelativeLayout loadingRel;
	RechargeSave_Result_Json rechargeSave_Result_Json;
	Lazy_consumption_details_Result_Json details;
	Lazy_consumption_details_special_combo_Result_List_Json special_combo;
	/**
	 * Empty until an address is loaded by ConsigneeInfo or picked in onActivityResult; the bid
	 * click refuses to purchase while it is null or empty.
	 */
	String shippingAddressId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lazy_consumption_details_purchase);
		 MyApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		lazy_ConsumptionManager = Lazy_ConsumptionManager.get(this);
		mAddressManager=AddressManager.get(this);
		Intent intent = getIntent();
		// Both extras are expected as Serializable objects from the caller; special_combo is used
		// immediately below, so it must be present.
		details = (Lazy_consumption_details_Result_Json) intent
				.getSerializableExtra("details");
		special_combo = (Lazy_consumption_details_special_combo_Result_List_Json) intent
				.getSerializableExtra("special_combo");
		// The invest amount string must parse as a double, e.g. "100.00" gives Money 100.0; a
		// non-numeric value throws here.
		Money = Double.valueOf(special_combo.getInvestAmount());
		// The address request runs while widget binds views; its onPostExecute runs later on the
		// main thread, after onCreate has returned, so the views it touches are already bound.
		AchieveShippingAddressTask task = new AchieveShippingAddressTask();
		task.execute();
		widget();
	}

	/**
	 * 初始化控件
	 */
	public void widget() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("确认获取");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		// 项目标题
		lazy_consumption_details_purchase_project_name = (TextView) findViewById(R.id.lazy_consumption_details_purchase_project_name);
		// 剩余额度
		lazy_consumption_details_purchase_residual_amount = (TextView) findViewById(R.id.lazy_consumption_details_purchase_residual_amount);
		// 期限
		lazy_consumption_details_purchase_time_limit = (TextView) findViewById(R.id.lazy_consumption_details_purchase_time_limit);
		// 可用余额
		lazy_consumption_details_purchase_avail = (TextView) findViewById(R.id.lazy_consumption_details_purchase_avail);
		// 套餐名称
		lazy_consumption_details_purchase_package_name = (TextView) findViewById(R.id.lazy_consumption_details_purchase_package_name);
		// 套餐份数
		lazy_consumption_details_purchase_package_number = (TextView) findViewById(R.id.lazy_consumption_details_purchase_package_number);
		// 充值金额
		lazy_consumption_details_purchase_deposit_amount = (TextView) findViewById(R.id.lazy_consumption_details_purchase_deposit_amount);
		// 投标按钮
		lazy_consumption_details_purchase_bid = (LinearLayout) findViewById(R.id.lazy_consumption_details_purchase_bid);
		lazy_consumption_details_purchase_bid_text = (TextView) findViewById(R.id.lazy_consumption_details_purchase_bid_text);
		// 套利收益
		lazy_consumption_details_purchase_extra_income = (TextView) findViewById(R.id.lazy_consumption_details_purchase_extra_income);
		// 收货人地址
		lazy_consumption_details_purchase_consignee_adrss = (TextView) findViewById(R.id.lazy_consumption_details_purchase_consignee_adrss);
		// 手机号
		lazy_consumption_details_purchase_consignee_phone = (TextView) findViewById(R.id.lazy_consumption_details_purchase_consignee_phone);
		// 收货人
		lazy_consumption_details_purchase_consignee_name = (TextView) findViewById(R.id.lazy_consumption_details_purchase_consignee_name);
		// 有使用地址
		lazy_consumption_details_purchase_adrss_show = (LinearLayout) findViewById(R.id.lazy_consumption_details_purchase_adrss_show);
		// 无使用收货地址
		lazy_consumption_details_purchase_adrss_isnull = (LinearLayout) findViewById(R.id.lazy_consumption_details_purchase_adrss_isnull);
		// 更改收货地址跳转
		lazy_consumption_details_purchase_adrss_lay = (LinearLayout) findViewById(R.id.lazy_consumption_details_purchase_adrss_lay);
		lazy_consumption_details_purchase_adrss_lay.setOnClickListener(this);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		lazy_consumption_details_purchase_bid.setOnClickListener(this);
		// The balance is stored as a string; it is trimmed and parsed, so a non-numeric preference
		// value throws NumberFormatException.
		k_Money = Double.valueOf(DiagnosisPreference
				.getUsageMoneyDataByPreferenees(Lazy_consumption_details_purchase_Activity.this)
				.trim());
		// loding has to run after the views are found and k_Money is set, since it reads both.
		loding();
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (right_but == v) {

		} else if (lazy_consumption_details_purchase_bid == v) {
			// Equal amounts pass; e.g. a balance of 50.0 against a price of 100.0 shows the
			// insufficient-balance toast and nothing is sent.
			if (k_Money >= Money) {
				// Without an address id the purchase is not sent and the user is asked to add a
				// shipping address.
				if (shippingAddressId != null && !"".equals(shippingAddressId)) {
					getDetails_purchaseTask task = new getDetails_purchaseTask();
					task.execute();
				} else {
					Toast.makeText(
							Lazy_consumption_details_purchase_Activity.this,
							"请添加收货地址", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(
						Lazy_consumption_details_purchase_Activity.this,
						"您的账户余额不足本次消费", Toast.LENGTH_LONG).show();
			}
		} else if (lazy_consumption_details_purchase_bid == v) {
			Intent inte = new Intent(
					Lazy_consumption_details_purchase_Activity.this,
					AuthenWebViewLod.class);
			inte.putExtra("title", "立即投标");
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("mRechargeSave_Result_Json",
					rechargeSave_Result_Json);
			inte.putExtras(mBundle);
			startActivity(inte);
			finish();
		} else if (lazy_consumption_details_purchase_adrss_lay == v) {
			// Jumptype "1" is passed to the address screen; the selected address comes back
			// through onActivityResult.
			Intent inten = new Intent(
					Lazy_consumption_details_purchase_Activity.this,
					Receiving_Address_Activity.class);
			inten.putExtra("Jumptype", "1");
			inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(inten, SETDEFLTADRESS);
		}
	}

	/**
	 * Fills every text row from details, special_combo and k_Money. The balance is formatted to
	 * two decimals and then passed through Utils.subZeroAndDot, e.g. 12.5 becomes "12.50" before
	 * that call; amounts are wrapped in nested big tags so Html.fromHtml renders them enlarged.
	 */
	public void loding() {
		// 保留两位小数
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		// 项目标题
		lazy_consumption_details_purchase_project_name.setText(details
				.getItemName());
		// 剩余额度
		lazy_consumption_details_purchase_residual_amount.setText(special_combo
				.getRemainingQuantity());
		// 期限
		lazy_consumption_details_purchase_time_limit.setText(special_combo
				.getDateModel());
		// 套餐名称
		lazy_consumption_details_purchase_package_name.setText(special_combo
				.getName());
		// 套餐份数
		lazy_consumption_details_purchase_package_number.setText(ChickQuantity
				+ "份");
		// 充值金额
		lazy_consumption_details_purchase_deposit_amount.setText(Html
				.fromHtml("¥</font><big><big><font>"
						+ special_combo.getInvestAmount() + "</font></big></big>"));
		// 套利收益
		lazy_consumption_details_purchase_extra_income.setText(special_combo.getTotalIncome());
		// 可用余额
		lazy_consumption_details_purchase_avail.setText(Html
				.fromHtml("¥</font><big><big><font>"
						+ Utils.subZeroAndDot(decimalFormat.format(k_Money)
								.toString()) + "</font></big></big>"));
	}

	/**
	 * 绑定收货人信息
	 * 
	 */
	private void ConsigneeInfo(
			AchieveShippingAddress_Json_Result mAchieveShippingAddress_Json_Result) {
		// Stores the address id first so the bid check uses it. An empty id shows the no-address
		// layout and hides the consignee rows; otherwise district separators "、" become two
		// spaces, e.g. "A、B" becomes "A  B", followed by two spaces and the street address.
		shippingAddressId = mAchieveShippingAddress_Json_Result
				.getShippingAddressId();
		if (shippingAddressId == null || "".equals(shippingAddressId)) {
			lazy_consumption_details_purchase_adrss_isnull
					.setVisibility(View.VISIBLE);
			lazy_consumption_details_purchase_adrss_show
					.setVisibility(View.GONE);
		} else {
			lazy_consumption_details_purchase_adrss_isnull
					.setVisibility(View.GONE);
			lazy_consumption_details_purchase_adrss_show
					.setVisibility(View.VISIBLE);
			lazy_consumption_details_purchase_consignee_adrss
					.setText(mAchieveShippingAddress_Json_Result
							.getDistrict().replaceAll("、", "  ")
							+ "  "
							+ mAchieveShippingAddress_Json_Result
									.getAddress());
			lazy_consumption_details_purchase_consignee_phone
					.setText(mAchieveShippingAddress_Json_Result
							.getLinkMobile());
			lazy_consumption_details_purchase_consignee_name
					.setText(mAchieveShippingAddress_Json_Result
							.getContactPerson());
		}
	}

	/**
	 * 提交购买任务
	 * 
	 */
	private class getDetails_purchaseTask extends
			AsyncTask<String, String, RechargeSave_Result_Json> {

		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {
			// Sends Money as a string, e.g. 100.0 becomes "100.0", with the package's item type
			// id, a quantity of "1" and the current address id; the result is also kept in the
			// field.
			rechargeSave_Result_Json = lazy_ConsumptionManager
					.Lazy_Consumption_Purchase(Money + "", special_combo
							.getItemTypeId()
							+ "", "1", shippingAddressId);
			return rechargeSave_Result_Json;
		}

		@Override
		protected void onPostExecute(
				RechargeSave_Result_Json rechargeSave_Result_Json) {
			// The loading overlay is hidden whatever the outcome; a null result is reported as a
			// network error.
			loadingRel.setVisibility(View.GONE);
			if (rechargeSave_Result_Json == null) {
				Toast.makeText(Lazy_consumption_details_purchase_Activity.this,
						"网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				// Errcode "0" means success: the whole result goes as a Serializable extra to
				// AuthenWebViewLod with CLEAR_TOP and this screen finishes; any other code shows
				// the server's message and keeps the user here.
				if (rechargeSave_Result_Json.getErrcode().equals("0")) {
					Intent inte = new Intent(
							Lazy_consumption_details_purchase_Activity.this,
							AuthenWebViewLod.class);
					inte.putExtra("title", "立即投标");
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("mRechargeSave_Result_Json",
							rechargeSave_Result_Json);
					inte.putExtras(mBundle);
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(inte);
					finish();
				} else {
					Toast.makeText(
							Lazy_consumption_details_purchase_Activity.this,
							rechargeSave_Result_Json.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 获取默认收货地址信息
	 * 
	 */
	private class AchieveShippingAddressTask extends
			AsyncTask<String, String, AchieveShippingAddress_Json_Result> {

		@Override
		protected AchieveShippingAddress_Json_Result doInBackground(
				String... params) {
			// The result is kept in the field as well as returned; onPostExecute works on its
			// parameter.
			mAchieveShippingAddress_Json_Result = mAddressManager
					.getDefaultShippingAddress();
			return mAchieveShippingAddress_Json_Result;
		}

		@Override
		protected void onPostExecute(
				AchieveShippingAddress_Json_Result mAchieveShippingAddress_Json_Result) {
			loadingRel.setVisibility(View.GONE);
			// A null result means the request failed and is shown as a network error; a non-zero
			// errcode shows the server's message and leaves the no-address state unchanged.
			if (mAchieveShippingAddress_Json_Result == null) {
				Toast.makeText(Lazy_consumption_details_purchase_Activity.this,
						"网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (mAchieveShippingAddress_Json_Result.getErrcode()
						.equals("0")) {
					ConsigneeInfo(mAchieveShippingAddress_Json_Result);
				} else {
					Toast.makeText(
							Lazy_consumption_details_purchase_Activity.this,
							mAchieveShippingAddress_Json_Result.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled return (0) skips all handling, including the call to super.onActivityResult.
		if (resultCode != NONE) {
			switch (resultCode) {
			case 4009:
				// On result code 4009 the intent is expected to carry the chosen address as
				// Serializable "Address_Json"; the rows are then redrawn the same way as in
				// ConsigneeInfo.
				ShippingAddress_Json Address_Json = (ShippingAddress_Json) data.getSerializableExtra("Address_Json");
				Log.e("contactPerson", "contactPerson-->4009");
				if (Address_Json != null) {
					Log.e("contactPerson", "contactPerson-->"+Address_Json.getContactPerson());
					// Replacing the id here is what lets the next bid click send the newly chosen
					// address.
					shippingAddressId = Address_Json.getShippingAddressId();
					if (shippingAddressId == null || "".equals(shippingAddressId)) {
						lazy_consumption_details_purchase_adrss_isnull.setVisibility(View.VISIBLE);
						lazy_consumption_details_purchase_adrss_show.setVisibility(View.GONE);
					}else {
						lazy_consumption_details_purchase_adrss_isnull.setVisibility(View.GONE);
						lazy_consumption_details_purchase_adrss_show.setVisibility(View.VISIBLE);
						lazy_consumption_details_purchase_consignee_adrss
						.setText(Address_Json.getDistrict().replaceAll("、", "  ")+"  "+Address_Json.getAddress());
						lazy_consumption_details_purchase_consignee_phone
						.setText(Address_Json.getLinkMobile());
						lazy_consumption_details_purchase_consignee_name
						.setText(Address_Json.getContactPerson());
					}
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
