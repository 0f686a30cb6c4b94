/*
 * Shows the shipping details of one purchased item on a read-only screen. onCreate inflates the
 * layout, registers the activity with MyApplication and reads the serialized record from the
 * "Logistics_Information" intent extra. It then calls init, which binds the views and ends with
 * Loding, which copies the record's fields into those views. The back image button closes the
 * screen, and nothing here is fetched from the network or edited.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.android.Lazy_consumption_details_special_previous_record.vo.Lazy_consumption_details_special_previous_record_Result_List_Json;

import com.elbeno.hsd.R;
import cn.bribedor.lazypig.uitil.MyApplication;

//查看物流
public class Logistics_Information extends Activity implements View.OnClickListener {
	private TextView center_but;
	ImageView left_but;
	TextView logistics_information_itemName;//商品名称
	TextView logistics_information_itemTypeName;//商品类型
	TextView logistics_information_status;//物流状态
	TextView logistics_information_logisticsCompanyName;//物流公司名称
	TextView logistics_information_trackingNumber;//物流单号

	TextView logistics_information_contactPerson;//联系人
	TextView logistics_information_linkMobile;//联系电话
	TextView logistics_information_adderss;//地址

	/**
	 * Record handed in by the caller; it is set once in onCreate and read only by Loding.
	 */
	Lazy_consumption_details_special_previous_record_Result_List_Json	Logistics_Information;//商品信息
	private TextView right_but;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.logistics_information);
		MyApplication.getInstance().addActivity(this);
		// This must run before init, because init ends by calling Loding, which reads this record
		// without a null check, so the extra has to be present and of this type.
		Logistics_Information=(Lazy_consumption_details_special_previous_record_Result_List_Json) getIntent().getSerializableExtra("Logistics_Information");
		init();
	}

	/**
	 * Every view is looked up in the inflated layout, so this only works after setContentView;
	 * only left_but gets a click listener, and right_but is found but left untouched.
	 */
	public void init(){
		center_but=(TextView) findViewById(R.id.center_but);
		left_but=(ImageView) findViewById(R.id.left_but);
		right_but=(TextView) findViewById(R.id.right_but);
		center_but.setText("查看物流");
		logistics_information_itemName=(TextView) findViewById(R.id.logistics_information_itemName);
		logistics_information_itemTypeName=(TextView) findViewById(R.id.logistics_information_itemTypeName);
		logistics_information_status=(TextView) findViewById(R.id.logistics_information_status);
		logistics_information_logisticsCompanyName=(TextView) findViewById(R.id.logistics_information_logisticsCompanyName);
		logistics_information_trackingNumber=(TextView) findViewById(R.id.logistics_information_trackingNumber);
		logistics_information_contactPerson=(TextView) findViewById(R.id.logistics_information_contactPerson);
		logistics_information_linkMobile=(TextView) findViewById(R.id.logistics_information_linkMobile);
		logistics_information_adderss=(TextView) findViewById(R.id.logistics_information_adderss);
		left_but.setOnClickListener(this);
		Loding();
	}
	@Override
	public void onClick(View v) {
		// The view is compared by reference with the stored back button, so clicks from any other
		// view are ignored.
		if(left_but==v){
			finish();
		}
	}


	/**
	 * Each record field is copied into its own text view, and the status view shows the shipment
	 * model field.
	 */
	private void Loding(){
		logistics_information_itemName.setText(Logistics_Information.getItemName());
		logistics_information_itemTypeName.setText(Logistics_Information.getItemTypeName());
		logistics_information_status.setText(Logistics_Information.getShipmentModel());
		logistics_information_logisticsCompanyName.setText(Logistics_Information.getLogisticsCompanyName());
		logistics_information_trackingNumber.setText(Logistics_Information.getTrackingNumber());
		logistics_information_contactPerson.setText(Logistics_Information.getContactPerson());
		logistics_information_linkMobile.setText(Logistics_Information.getLinkMobile());
		// The enumeration comma is widened to two spaces, so "省、市、路" is shown as "省  市  路"; the
		// address must be non-null or this call throws.
		logistics_information_adderss.setText(Logistics_Information.getAddress().replaceAll("、", "  "));
	}
}
