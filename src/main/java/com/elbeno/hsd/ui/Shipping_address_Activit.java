/*
 * Shows a form for adding or editing a shipping address, with three linked wheel pickers for
 * province, city and district, and sends the result to AddressManager on background tasks.
 * onCreate reads Jumptype from the intent. When it is "1", the passed ShippingAddress_Json fills
 * the form, the title changes and a set-default row appears. Changing the province wheel calls
 * updateCities, which resets the city wheel and then calls updateAreas, so each change cascades
 * down to the lower wheels. Save checks that the four fields are filled, then
 * EditShippingAddressTask submits them, and either task closes the screen when errcode is "0".
 */
package com.elbeno.hsd.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.shippingaddress.service.AddressManager;
import com.bribedor.lazypig.cn.shippingaddress.vo.EditShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;

import com.elbeno.hsd.R;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.wheel.widget.BaseActivity;
import cn.bribedor.lazypig.uitil.wheel.widget.OnWheelChangedListener;
import cn.bribedor.lazypig.uitil.wheel.widget.WheelView;
import cn.bribedor.lazypig.uitil.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * The activity listens for both clicks and wheel changes, so onClick and onChanged dispatch by
 * comparing the event source against the stored view fields.
 */
public class Shipping_address_Activit extends BaseActivity implements OnClickListener,OnWheelChangedListener {
    private TextView center_but;   //标题
    ImageView left_but;  //左边按钮
    private TextView right_but;  //右边　按钮
    private Button btn_setdeflt;
    private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	/**
	 * The value "1" selects edit mode; any other value is handled as adding a new address.
	 */
	String Jumptype="";
	EditShippingAddress_Json_Result mEditShippingAddress_Json_Result;
	AddressManager mAddressManager;
	LinearLayout shipping_address_chick,shipping_address_lay,shipping_address_setDeflt;
	EditText shipping_address_name,shipping_address_phone,shipping_address_detailed;
	private Button mBtnConfirm;
    private TextView shipping_address_provinces;
    /**
     * Trimmed form values, captured in onClick before a task starts; doInBackground reads these
     * fields rather than the views.
     */
    String contactPerson,linkMobile,district,adderss;
    ShippingAddress_Json Address_Json ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_address);
		MyApplication.getInstance().addActivity(this);
		mAddressManager = AddressManager.get(this);
		// Address_Json is read only in edit mode, and intt relies on it being set when Jumptype is
		// "1", so this must run before intt.
		Jumptype=getIntent().getStringExtra("Jumptype");
		if(Jumptype.equals("1")){
			Address_Json=(ShippingAddress_Json)getIntent().getSerializableExtra("Address_Json");
		}
		intt();
	}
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
		 * The province adapter is set before updateCities, because updateCities reads the province
		 * wheel's current item to pick the city list.
		 */
		private void setUpData() {
			initProvinceDatas();
			mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
			// 设置可见条目数量
			mViewProvince.setVisibleItems(7);
			mViewCity.setVisibleItems(7);
			mViewDistrict.setVisibleItems(7);
			updateCities();
			updateAreas();
		}
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// The province and city wheels rebuild the wheels below them before the label is
			// refreshed, so the label shows names already reset to each list's first entry.
			if (wheel == mViewProvince) {
				updateCities();
				shipping_address_provinces.setText(mCurrentProviceName + "、" + mCurrentCityName + "、"
						+ mCurrentDistrictName);
			} else if (wheel == mViewCity) {
				updateAreas();
				shipping_address_provinces.setText(mCurrentProviceName + "、" + mCurrentCityName + "、"
						+ mCurrentDistrictName);
			} else if (wheel == mViewDistrict) {
				// The district name is taken by index from the current city's array, and the zip
				// code is then looked up by that name; picking index 2 gives
				// mDistrictDatasMap.get(city)[2].
				mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
				mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
				shipping_address_provinces.setText(mCurrentProviceName + "、" + mCurrentCityName + "、"
						+ mCurrentDistrictName);
			}
		}
		/**
		 * 根据当前的市，更新区WheelView的信息
		 */
		private void updateAreas() {
			// The city name comes from the current province's city array at the city wheel's
			// position, and the district resets to the first entry, matching setCurrentItem(0)
			// below.
			int pCurrent = mViewCity.getCurrentItem();
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
			String[] areas = mDistrictDatasMap.get(mCurrentCityName);

			// A single empty entry keeps the district wheel supplied with an adapter when the city
			// has no district list.
			if (areas == null) {
				areas = new String[] { "" };
			}
			mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
			mViewDistrict.setCurrentItem(0);
		}
		/**
		 * 根据当前的省，更新市WheelView的信息
		 */
		private void updateCities() {
			// The province name is resolved from mProvinceDatas by wheel position, and it keys the
			// city lookup that follows.
			int pCurrent = mViewProvince.getCurrentItem();
			mCurrentProviceName = mProvinceDatas[pCurrent];
			String[] cities = mCitisDatasMap.get(mCurrentProviceName);
			if (cities == null) {
				cities = new String[] { "" };
			}
			mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
			// The city wheel is reset to 0 before updateAreas, so updateAreas reads index 0
			// instead of a position carried over from the previous province's list.
			mViewCity.setCurrentItem(0);
			updateAreas();
		}
		
		/**
		 * Uses the same "、"-separated format as onChanged, so the label looks alike whether it was
		 * set live or on confirm.
		 */
		private void showSelectedResult() {
			shipping_address_provinces.setText(mCurrentProviceName + "、" + mCurrentCityName + "、"
					+ mCurrentDistrictName );
		}
	
	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView)findViewById(R.id.right_but);
		right_but.setVisibility(View.VISIBLE);
		right_but.setText("保存");
		center_but.setText("添加收货地址");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		shipping_address_name = (EditText)findViewById(R.id.shipping_address_name);
		shipping_address_phone = (EditText)findViewById(R.id.shipping_address_phone);
		shipping_address_detailed = (EditText)findViewById(R.id.shipping_address_detailed);
		shipping_address_provinces = (TextView)findViewById(R.id.shipping_address_provinces);
		shipping_address_lay = (LinearLayout)findViewById(R.id.shipping_address_lay);
		shipping_address_lay.setOnClickListener(this);
		shipping_address_chick = (LinearLayout)findViewById(R.id.shipping_address_chick);
		
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mViewDistrict = (WheelView) findViewById(R.id.id_district);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
		
		shipping_address_setDeflt = (LinearLayout)findViewById(R.id.shipping_address_setDeflt);
		btn_setdeflt=(Button)findViewById(R.id.btn_setdeflt);
		btn_setdeflt.setOnClickListener(this);
		btn_setdeflt.setText("设为默认地址");
		((View) findViewById(R.id.open).getParent()).setVisibility(View.GONE);
		
		// In edit mode the region label takes the stored district string, so saving without
		// opening the wheels submits the stored value unchanged.
		if(Jumptype.equals("1")){
			center_but.setText("编辑收货地址");
			shipping_address_setDeflt.setVisibility(View.VISIBLE);
			shipping_address_name.setText(Address_Json.getContactPerson());
			shipping_address_phone.setText(Address_Json.getLinkMobile());
			shipping_address_detailed.setText(Address_Json.getAddress());
			shipping_address_provinces.setText(Address_Json.getDistrict());
		}else{
			shipping_address_setDeflt.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		if(left_but==v){
			this.finish();
		}else if(right_but==v){
			  contactPerson = shipping_address_name.getText().toString().trim();
			  linkMobile= shipping_address_phone.getText().toString().trim();
			  district = shipping_address_provinces.getText().toString().trim();
			  adderss = shipping_address_detailed.getText().toString().trim();
			  // A blank field in any of the four blocks submission. The region label counts as a
			  // field, so a region must be chosen or prefilled.
			  if(contactPerson.isEmpty()||linkMobile.isEmpty()||adderss.isEmpty()||district.isEmpty()){
				  Toast.makeText(this, "以上信息不可为空！", Toast.LENGTH_SHORT).show();
			  }else{
				  //隐藏虚拟键盘
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				  // The soft keyboard is hidden using the focused view's window token before the
				  // save request starts.
				  EditShippingAddressTask task = new EditShippingAddressTask();
				  task.execute();
			  }
		}else if(shipping_address_lay==v){//选择地址
			// Opening the picker hides the set-default row and shows the wheel panel; listeners
			// and wheel data are set up again on each tap.
			shipping_address_setDeflt.setVisibility(View.GONE);
			//隐藏虚拟键盘
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			shipping_address_chick.setVisibility(View.VISIBLE);
			setUpListener();
			setUpData();
		}else if(mBtnConfirm==v){
			// Confirm copies the current wheel names into the label and closes the panel; only
			// then does the label hold the chosen region.
			showSelectedResult();
			shipping_address_chick.setVisibility(View.GONE);
		}else if(btn_setdeflt==v){
			SetDefltAddressTask setDefltAddressTask = new SetDefltAddressTask();
			setDefltAddressTask.execute();
		}
		
	}
	/**
	 * Assigned only in edit mode inside EditShippingAddressTask; otherwise it keeps its earlier
	 * value, which is null on a new activity.
	 */
	String shippingAddressId;
	/**
	 * Fixed flag value sent with every set-default request.
	 */
	String flag="1";
	//保存收货地址接口
		private class EditShippingAddressTask extends
		AsyncTask<String, String, EditShippingAddress_Json_Result> {

			@Override
			protected EditShippingAddress_Json_Result doInBackground(String... params) {
				if(Jumptype.equals("1")){
					shippingAddressId   = Address_Json.getShippingAddressId();
				}
				// The same manager call handles both adding and editing; the two differ only in
				// whether shippingAddressId was filled above.
				mEditShippingAddress_Json_Result = mAddressManager.editDefaultShippingAddress(shippingAddressId, contactPerson, linkMobile, adderss, district);
				return mEditShippingAddress_Json_Result;
			}

			@Override
			protected void onPostExecute(EditShippingAddress_Json_Result result) {
				// A null result is reported as a network error. An errcode of "0" reports success
				// and closes the screen, and any other errcode shows the server's errmsg.
				if (result == null) {
					Toast.makeText(Shipping_address_Activit.this, "网络异常！", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (result.getErrcode().equals("0")) {
						Toast.makeText(Shipping_address_Activit.this, "操作成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(Shipping_address_Activit.this, result.getErrmsg(), Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		}
		private class SetDefltAddressTask extends
		AsyncTask<String, String, EditShippingAddress_Json_Result> {

			@Override
			protected EditShippingAddress_Json_Result doInBackground(String... params) {
				// Uses the id from the passed Address_Json; the button that starts this task is
				// shown only in edit mode.
				mEditShippingAddress_Json_Result = mAddressManager.setDefaultShippingAddress(Address_Json.getShippingAddressId(), flag);
				return mEditShippingAddress_Json_Result;
			}

			@Override
			protected void onPostExecute(EditShippingAddress_Json_Result result) {
				// Handles the result the same way EditShippingAddressTask does: null is a network
				// error, errcode "0" closes the screen, and anything else shows errmsg.
				if (result == null) {
					Toast.makeText(Shipping_address_Activit.this, "网络异常！", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (result.getErrcode().equals("0")) {
						Toast.makeText(Shipping_address_Activit.this, "操作成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(Shipping_address_Activit.this, result.getErrmsg(), Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		}
	
}
