/*
 * Shows the details of one car lease order and lets the user pay for it or cancel it. onCreate
 * binds the views once, and onResume fetches the order on a background AsyncTask using the id
 * passed in the intent. A successful reply is stored in mCar_RecordDetail_Json_Result_Vo and drawn
 * by lod, which shows or hides sections according to the business status code. The pay buttons set
 * amount and type, compare the amount with the balance kept in DiagnosisPreference and run
 * Appoint_Task, which opens AuthenWebViewLod when it succeeds. Both cancel buttons ask for
 * confirmation in a dialog and then run CancelAppoint_Task, which reloads the details when it
 * succeeds.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.BreakRulesInfos_actAdapter;
import cn.bribedor.lazypig.adapter.CheckCarInfos_actAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.car_lease.service.Car_Lease_Manager;
import com.bribedor.lazypig.cn.car_lease.vo.CancelAppoint_Result_Json_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.Car_RecordDetail_Json_Result_Vo;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

/**
 * The activity is its own View.OnClickListener, so one onClick handles the back image and all four
 * payment and cancel buttons, telling them apart by reference.
 */
public class Car_OrderInfo_act extends Activity implements View.OnClickListener {
	/**
	 * These views are bound in view() and filled by lod; each one shows a single field of the
	 * order, such as name, colour, an amount, the contact or a date.
	 */
	TextView car_order_info_car_name, car_order_info_car_status, 
					 car_order_info_car_years,car_order_info_car_color,
					 car_order_info_car_displacement,car_order_info_car_transmission_type,
					 car_order_info_car_deposit,car_order_info_car_dingjin,
					 car_order_info_car_final_payment,
					 car_order_info_car_contacts,car_order_info_car_phone_number,
	                 car_order_info_car_registration_number,car_order_info_car_pick_date,car_order_info_car_return_date,
					center_but,car_order_info_car_expected_retu,car_order_info_breakRulesInfo_name;
	/**
	 * These are the payment-state labels and buttons for the appointment stage and the
	 * remaining-payment stage, plus the totals and date text of the check and rules sections.
	 */
	TextView  car_order_info_car_appointAmount_qx,car_order_info_car_appointAmount_payment_tail,
					  car_order_info_car_appointAmount_have_paid,car_order_info_car_payment_tail,
					  car_order_info_car_qx,car_order_info_car_have_paid,item_car_order_info_checkCarInfos_mark,
					  car_order_info_checkCarInfos_depositAmountValue,car_order_info_checkCarInfos_depositAmountName,
					  item_car_order_info_breakRulesInfo_mark,car_order_info_checkCarInfos_breakDepositAmountDate;
	/**
	 * These are section containers whose visibility lod switches by business status code; the text
	 * inside them lives in the TextView fields.
	 */
	LinearLayout car_order_info_car_appointAmount_status,car_order_info_car_yanche,
						 car_order_info_show_shouyi_lay,car_order_info_show_shouyi_st_lay,
						 car_order_info_car_operational_status,car_order_info_car_appointment_situation,
						 car_order_info_car_details,car_order_info_car_zijin_lay,car_order_info_car_weizhang;
	TextView right_but;
	ImageView  left_but;
	/**
	 * lod sets each list's height from its row count before attaching the adapter.
	 */
	ListView car_order_info_firstBreakRulesInfos,car_order_info_checkCarInfos,car_order_info_breakRulesInfos;
	CheckCarInfos_actAdapter cAdapter;
	BreakRulesInfos_actAdapter bAdapter,firstBreakRulesInfos;
	TextView car_order_info_show_shouyi_amont,
					 car_order_info_show_shouyi_stust,
					 car_order_info_show_shouyi_rmark;
	/**
	 * Holds the last detail reply whose errcode was "0". It stays null until the first such reply,
	 * and onClick reads the deposit and appointment amounts from it.
	 */
	Car_RecordDetail_Json_Result_Vo mCar_RecordDetail_Json_Result_Vo = null;
	Car_Lease_Manager mCar_Lease_Manager;
	/**
	 * The order id from the launching intent, sent with every detail, cancel and appoint request.
	 */
	String carOrderId = "";
	/**
	 * The amount of the payment in progress. onClick sets it just before Appoint_Task starts, and
	 * the task's doInBackground reads it.
	 */
	double amount = 0;
	/**
	 * The balance read from DiagnosisPreference, which is compared with amount; it is 0 when the
	 * stored text is blank.
	 */
	double k_Money = 0;
	String type="1";// 支付类型：2=余款支付,3=预约支付
	/**
	 * These fields are also assigned inside the matching task's doInBackground, on the worker
	 * thread.
	 */
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	CancelAppoint_Result_Json_Vo mCancelAppoint_Result_Json_Vo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before view() looks up its ids, or findViewById returns null.
		setContentView(R.layout.car_order_info);
		// Registers this activity with the MyApplication singleton.
		MyApplication.getInstance().addActivity(Car_OrderInfo_act.this);
		// A single manager instance serves all three background tasks.
		mCar_Lease_Manager = Car_Lease_Manager.get(Car_OrderInfo_act.this);
		Intent i = this.getIntent();
		// getStringExtra returns null when the intent has no such extra, and that null replaces
		// the empty default.
		carOrderId = i.getStringExtra("carOrderId");
		// Views are bound here, once. The data arrive later through onResume, which runs after
		// onCreate, so lod always finds its views assigned.
		view();
	}

	private void view() {
		center_but = (TextView) this.findViewById(R.id.center_but);
		left_but = (ImageView) this.findViewById(R.id.left_but);
		right_but = (TextView) this.findViewById(R.id.right_but);
		// The back image closes the screen through onClick.
		left_but.setOnClickListener(this);
		center_but.setText("用车详情");
		
		car_order_info_car_name= (TextView) this.findViewById(R.id.car_order_info_car_name);
		car_order_info_car_status= (TextView) this.findViewById(R.id.car_order_info_car_status);
		car_order_info_car_years= (TextView) this.findViewById(R.id.car_order_info_car_years);
		car_order_info_car_color= (TextView) this.findViewById(R.id.car_order_info_car_color);
		car_order_info_car_displacement= (TextView) this.findViewById(R.id.car_order_info_car_displacement);
		car_order_info_car_transmission_type= (TextView) this.findViewById(R.id.car_order_info_car_transmission_type);
		
		car_order_info_car_appointAmount_qx= (TextView) this.findViewById(R.id.car_order_info_car_appointAmount_qx);//取消预约
		car_order_info_car_appointAmount_payment_tail= (TextView) this.findViewById(R.id.car_order_info_car_appointAmount_payment_tail);//支付预约
		car_order_info_car_appointAmount_have_paid= (TextView) this.findViewById(R.id.car_order_info_car_appointAmount_have_paid);
		car_order_info_car_appointAmount_status= (LinearLayout) this.findViewById(R.id.car_order_info_car_appointAmount_status);
		
		//入住
		car_order_info_car_deposit= (TextView) this.findViewById(R.id.car_order_info_car_deposit);//本次车辆入住押金¥
		car_order_info_car_expected_retu= (TextView) this.findViewById(R.id.car_order_info_car_expected_retu);//预计返还
		car_order_info_car_dingjin= (TextView) this.findViewById(R.id.car_order_info_car_dingjin);//预约订金
		car_order_info_car_have_paid= (TextView) this.findViewById(R.id.car_order_info_car_have_paid);//余款（已支付）
		car_order_info_car_final_payment= (TextView) this.findViewById(R.id.car_order_info_car_final_payment);//最终支付费用
		car_order_info_car_qx= (TextView) this.findViewById(R.id.car_order_info_car_qx);
		car_order_info_car_payment_tail= (TextView) this.findViewById(R.id.car_order_info_car_payment_tail);
		car_order_info_show_shouyi_lay = (LinearLayout) this.findViewById(R.id.car_order_info_show_shouyi_lay);
		car_order_info_car_zijin_lay = (LinearLayout) this.findViewById(R.id.car_order_info_car_zijin_lay);
		car_order_info_show_shouyi_amont = (TextView) this.findViewById(R.id.car_order_info_show_shouyi_amont);
		car_order_info_show_shouyi_stust = (TextView) this.findViewById(R.id.car_order_info_show_shouyi_stust);
		car_order_info_show_shouyi_rmark = (TextView) this.findViewById(R.id.car_order_info_show_shouyi_rmark);
		car_order_info_show_shouyi_st_lay = (LinearLayout) this.findViewById(R.id.car_order_info_show_shouyi_st_lay);
		
		
		car_order_info_car_contacts= (TextView) this.findViewById(R.id.car_order_info_car_contacts);
		car_order_info_car_phone_number= (TextView) this.findViewById(R.id.car_order_info_car_phone_number);
		car_order_info_car_registration_number= (TextView) this.findViewById(R.id.car_order_info_car_registration_number);
		car_order_info_car_pick_date= (TextView) this.findViewById(R.id.car_order_info_car_pick_date);
		car_order_info_car_return_date= (TextView) this.findViewById(R.id.car_order_info_car_return_date);
		car_order_info_car_operational_status= (LinearLayout) this.findViewById(R.id.car_order_info_car_operational_status);
		car_order_info_car_appointment_situation= (LinearLayout) this.findViewById(R.id.car_order_info_car_appointment_situation);
		car_order_info_car_details= (LinearLayout) this.findViewById(R.id.car_order_info_car_details);
		
		//验车
		car_order_info_checkCarInfos_depositAmountValue= (TextView) this.findViewById(R.id.car_order_info_checkCarInfos_depositAmountValue);
		car_order_info_checkCarInfos_depositAmountName= (TextView) this.findViewById(R.id.car_order_info_checkCarInfos_depositAmountName);
		car_order_info_breakRulesInfo_name= (TextView) this.findViewById(R.id.car_order_info_breakRulesInfo_name);
		
		car_order_info_car_yanche  = (LinearLayout) this.findViewById(R.id.car_order_info_car_yanche);
		car_order_info_checkCarInfos  = (ListView) this.findViewById(R.id.car_order_info_checkCarInfos);
		car_order_info_firstBreakRulesInfos  = (ListView) this.findViewById(R.id.car_order_info_firstBreakRulesInfos);
		car_order_info_car_weizhang  = (LinearLayout) this.findViewById(R.id.car_order_info_car_weizhang);
		car_order_info_breakRulesInfos  = (ListView) this.findViewById(R.id.car_order_info_breakRulesInfos);
		
		item_car_order_info_checkCarInfos_mark= (TextView) this.findViewById(R.id.item_car_order_info_checkCarInfos_mark);
		item_car_order_info_breakRulesInfo_mark= (TextView) this.findViewById(R.id.item_car_order_info_breakRulesInfo_mark);
		car_order_info_checkCarInfos_breakDepositAmountDate= (TextView) this.findViewById(R.id.car_order_info_checkCarInfos_breakDepositAmountDate);
		
		
		// All four buttons are routed through onClick, which decides what each one does by
		// reference equality.
		car_order_info_car_qx.setOnClickListener(this);
		car_order_info_car_payment_tail.setOnClickListener(this);
		car_order_info_car_appointAmount_qx.setOnClickListener(this);
		car_order_info_car_appointAmount_payment_tail.setOnClickListener(this);
	}
	
	
	/**
	 * Fills the views from one detail reply and sets section visibility by getBusinessStatusCode.
	 * The status checks are not exclusive: the first if/else always runs, then each later block is
	 * applied on top for its own codes, so a later block can undo an earlier one. For code "8",
	 * the else branch first shows car_order_info_car_operational_status and hides the
	 * remaining-payment label, and the final block hides and shows them back.
	 */
	private void lod(Car_RecordDetail_Json_Result_Vo mCar_RecordDetail_Json_Result_Vo){
		
		car_order_info_car_name.setText(mCar_RecordDetail_Json_Result_Vo.getName());
		car_order_info_car_status.setText(mCar_RecordDetail_Json_Result_Vo.getBusinessStatusName());
		car_order_info_car_years.setText(mCar_RecordDetail_Json_Result_Vo.getYearsLimit());
		car_order_info_car_color.setText(mCar_RecordDetail_Json_Result_Vo.getColor());
		car_order_info_car_displacement.setText(mCar_RecordDetail_Json_Result_Vo.getCapacity());
		car_order_info_car_transmission_type.setText(mCar_RecordDetail_Json_Result_Vo.getGearboxType());
		// Amounts are shown exactly as received, after the currency sign, with no number
		// formatting.
		car_order_info_car_deposit.setText("￥"+mCar_RecordDetail_Json_Result_Vo.getDepositAmount());
		car_order_info_car_dingjin.setText("￥"+mCar_RecordDetail_Json_Result_Vo.getAppointAmount());
		// The remaining payment is the deposit minus the appointment amount as doubles, with "0"
		// appended to the printed double. For example, deposit "3000" and appointment "500" give
		// 2500.0 and the text "￥2500.00". parseDouble throws NumberFormatException if either text
		// is not a number.
		car_order_info_car_final_payment.setText("￥"+(Double.parseDouble(mCar_RecordDetail_Json_Result_Vo.getDepositAmount())-Double.parseDouble(mCar_RecordDetail_Json_Result_Vo.getAppointAmount()))+"0");
		// For code "1", amount code "1" shows the appointment pay and cancel buttons and amount
		// code "2" shows only the paid label. Any other amount code changes nothing here.
		if (mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("1")) {
			//amountStatusCode付款状态  1：未支付,2：已支付
			if (mCar_RecordDetail_Json_Result_Vo.getAmountStatusCode().equals("1")) {
				car_order_info_car_appointAmount_status.setVisibility(View.VISIBLE);
				car_order_info_car_have_paid.setText("未支付");
				car_order_info_car_operational_status.setVisibility(View.GONE);
				car_order_info_car_have_paid.setVisibility(View.VISIBLE);
			}else if (mCar_RecordDetail_Json_Result_Vo.getAmountStatusCode().equals("2")) {
				car_order_info_car_appointAmount_status.setVisibility(View.GONE);
				car_order_info_car_appointAmount_have_paid.setVisibility(View.VISIBLE);
				car_order_info_car_appointAmount_have_paid.setText("已支付");
				car_order_info_car_have_paid.setText("未支付");
				car_order_info_car_operational_status.setVisibility(View.GONE);
				car_order_info_car_have_paid.setVisibility(View.VISIBLE);
			}
		}else {
			// Every code except "1" passes through here first and shows the remaining-payment
			// buttons. The blocks below for codes "3" to "8" hide them again, so they stay visible
			// only for "2" and for codes that no later block handles.
			car_order_info_car_appointAmount_have_paid.setText("已支付");
			car_order_info_car_have_paid.setText("未支付");
			car_order_info_car_operational_status.setVisibility(View.VISIBLE);
			car_order_info_car_have_paid.setVisibility(View.GONE);
		}
		// For code "2", the appointment is paid, so its buttons are replaced by the paid label and
		// the contact person and phone are shown.
		if (mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("2")) {
			car_order_info_car_appointAmount_status.setVisibility(View.GONE);
			car_order_info_car_appointAmount_have_paid.setVisibility(View.VISIBLE);
			car_order_info_car_appointAmount_have_paid.setText("已支付");
			car_order_info_car_appointment_situation.setVisibility(View.VISIBLE);
			car_order_info_car_contacts.setText(mCar_RecordDetail_Json_Result_Vo.getLinkPerson());
			car_order_info_car_phone_number.setText(mCar_RecordDetail_Json_Result_Vo.getLinkMobile());
		}
		// Codes "3" to "7" share this block, which shows the income section, marks both labels as
		// paid, sets the expected-return text from getAmountStatusName and shows the contact
		// details.
		if (mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("3")
				||mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("4")
				||mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("5")
				||mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("6")
				||mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("7")){
			car_order_info_show_shouyi_lay.setVisibility(View.VISIBLE);
			// A blank income is detected three ways: the text "null", a null reference or an empty
			// string. Any of them hides the amount row and shows the reminder text instead. The
			// literal comparison takes the value as its argument, so a null value reaches the
			// second test without an exception.
			if("null".equals(mCar_RecordDetail_Json_Result_Vo.getExtraIncome())
				||mCar_RecordDetail_Json_Result_Vo.getExtraIncome()==null
				||"".equals(mCar_RecordDetail_Json_Result_Vo.getExtraIncome())){
				car_order_info_show_shouyi_st_lay.setVisibility(View.GONE);
				car_order_info_show_shouyi_rmark.setVisibility(View.VISIBLE);
			}else {
				// A parsable amount above zero shows the amount and the income status; for
				// example, "12.5" shows "￥ 12.5". A value of "0" or a negative value falls through
				// to the reminder, and non-numeric text makes parseDouble throw.
				if(!mCar_RecordDetail_Json_Result_Vo.getExtraIncome().isEmpty()
						&&Double.parseDouble(mCar_RecordDetail_Json_Result_Vo.getExtraIncome())>0){
					car_order_info_show_shouyi_st_lay.setVisibility(View.VISIBLE);
					car_order_info_show_shouyi_rmark.setVisibility(View.GONE);
					
					car_order_info_show_shouyi_amont.setText("￥ "+mCar_RecordDetail_Json_Result_Vo.getExtraIncome());
					car_order_info_show_shouyi_stust.setText(mCar_RecordDetail_Json_Result_Vo.getIncomeStatus());
					
				}else{
					car_order_info_show_shouyi_st_lay.setVisibility(View.GONE);
					car_order_info_show_shouyi_rmark.setVisibility(View.VISIBLE);
				}
			}
			car_order_info_show_shouyi_lay.setVisibility(View.VISIBLE);
	
			// The reminder text is set in every case of this block, even when its row is hidden.
			car_order_info_show_shouyi_rmark.setText(mCar_RecordDetail_Json_Result_Vo.getRemindContent());
			car_order_info_car_appointAmount_status.setVisibility(View.GONE);
			car_order_info_car_expected_retu.setText(mCar_RecordDetail_Json_Result_Vo.getAmountStatusName());
			car_order_info_car_operational_status.setVisibility(View.GONE);
			car_order_info_car_have_paid.setText("已支付");
			car_order_info_car_appointAmount_have_paid.setText("已支付");
			car_order_info_car_have_paid.setVisibility(View.VISIBLE);
			car_order_info_car_appointAmount_have_paid.setVisibility(View.VISIBLE);
			car_order_info_car_appointment_situation.setVisibility(View.VISIBLE);
			car_order_info_car_contacts.setText(mCar_RecordDetail_Json_Result_Vo.getLinkPerson());
			car_order_info_car_phone_number.setText(mCar_RecordDetail_Json_Result_Vo.getLinkMobile());
		}
		
		// Codes "4" to "7" add the plate number, the pick-up time and the return time.
		if (mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("4")
				||mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("5")
				||mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("6")
				||mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("7")){
			
			car_order_info_car_details.setVisibility(View.VISIBLE);
			car_order_info_car_registration_number.setText(mCar_RecordDetail_Json_Result_Vo.getCarNumber());
			car_order_info_car_pick_date.setText(mCar_RecordDetail_Json_Result_Vo.getBringCarTime());
			car_order_info_car_return_date.setText(mCar_RecordDetail_Json_Result_Vo.getGiveBackTime());
		}
		
		
		// Codes "6" and "7" show the check section. Its totals, deposit fields and both lists are
		// filled only when getCheckCarInfos has at least one entry, so the first rules list stays
		// unfilled when the check list is empty.
		if (mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("6")
				||mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("7")){
			car_order_info_car_yanche.setVisibility(View.VISIBLE);
			if(mCar_RecordDetail_Json_Result_Vo.getCheckCarInfos().size()>0){
				item_car_order_info_checkCarInfos_mark.setText(mCar_RecordDetail_Json_Result_Vo.getCheckCarTotalAmount());
				
				car_order_info_checkCarInfos_depositAmountName.setText(mCar_RecordDetail_Json_Result_Vo.getBreakDepositAmountName());
				car_order_info_checkCarInfos_breakDepositAmountDate.setText(mCar_RecordDetail_Json_Result_Vo.getBreakDepositAmountDate());
				car_order_info_checkCarInfos_depositAmountValue.setText(mCar_RecordDetail_Json_Result_Vo.getBreakDepositAmountValue());
				if(mCar_RecordDetail_Json_Result_Vo.getCheckCarInfos().size()>0){
					car_order_info_checkCarInfos.setVisibility(View.VISIBLE);
					// The list gets its height before the adapter is attached; for example, 4 rows
					// give 4 times the pixel value that Utils.dip2px returns for 25.
					cAdapter  = new CheckCarInfos_actAdapter(Car_OrderInfo_act.this, mCar_RecordDetail_Json_Result_Vo.getCheckCarInfos());
					ViewGroup.LayoutParams params1 = car_order_info_checkCarInfos.getLayoutParams(); //取列表当前的布局参数 
					params1.height = mCar_RecordDetail_Json_Result_Vo.getCheckCarInfos().size()*Utils.dip2px(Car_OrderInfo_act.this, 25);//高度按条数计算，每条25dp 
					car_order_info_checkCarInfos.setLayoutParams(params1);//使赋值生效 
					car_order_info_checkCarInfos.setAdapter(cAdapter); 
				}
				// Rows in the first rules list use 50 dp each instead of 25, so 2 rows take twice
				// the pixel value returned for 50.
				if(mCar_RecordDetail_Json_Result_Vo.getFirstBreakRulesInfos().size()>0){
					car_order_info_firstBreakRulesInfos.setVisibility(View.VISIBLE);
					firstBreakRulesInfos  = new BreakRulesInfos_actAdapter(Car_OrderInfo_act.this, mCar_RecordDetail_Json_Result_Vo.getFirstBreakRulesInfos());
					ViewGroup.LayoutParams paramsfirst = car_order_info_firstBreakRulesInfos.getLayoutParams(); //取列表当前的布局参数 
					paramsfirst.height = mCar_RecordDetail_Json_Result_Vo.getFirstBreakRulesInfos().size()*Utils.dip2px(Car_OrderInfo_act.this, 50);//高度按条数计算，每条50dp 
					car_order_info_firstBreakRulesInfos.setLayoutParams(paramsfirst);//使赋值生效 
					car_order_info_firstBreakRulesInfos.setAdapter(firstBreakRulesInfos); 
				}
			}
			
			
		}
		
		
		// Only code "7" adds the rules section. Unlike the lists above, this list is filled
		// without a size check, so an empty list gets a height of 0.
		if (mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("7")){
			car_order_info_breakRulesInfo_name.setText(mCar_RecordDetail_Json_Result_Vo.getBreakRulesButtonName());
			car_order_info_car_weizhang.setVisibility(View.VISIBLE);
			car_order_info_breakRulesInfos.setVisibility(View.VISIBLE);
			item_car_order_info_breakRulesInfo_mark.setText(mCar_RecordDetail_Json_Result_Vo.getBackDepositTotalAmount());
			
			
			bAdapter  = new BreakRulesInfos_actAdapter(Car_OrderInfo_act.this, mCar_RecordDetail_Json_Result_Vo.getBreakRulesInfos());
			ViewGroup.LayoutParams params2 = car_order_info_breakRulesInfos.getLayoutParams(); //取列表当前的布局参数 
			params2.height = mCar_RecordDetail_Json_Result_Vo.getBreakRulesInfos().size()*Utils.dip2px(Car_OrderInfo_act.this, 50);//高度按条数计算，每条50dp 
			car_order_info_breakRulesInfos.setLayoutParams(params2);//使赋值生效 
			car_order_info_breakRulesInfos.setAdapter(bAdapter); 
		}
		// For code "8", the labels follow the amount code. Codes "2" and "5" also show the
		// contacts, "4" marks the appointment money as returned and "5" marks the remaining money
		// as returned. After that, whatever the amount code, both button rows are hidden and both
		// labels are shown.
		if (mCar_RecordDetail_Json_Result_Vo.getBusinessStatusCode().equals("8")){
			if (mCar_RecordDetail_Json_Result_Vo.getAmountStatusCode().equals("1")) {
				car_order_info_car_have_paid.setText("未支付");
				car_order_info_car_appointAmount_have_paid.setText("未支付");
				
			}else if (mCar_RecordDetail_Json_Result_Vo.getAmountStatusCode().equals("2")) {
				car_order_info_car_appointAmount_have_paid.setText("已支付");
				car_order_info_car_have_paid.setText("未支付");
				car_order_info_car_appointment_situation.setVisibility(View.VISIBLE);
				car_order_info_car_contacts.setText(mCar_RecordDetail_Json_Result_Vo.getLinkPerson());
				car_order_info_car_phone_number.setText(mCar_RecordDetail_Json_Result_Vo.getLinkMobile());
			}else if (mCar_RecordDetail_Json_Result_Vo.getAmountStatusCode().equals("4")) {
				car_order_info_car_appointAmount_have_paid.setText("已退还");
				car_order_info_car_have_paid.setText("未支付");
			}else if (mCar_RecordDetail_Json_Result_Vo.getAmountStatusCode().equals("5")) {
				car_order_info_car_appointAmount_have_paid.setText("已支付");
				car_order_info_car_have_paid.setText("已退还");
				car_order_info_car_appointment_situation.setVisibility(View.VISIBLE);
				car_order_info_car_contacts.setText(mCar_RecordDetail_Json_Result_Vo.getLinkPerson());
				car_order_info_car_phone_number.setText(mCar_RecordDetail_Json_Result_Vo.getLinkMobile());
			}
			car_order_info_car_appointAmount_status.setVisibility(View.GONE);
			car_order_info_car_operational_status.setVisibility(View.GONE);
			car_order_info_car_have_paid.setVisibility(View.VISIBLE);
			car_order_info_car_appointAmount_have_paid.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	/**
	 * Each money or cancel action is skipped when Utils.isFastDoubleChick returns true.
	 */
	@Override
	public void onClick(View v) {
		if (left_but==v) {
			finish();
		}else if (car_order_info_car_payment_tail==v) {
			if (!Utils.isFastDoubleChick()) {
				// Both amounts must be non-empty text before they are parsed; otherwise a
				// data-error toast is shown.
				if (!mCar_RecordDetail_Json_Result_Vo.getDepositAmount().equals("")
						&&!mCar_RecordDetail_Json_Result_Vo.getAppointAmount().equals("")) {

					// The remaining payment; for example, a deposit of 3000 minus an appointment
					// of 500 gives 2500.0.
					amount = Double.parseDouble(mCar_RecordDetail_Json_Result_Vo.getDepositAmount()) 
							- Double.parseDouble(mCar_RecordDetail_Json_Result_Vo.getAppointAmount());
					// Type "2" marks a remaining-payment request. Appoint_Task reads it for the
					// request and again to pick the next screen's title.
					type = "2";
					// The balance is the stored preference text after trimming, and blank text
					// counts as 0. With a balance of "2400" and an amount of 2500.0 the check
					// fails and an insufficient-balance toast appears; with "2500" the task
					// starts.
					if(!DiagnosisPreference.getUsageMoneyDataByPreferenees(Car_OrderInfo_act.this).trim().isEmpty()) {
						k_Money = Double.valueOf(DiagnosisPreference.getUsageMoneyDataByPreferenees(Car_OrderInfo_act.this).trim());
					}else {
						k_Money = 0;
					}
					if (k_Money>=amount) {
						// 余款支付
						Appoint_Task appoint_Task  = new Appoint_Task();
						// amount and type must be set before execute, because doInBackground reads
						// both fields instead of taking parameters.
						appoint_Task.execute();
					}else {
						Toast.makeText(Car_OrderInfo_act.this, "余额不足！", Toast.LENGTH_LONG).show();
					}
				}else {
					Toast.makeText(Car_OrderInfo_act.this, "数据异常！", Toast.LENGTH_LONG).show();
				}
				
			}
		}else if (car_order_info_car_qx==v) {
			// 取消提车
			if (!Utils.isFastDoubleChick()) {
				// Confirming in the dialog runs CancelAppoint_Task for this order.
				showExitGameAlert("提示", "取消提车不会返还看车定金，确认取消吗？",1);
			}
			
		}else if (car_order_info_car_appointAmount_payment_tail == v) {
			// 支付预约订金
			if (!Utils.isFastDoubleChick()&&!mCar_RecordDetail_Json_Result_Vo.getAppointAmount().equals("")) {
				// The appointment payment charges only the appointment amount, with type "3". An
				// empty amount makes the click do nothing, without a toast.
				amount = Double.parseDouble(mCar_RecordDetail_Json_Result_Vo.getAppointAmount());
				type = "3";
				if(!DiagnosisPreference.getUsageMoneyDataByPreferenees(Car_OrderInfo_act.this).trim().isEmpty()) {
					k_Money = Double.valueOf(DiagnosisPreference.getUsageMoneyDataByPreferenees(Car_OrderInfo_act.this).trim());
				}else {
					k_Money = 0;
				}
				if (k_Money>=amount) {
					// 确认预约也就是预约支付
					Appoint_Task appoint_Task  = new Appoint_Task();
					appoint_Task.execute();
				}else {
					Toast.makeText(Car_OrderInfo_act.this, "余额不足！", Toast.LENGTH_LONG).show();
				}
			}
		}else if (car_order_info_car_appointAmount_qx == v) {
			// 取消预约
			if (!Utils.isFastDoubleChick()) {
				// Uses the same dialog and task as cancelling the pick-up, with a different
				// message.
				showExitGameAlert("提示", "取消支付车辆有可能被他人预定，确认取消吗？",1);
			}
			
		}
	}
	
	/**
	 * 确认取消的对话框
	 * */
	private void showExitGameAlert(String title_massg,String content_massg,
								   int flag) {
		
		// Builds a dialog around the msgbox layout. setView comes before show, and the title and
		// message views are looked up in that inflated layout afterwards.
		final AlertDialog dlg = new AlertDialog.Builder(Car_OrderInfo_act.this).create();
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.msgbox, null);
		dlg.setView(layout);
		dlg.show();
		TextView title = (TextView) layout.findViewById(R.id.exit_title);
		title.setText(title_massg);
		TextView Content = (TextView) layout.findViewById(R.id.exit_Content);
		Content.setText(content_massg);
		TextView Confirmation = (TextView) layout.findViewById(R.id.exit_quxiao);
		// The quxiao view only closes the dialog.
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
				// The dialog is closed before the cancel request starts; that task reads only
				// carOrderId.
				dlg.cancel();
				CancelAppoint_Task task = new CancelAppoint_Task();
				task.execute();
			}
		});
	}
	
	/**
	 * Runs after onCreate and on every return to this screen, such as coming back from
	 * AuthenWebViewLod after a payment, so the order is reloaded each time. The task is started
	 * before super.onResume, and its result arrives later on the main thread either way.
	 */
	@Override
	protected void onResume() {
		/**
		 * 记录详情
		 * */
		CarRecordDetail_Task task = new CarRecordDetail_Task();
		task.execute();
		super.onResume();
	}
	
	/**
	 * 记录详情
	 * */
	private class CarRecordDetail_Task extends
			AsyncTask<String, String, Car_RecordDetail_Json_Result_Vo> {

		@Override
		protected Car_RecordDetail_Json_Result_Vo doInBackground(String... params) {
			// Fetches the order by carOrderId off the main thread; a null result means the request
			// failed.
			return mCar_Lease_Manager.getUseCarRecordDetail(carOrderId);
		}

		@Override
		protected void onPostExecute(
				Car_RecordDetail_Json_Result_Vo mCar_RecordDetail_Json_Result_Vo) {

			// A null result is reported as a network error and leaves the previous data and views
			// unchanged.
			if (mCar_RecordDetail_Json_Result_Vo == null) {
				Toast.makeText(Car_OrderInfo_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				// 成功
				if (mCar_RecordDetail_Json_Result_Vo.getErrcode().equals("0")) {
					// Only a reply with errcode "0" replaces the stored detail. The outer field is
					// set before lod so that onClick reads the same data that is displayed.
					Car_OrderInfo_act.this.mCar_RecordDetail_Json_Result_Vo = mCar_RecordDetail_Json_Result_Vo;
					lod(mCar_RecordDetail_Json_Result_Vo);
				} else {
					// Any other errcode shows the server message and keeps the previous data.
					Toast.makeText(Car_OrderInfo_act.this, mCar_RecordDetail_Json_Result_Vo.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}

		}
	}
	/**
	 * 取消预约
	 * */
	private class CancelAppoint_Task extends
			AsyncTask<String, String, CancelAppoint_Result_Json_Vo> {

		@Override
		protected CancelAppoint_Result_Json_Vo doInBackground(String... params) {
			// The result is stored in the field as well as returned; onPostExecute uses the
			// returned value.
			mCancelAppoint_Result_Json_Vo = mCar_Lease_Manager.cancelAppoint(carOrderId);
			return mCancelAppoint_Result_Json_Vo;
		}

		@Override
		protected void onPostExecute(
				CancelAppoint_Result_Json_Vo mCancelAppoint_Result_Json_Vo) {

			if (mCancelAppoint_Result_Json_Vo == null) {
				Toast.makeText(Car_OrderInfo_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				// 成功
				if (mCancelAppoint_Result_Json_Vo.getErrcode().equals("0")) {
					// On success the details are fetched again, so lod redraws the order with its
					// new status.
					Toast.makeText(Car_OrderInfo_act.this, "操作成功！", Toast.LENGTH_SHORT).show();
					CarRecordDetail_Task task = new CarRecordDetail_Task();
					task.execute();
				} else {
					Toast.makeText(Car_OrderInfo_act.this, mCancelAppoint_Result_Json_Vo.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * 预约
	 * */
	private class Appoint_Task extends
			AsyncTask<String, String, RechargeSave_Result_Json> {
		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {
			// Sends amount as text made by concatenating the double, so 2500.0 becomes "2500.0",
			// together with the type set by the click.
			mRechargeSave_Result_Json = mCar_Lease_Manager.appoint(carOrderId, amount+"", type);
			return mRechargeSave_Result_Json;
		}

		@Override
		protected void onPostExecute(
				RechargeSave_Result_Json mRechargeSave_Result_Json) {

			if (mRechargeSave_Result_Json == null) {
				Toast.makeText(Car_OrderInfo_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				// 成功
				if (mRechargeSave_Result_Json.getErrcode().equals("0")) {
					// On success, opens AuthenWebViewLod with the reply object as a Serializable
					// extra. The title depends on type: "3" gets the appointment-confirmation
					// title, and any other value gets the payment-confirmation title.
					Intent inte = new Intent(Car_OrderInfo_act.this,
							AuthenWebViewLod.class);
					if (type.equals("3")) {
						inte.putExtra("title", "确认预约");
					}else {
						inte.putExtra("title", "确认支付");
					}
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("mRechargeSave_Result_Json",mRechargeSave_Result_Json);
					inte.putExtras(mBundle);
					// With FLAG_ACTIVITY_CLEAR_TOP, if AuthenWebViewLod is already in the task,
					// the activities above it are cleared before it receives this intent.
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(inte);
				} else {
					// An error shows the server message; amount and type keep their values until
					// the next click.
					Toast.makeText(Car_OrderInfo_act.this, mRechargeSave_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}

		}
	}
}
