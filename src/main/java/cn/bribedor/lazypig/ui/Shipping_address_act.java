/*
 * An Android screen for adding a shipping address, or for editing or deleting one passed in
 * through the intent. onCreate reads the extras Jumptype, Address_Json and Jumpdata, then intt
 * binds the views and fills the form; Jumptype "1" means edit mode. Tapping the region row opens
 * three linked wheels (province, city, district), and their choice is written to the region text.
 * Save checks the four fields and runs EditShippingAddressTask, which sends them with flag to
 * AddressManager. Delete asks for confirmation, then SetDefltAddressTask calls deleteAddress; both
 * tasks close the screen when errcode is "0".
 */
package cn.bribedor.lazypig.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import cn.bribedor.lazypig.uitil.wheel.widget.BaseActivity;
import cn.bribedor.lazypig.uitil.wheel.widget.OnWheelChangedListener;
import cn.bribedor.lazypig.uitil.wheel.widget.WheelView;
import cn.bribedor.lazypig.uitil.wheel.widget.adapters.ArrayWheelAdapter;
import cn.bribedor.lazypig.uitil.widget.SwitchButton;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.shippingaddress.service.AddressManager;
import com.bribedor.lazypig.cn.shippingaddress.vo.EditShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;

public class Shipping_address_act extends BaseActivity implements
		OnClickListener, OnWheelChangedListener {

	/**
	 * The three wheels form a chain: a province change reloads the cities, and a city change
	 * reloads the districts.
	 */
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private Button mBtnConfirm;
	LinearLayout shipping_address_lay;
	private TextView center_but, right_but;
	ImageView left_but;
	EditText shipping_address_name, shipping_address_phone,
			shipping_address_detailed;
	private TextView shipping_address_provinces;
	LinearLayout shipping_address_chick, shipping_address_setDeflt;
	/**
	 * Assigned only when Jumptype is "1"; the edit prefill, the saved id and the delete call all
	 * read it.
	 */
	ShippingAddress_Json Address_Json;
	String Jumptype = "";
	/**
	 * Holds "1" when the address is to be the default and "0" otherwise; it is passed as the last
	 * argument of editDefaultShippingAddress.
	 */
	String flag = "0";
	SwitchButton open;
	String Jumpdata = "";
	/**
	 * onClick fills these on the UI thread and EditShippingAddressTask reads them in the
	 * background; shippingAddressId stays null unless edit mode sets it.
	 */
	String contactPerson, linkMobile, district,adderss, shippingAddressId;
	AddressManager mAddressManager;
	/**
	 * Holds the latest result from whichever task ran last.
	 */
	EditShippingAddress_Json_Result mEditShippingAddress_Json_Result;
	private Button btn_setdeflt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_address);
		MyApplication.getInstance().addActivity(this);
		mAddressManager = AddressManager.get(this);
		// Both extras must be read before intt, because intt branches on Jumptype and Jumpdata.
		Jumptype = getIntent().getStringExtra("Jumptype");
		if (Jumptype.equals("1")) {
			Address_Json = (ShippingAddress_Json) getIntent()
					.getSerializableExtra("Address_Json");
		}
		Jumpdata = getIntent().getStringExtra("Jumpdata");
		intt();
	}

	/**
	 * Registers this activity as the change listener so that onChanged can run the cascade between
	 * the wheels.
	 */
	private void setUpListener() {
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
		// 添加change事件
		mViewDistrict.addChangingListener(this);
		// 添加onclick事件
		mBtnConfirm.setOnClickListener(this);
	}

	/**
	 * Loads the province list and shows seven rows on each wheel; updateCities already calls
	 * updateAreas, so the district wheel is rebuilt twice here.
	 */
	private void setUpData() {
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}

	/**
	 * Each branch rewrites the region text as province、city、district, so the text tracks the
	 * wheels live.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {
			updateCities();
			shipping_address_provinces.setText(new StringBuilder()
					.append(mCurrentProviceName).append("、")
					.append(mCurrentCityName).append("、")
					.append(mCurrentDistrictName).toString());
		} else if (wheel == mViewCity) {
			updateAreas();
			shipping_address_provinces.setText(new StringBuilder()
					.append(mCurrentProviceName).append("、")
					.append(mCurrentCityName).append("、")
					.append(mCurrentDistrictName).toString());
		} else if (wheel == mViewDistrict) {
			// The district is looked up by index in the current city's list; for a list
			// {"A","B","C"} and newValue 2, the district becomes "C".
			mCurrentDistrictName = mDistrictDatasMap
					.get(mCurrentCityName)[newValue];
			mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
			shipping_address_provinces.setText(new StringBuilder()
					.append(mCurrentProviceName).append("、")
					.append(mCurrentCityName).append("、")
					.append(mCurrentDistrictName).toString());
		}
	}

	/**
	 * Depends on mCurrentProviceName already being set; it reads the city by its wheel index,
	 * resets the district to the first entry and the district wheel to position 0.
	 */
	private void updateAreas() {
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		mCurrentDistrictName = mDistrictDatasMap
				.get(mCurrentCityName)[0];

		String[] areas = mDistrictDatasMap.get(mCurrentCityName);

		// A city with no district list gets a wheel with one empty row.
		if (areas == null) {
			areas = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		mViewDistrict.setCurrentItem(0);
	}

	/**
	 * Resets the city wheel to its first row and then refreshes the districts, so all three names
	 * stay consistent after a province change.
	 */
	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	private void showSelectedResult() {
		shipping_address_provinces.setText(new StringBuilder()
				.append(mCurrentProviceName).append("、")
				.append(mCurrentCityName).append("、")
				.append(mCurrentDistrictName).toString());
	}

	/**
	 * Binds the title bar, form and wheel views, then sets the default switch and flag from
	 * Jumpdata and, in edit mode, from Address_Json.
	 */
	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		right_but.setVisibility(View.VISIBLE);
		right_but.setText("保存");
		center_but.setText("添加收货地址");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		shipping_address_name = (EditText) findViewById(R.id.shipping_address_name);
		shipping_address_phone = (EditText) findViewById(R.id.shipping_address_phone);
		shipping_address_detailed = (EditText) findViewById(R.id.shipping_address_detailed);
		shipping_address_provinces = (TextView) findViewById(R.id.shipping_address_provinces);
		shipping_address_lay = (LinearLayout) findViewById(R.id.shipping_address_lay);
		shipping_address_lay.setOnClickListener(this);
		shipping_address_chick = (LinearLayout) findViewById(R.id.shipping_address_chick);
		// 省市区滚轮控件
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mViewDistrict = (WheelView) findViewById(R.id.id_district);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
		shipping_address_setDeflt=(LinearLayout) findViewById(R.id.shipping_address_setDeflt);
		//删除地址的按钮
		btn_setdeflt=(Button) findViewById(R.id.btn_setdeflt);
		btn_setdeflt.setOnClickListener(this);
		open = (SwitchButton) findViewById(R.id.open);
		// Jumpdata "0" forces the address to be the default: the switch is on, flag is "1", and
		// the user cannot toggle it.
		if (Jumpdata.equals("0")) {
			open.setChecked(true);
			flag = "1";
			open.setClickable(false);
		}
		// In edit mode, the region text shows the stored district string until the user picks a
		// new region on the wheels.
		if (Jumptype.equals("1")) {
			center_but.setText("编辑收货地址");
			shipping_address_setDeflt.setVisibility(View.VISIBLE);
			shipping_address_name.setText(Address_Json.getTrueName());
			shipping_address_phone.setText(Address_Json.getMobile());
			shipping_address_detailed.setText(Address_Json.getAddress());
			shipping_address_provinces.setText(Address_Json.getDistrict());
			// Jumpdata "2" locks the switch but keeps the address's stored default state.
			if (Jumpdata.equals("2")) {
				open.setClickable(false);
			}
			if (Address_Json.getIsChosed().equals("1")) {
				open.setChecked(true);
				flag = "1";
			} else {
				open.setChecked(false);
				flag = "0";
			}
		} else {
			shipping_address_setDeflt.setVisibility(View.GONE);
		}
		// The listener is attached after the setChecked calls above, so those calls do not pass
		// through it and flag is set directly instead.
		open.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					flag = "1";// 默认
				} else {
					flag = "0";// 不默认
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (right_but == v) {
			// Ignores a tap that comes too soon after the last one, so one tap cannot start two
			// saves.
			if (Utils.isFastDoubleChick()) {
				return;
			}
			contactPerson = shipping_address_name.getText().toString().trim();
			linkMobile = shipping_address_phone.getText().toString().trim();
			district = shipping_address_provinces.getText().toString().trim();
			 adderss = shipping_address_detailed.getText()
					.toString().trim();
			// Fields are checked in this order: name, phone, detailed address, region; the first
			// empty one shows a toast and nothing is sent.
			if (contactPerson.isEmpty()) {
				Toast.makeText(Shipping_address_act.this, "请填写收货人！",
						Toast.LENGTH_SHORT).show();
			} else if (linkMobile.isEmpty()) {
				Toast.makeText(Shipping_address_act.this, "请填写联系电话！",
						Toast.LENGTH_SHORT).show();
			} else if (adderss.isEmpty()) {
				Toast.makeText(Shipping_address_act.this, "请填写收货详细地址！",
						Toast.LENGTH_SHORT).show();
			} else if (district.isEmpty()) {
				Toast.makeText(Shipping_address_act.this, "请填写收货人区域！",
						Toast.LENGTH_SHORT).show();
			} else {
				// The keyboard is hidden using the token of the view that currently has focus.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				EditShippingAddressTask task = new EditShippingAddressTask();
				task.execute();
			}

		} else if (shipping_address_lay == v) {
			// Opening the picker hides the default row and reruns the wheel setup, so the wheels
			// start again at the first province.
			shipping_address_setDeflt.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			shipping_address_chick.setVisibility(View.VISIBLE);
			setUpListener();
			setUpData();
		} else if (mBtnConfirm == v) {
			// Copies the wheel choice into the region text and closes the picker.
			showSelectedResult();
			shipping_address_chick.setVisibility(View.GONE);
		}
		else if(btn_setdeflt==v){
			if (Utils.isFastDoubleChick()) {
				return;
			}
			showExitGameAlert();
		}
	}

	private class EditShippingAddressTask
			extends
			AsyncTask<String, String, EditShippingAddress_Json_Result> {
		@Override
		protected EditShippingAddress_Json_Result doInBackground(
				String... params) {

			// A new address has no id, so shippingAddressId stays null and is sent as null.
			if (Jumptype.equals("1")) {
				shippingAddressId = Address_Json.getShippingAddressId();
			}
			mEditShippingAddress_Json_Result = mAddressManager
					.editDefaultShippingAddress(shippingAddressId,
							contactPerson, linkMobile, adderss, district, flag);
			return mEditShippingAddress_Json_Result;
		}

		@Override
		protected void onPostExecute(
				EditShippingAddress_Json_Result mEditShippingAddress_Json_Result) {
			// A null result is shown as a network error; errcode "0" shows success and closes the
			// screen; any other code shows the server's errmsg.
			if (mEditShippingAddress_Json_Result == null) {
				Toast.makeText(Shipping_address_act.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (mEditShippingAddress_Json_Result.getErrcode()
					.equals("0")) {
				Toast.makeText(Shipping_address_act.this, "操作成功",
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(Shipping_address_act.this,
						mEditShippingAddress_Json_Result.getErrmsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Builds a confirmation dialog from R.layout.exit and shows it before it looks up the buttons;
	 * cancel closes it, and ok starts the delete task.
	 */
	private void showExitGameAlert() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		LayoutInflater inflater =(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				LinearLayout layout=(LinearLayout)inflater.inflate(R.layout.exit, null);
		dlg.setView(layout);
		dlg.show();
		TextView Exit_Content=(TextView) layout.findViewById(R.id.exit_Content);
		Exit_Content.setText("您确定删除该地址信息？");
		// 取消按钮关闭对话框
		TextView Confirmation = (TextView) layout.findViewById(R.id.exit_quxiao);
		Confirmation.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		TextView ok = (TextView) layout.findViewById(R.id.exit_ok);
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SetDefltAddressTask setDefltAddressTask=new SetDefltAddressTask();
				setDefltAddressTask.execute();
			}
		});
	}
	/**
	 * Deletes the address by the id in Address_Json and handles the result the same way
	 * EditShippingAddressTask does.
	 */
	private class SetDefltAddressTask
	extends
	AsyncTask<String, String, EditShippingAddress_Json_Result> {
@Override
protected EditShippingAddress_Json_Result doInBackground(
		String... params) {
	mEditShippingAddress_Json_Result = mAddressManager
					.deleteAddress(Address_Json.getShippingAddressId());
	
	return mEditShippingAddress_Json_Result;
}

@Override
protected void onPostExecute(
		EditShippingAddress_Json_Result mEditShippingAddress_Json_Result) {
	if (mEditShippingAddress_Json_Result == null) {
		Toast.makeText(Shipping_address_act.this, "网络异常！",
				Toast.LENGTH_SHORT).show();
		return;
	} else if (mEditShippingAddress_Json_Result.getErrcode()
			.equals("0")) {
		Toast.makeText(Shipping_address_act.this, "操作成功",
				Toast.LENGTH_SHORT).show();
		finish();
	} else {
		Toast.makeText(Shipping_address_act.this,
				mEditShippingAddress_Json_Result.getErrmsg(),
				Toast.LENGTH_SHORT).show();
	}
}
}
}
