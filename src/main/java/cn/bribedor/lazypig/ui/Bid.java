/*
 * Lets the user invest in one bid, passed in through the "info" intent extra. The screen shows the
 * bid's details, the available balance and an expected return that is recomputed whenever the
 * amount or the chosen red packet changes. onCreate parses the remaining and minimum amounts, then
 * intt binds the views, fills them through Loding and installs a text watcher that calls Interest.
 * The bid button checks money, red_Money, money_min, LoanRemain and k_Money, then runs getBidTask,
 * which submits the bid off the UI thread and, on success, opens AuthenWebViewLod and closes this
 * screen. Tapping the red packet area starts a picker whose result updates redEnvelopID and
 * red_Money.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;
import com.elbeno.hsd.util.InterestAlgorithmUtils;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investingbids.service.InvestingbidsManager;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Bid extends Activity  implements android.view.View.OnClickListener{
     /**
      * onActivityResult ignores any result code equal to this, which is the platform's cancelled
      * code.
      */
     public final static	int	NONE			= 0;

	/**
	 * Sent as the request code for the red packet picker; the picker's result code is also
	 * compared against it to detect a chosen packet.
	 */
	private static final int RED_RESUASE_DATA = 4001;
	
	/**
	 * The entered amount in whole yuan; input such as "150.7" is parsed as a double and truncated
	 * to 150.
	 */
	int money=0,red_package_money = 0;
	double money_ = 0;
	/**
	 * Each value defaults to 0.0 and stays there when its source string is blank.
	 */
	Double money_min=0.0,LoanRemain=0.0,k_Money=0.0;
	
	InvestingbidsManager mInvestingbidsManager;
	Investingbids_item_result_vo new_bidinfo;
	
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	
	EditText bid_Money;
	LinearLayout Investment_red;
	TextView bid_project_code,bid_interest_rate,bid_project_repaymentMethodValue,bid_residual_amount,
	bid_time_limit,Investment_red_Profit,bid_balance,show_red,bid_project_name,bid_butt;
	
	
	/**
	 * Stays null until the red packet area is tapped, and is sent as-is with the bid.
	 */
	String redEnvelopID;
	int red_Money;
	/**
	 * The entered amount plus the red packet amount, passed to Interest as the principal.
	 */
	int sum_red_and_money = 0;
	///loading
	RelativeLayout loadingRel;
	
	private  TextView center_but,right_but;
	ImageView left_but ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bid);
		
		// Application类的addactivity 方法
		MyApplication.getInstance().addActivity(this);
		
		mInvestingbidsManager = InvestingbidsManager.get(this);
		// The "info" extra must be present; a blank remaining or minimum amount keeps the 0.0
		// default.
		new_bidinfo = (Investingbids_item_result_vo) getIntent().getSerializableExtra("info");
		if (!new_bidinfo.getLoanRemain().trim().isEmpty()) {
			LoanRemain =Double.valueOf( new_bidinfo.getLoanRemain());
		}
		if (!new_bidinfo.getInvestAmountMin().trim().isEmpty()) {
			money_min =Double.valueOf( new_bidinfo.getInvestAmountMin());
		}
		// Runs after LoanRemain and money_min are parsed, because intt compares them.
		intt();
		
	}
	
	private void intt(){
		
		center_but = (TextView)findViewById(R.id.center_but);
		left_but = (ImageView)findViewById(R.id.left_but);
		right_but = (TextView)findViewById(R.id.right_but);
		center_but.setText("立即投标");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		
		bid_Money = (EditText)findViewById(R.id.bid_Money);
		bid_balance = (TextView)findViewById(R.id.bid_balance);
		
		loadingRel = (RelativeLayout)findViewById(R.id.loadingRel);
		
		bid_butt = (TextView)findViewById(R.id.bid_butt);
		Investment_red = (LinearLayout)findViewById(R.id.Investment_red);
		
		bid_project_code = (TextView)findViewById(R.id.bid_project_code);
		bid_project_repaymentMethodValue =(TextView)findViewById(R.id.bid_project_repaymentMethodValue);
		bid_project_repaymentMethodValue.setText(new_bidinfo.getRepaymentMethodValue());
		show_red = (TextView)findViewById(R.id.show_red);
		
		Investment_red.setOnClickListener(this);
		bid_butt.setOnClickListener(this);
		bid_Money.setHint(""+Utils.subZeroAndDot(new_bidinfo.getInvestAmountMin())+"元起投");// 实例化提示性文字
		
		Investment_red_Profit = (TextView)findViewById(R.id.Investment_red_Profit);
		bid_project_name = (TextView)findViewById(R.id.bid_project_name);
		bid_interest_rate = (TextView)findViewById(R.id.bid_interest_rate);
		bid_residual_amount = (TextView)findViewById(R.id.bid_residual_amount);
		bid_time_limit = (TextView)findViewById(R.id.bid_time_limit);
		
		// Fills the static bid fields before the amount logic below reads the balance.
		Loding();
		
		
		// The balance preference is read twice; a blank value means a balance of 0.
		if (!DiagnosisPreference.getUsageMoneyDataByPreferenees(Bid.this).trim().isEmpty()) {
			k_Money =Double.valueOf( DiagnosisPreference.getUsageMoneyDataByPreferenees(Bid.this).trim());
		}else{k_Money =0.0;}
		DecimalFormat decimalFormat=new DecimalFormat("#0.00");   //构造方法的字符格式这里如果小数不足2位,会以0补足.
		bid_balance.setText("￥"+decimalFormat.format(k_Money));
		
		// Example: with 50 remaining and a minimum of 100, the field is fixed at 50, cannot be
		// edited, and red packets are disabled, because the rest of the bid can only be bought
		// whole.
		if (LoanRemain < money_min) {//判断剩余金额是否小于最小金额 则直接输入剩余金额
			
			int m_LoanRemain = (int) (LoanRemain*1);
			
			bid_Money.setText(""+m_LoanRemain);
			bid_Money.setFocusableInTouchMode(false);   
			bid_Money.clearFocus();    	
			
			Investment_red.setClickable(false);
			
			// red_Money is still 0 here, so this is just the remaining amount truncated to an int.
			sum_red_and_money =(int) (LoanRemain  + red_Money);
			Interest(m_LoanRemain * 1.0);
		}else{
			
			Investment_red.setClickable(true);
			
			bid_Money.setFocusableInTouchMode(true);  
			bid_Money.requestFocus();
		}
		
		
		
		//输入金额变化时重新计算预期收益
		bid_Money.addTextChangedListener(new TextWatcher() {

			// Recomputes from the field's current text rather than from s; an empty field resets
			// money to 0, and the red packet amount is still added before Interest runs.
			@Override
	        public void onTextChanged(CharSequence s, int start, int before,
	                int count) {

				
				if (bid_Money.getText().toString().trim().length()>0) {
					
					if (!bid_Money.getText().toString().trim().isEmpty()) {
						money = (int) Double.parseDouble(bid_Money.getText().toString().trim());
					}
					
				}else{
					money = 0;
				}
				
				sum_red_and_money = money + red_Money; 
				Interest(sum_red_and_money*1.0);
	        }

	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {

	        }

	        @Override
			public void afterTextChanged(Editable arg0) {
				
			}

	    });
		
	}

	@Override
	public void onClick(View v) {
	
		
		if (left_but==v) {
			finish();
		}else if (bid_butt==v){
			
			// Re-reads the field so the checks below use the latest input; a blank field leaves
			// money at its previous value.
			if (!bid_Money.getText().toString().trim().isEmpty()) {
				money = (int) Double.parseDouble(bid_Money.getText().toString().trim());
			}
			
			if (money > 0) {
				
				// Normal case: the minimum fits within the remaining amount, so the balance,
				// minimum and upper-limit checks all apply. Example: minimum 100, remaining 5000,
				// balance 2000, money 90 and red packet 20 give 110, which passes every check and
				// submits.
				if (money_min <= LoanRemain) {
					
					// Only the cash amount is checked against the balance; the red packet part is
					// not paid from it.
					if (money > k_Money) {
						
						Toast.makeText(this, "可用余额不足，请充值!", Toast.LENGTH_SHORT).show();
					} else {
						
						if (money + red_Money >= money_min) {
							
							if (money + red_Money > LoanRemain) {
								
								Toast.makeText(this, "总投资金额大于可投金额！", Toast.LENGTH_SHORT).show();
							} else {
								///投资
								loadingRel.setVisibility(View.VISIBLE);
								getBidTask woekTask = new getBidTask();
								woekTask.execute();
							}

						} else {
							Toast.makeText(this, "投资金额不能小于最小金额" + money_min + "元", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					
					// When less than the minimum remains, the field is locked to the remaining
					// amount, so only the balance is checked.
					if (k_Money >= money) {
						///投资
						loadingRel.setVisibility(View.VISIBLE);
						getBidTask woekTask = new getBidTask();
						woekTask.execute();
						
					} else {
						Toast.makeText(this, "可用余额不足，请充值!", Toast.LENGTH_SHORT).show();
					}
				}
				
			}else {
				Toast.makeText(this, "投资金额不可为0！", Toast.LENGTH_SHORT).show();
			}
			
			
			
		}else if (Investment_red == v) {
			
			// Clears any earlier choice before opening the picker, so backing out of it leaves no
			// red packet applied and the return is shown without one.
			redEnvelopID = "";
			red_Money = 0;
			sum_red_and_money = money + red_Money; 
			Interest(sum_red_and_money * 1.0);
			
			Intent inten = new Intent(Bid.this, InvestmentRed_Package_Record.class);
			inten.putExtra("orderNo", new_bidinfo.getBidId());
			// The picker receives the bid id and the current cash amount as a string.
			inten.putExtra("money", ""+money);
			startActivityForResult(inten, RED_RESUASE_DATA);
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A cancelled picker changes nothing.
		if (resultCode != NONE) {
			
			// The picker reports a chosen packet through its result code, not the request code;
			// "red_ID" and "sum_red_Money" are read from its extras.
			if (resultCode == RED_RESUASE_DATA) {
				
				if (!bid_Money.getText().toString().trim().isEmpty()) {
					money = (int) Double.parseDouble(bid_Money.getText().toString().trim());
				}
				
				redEnvelopID = data.getExtras().getString("red_ID");
				red_Money = data.getExtras().getInt("sum_red_Money");

				sum_red_and_money = money + red_Money; 
				Interest(sum_red_and_money * 1.0);
			}else{
				// Any other non-cancelled result just rebuilds the sum from the current values,
				// without refreshing the return text.
				sum_red_and_money = money + red_Money; 
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	
	 /**
	  * Fills the bid code, rate, remaining amount, term and name, using HTML to enlarge the
	  * numbers.
	  */
	 public void Loding(){
	    	
	        	bid_project_code.setText(new_bidinfo.getBidCode());
				bid_interest_rate.setText(Html.fromHtml("<big><big><font>"+new_bidinfo.getYearRate()+"</font></big></big><font>%</font>"));
				
				final BigDecimal amount=new BigDecimal(new_bidinfo.getLoanRemain());
				bid_residual_amount.setText(Html.fromHtml("￥<big><big><font>"+Utils.subZeroAndDot(amount+"")+"</font></big></big>"));
				
				String nper =new_bidinfo.getDateModel();
				// The term's final character picks the unit. Example: "12个月" has length 4 and ends
				// in 月, so it shows "12" with "个月"; "30天" shows "30" with "天". Any other suffix
				// leaves the term text unchanged.
				String lastChar = nper.substring(nper.length()-1, nper.length());
				
				if (nper.length() >= 3 && lastChar.equals("月")) {
					nper = nper.replaceAll("个月", "");
					bid_time_limit.setText(Html.fromHtml("<big><big><font>"+nper+"</font></big></big><font>个月</font>"));
				} else if (nper.length() >= 2 && lastChar.equals("天")) {
					nper = nper.replaceAll("天", "");
					bid_time_limit.setText(Html.fromHtml("<big><big><font>"+nper+"</font></big></big><font>天</font>"));
				} else if (nper.length() >= 2 && lastChar.equals("年")) {
					nper = nper.replaceAll("年", "");
					bid_time_limit.setText(Html.fromHtml("<big><big><font>"+nper+"</font></big></big><font>年</font>"));
				}
				
				// The return starts at 0 until Interest runs.
				Investment_red_Profit.setText(""+0+"元");
				bid_project_name.setText(new_bidinfo.getBidName());
				
				
	     
	    }
	 
	 
	 /**
	  * Principal is in yuan; the year rate string is a percentage, so "8.5" becomes 0.085; the
	  * term string with its unit removed gives the number of periods.
	  */
	 public void Interest(Double Principal){
	    	
	        	String RepaymentMethod = new_bidinfo.getRepaymentMethodKey(); 
				String nper =new_bidinfo.getDateModel();
				
				DecimalFormat decimalFormat=new DecimalFormat("#0.00");   //构造方法的字符格式这里如果小数不足2位,会以0补足.
					
				String lastChar = nper.substring(nper.length()-1, nper.length());
				
				
				// Month terms choose a calculator by repayment key "1" to "4"; any other key
				// leaves the previous text in place.
				if (nper.length() >= 3 && lastChar.equals("月")) {
					nper = nper.replaceAll("个月", "");
					
					//等额本息
					if (RepaymentMethod.equals("1")) {
						// With a red packet chosen, its amount is appended as "+N元红包" after the
						// interest; the same pattern repeats in each branch below.
						if (red_Money > 0) {
							
							Investment_red_Profit.setText(decimalFormat.format(InterestAlgorithmUtils.calculateDEBXTotalInterest(Principal, Double.parseDouble(new_bidinfo.getYearRate())*0.01, Double.parseDouble(nper)))+"元+"+red_Money+"元红包");
						}else {
							
							Investment_red_Profit.setText(decimalFormat.format(InterestAlgorithmUtils.calculateDEBXTotalInterest(Principal, Double.parseDouble(new_bidinfo.getYearRate())*0.01, Double.parseDouble(nper)))+"元");
						}
					} else if (RepaymentMethod.equals("2")) {
						if (red_Money > 0) {
							
							Investment_red_Profit.setText(decimalFormat.format(InterestAlgorithmUtils.calculateDEBJTotalInterest(Principal, Double.parseDouble(new_bidinfo.getYearRate())*0.01, Double.parseDouble(nper)))+"元+"+red_Money+"元红包");
						} else {
							
							Investment_red_Profit.setText(decimalFormat.format(InterestAlgorithmUtils.calculateDEBJTotalInterest(Principal, Double.parseDouble(new_bidinfo.getYearRate())*0.01, Double.parseDouble(nper)))+"元");
						}
						
					} else if (RepaymentMethod.equals("3")) {
						if (red_Money > 0) {
							
							Investment_red_Profit.setText(decimalFormat.format(InterestAlgorithmUtils.calculateAYFXTotalInterest(Principal, Double.parseDouble(new_bidinfo.getYearRate())*0.01, Double.parseDouble(nper)))+"元+"+red_Money+"元红包");
						} else {
							
							Investment_red_Profit.setText(decimalFormat.format(InterestAlgorithmUtils.calculateAYFXTotalInterest(Principal, Double.parseDouble(new_bidinfo.getYearRate())*0.01, Double.parseDouble(nper)))+"元");
						}
						
					} else if (RepaymentMethod.equals("4")) {
						if (red_Money > 0) {
							
							Investment_red_Profit.setText(decimalFormat.format(InterestAlgorithmUtils.calculateYCZF(Principal, Double.parseDouble(new_bidinfo.getYearRate())*0.01, Double.parseDouble(nper)))+"元+"+red_Money+"元红包");
						}else {
							
							Investment_red_Profit.setText(decimalFormat.format(InterestAlgorithmUtils.calculateYCZF(Principal, Double.parseDouble(new_bidinfo.getYearRate())*0.01, Double.parseDouble(nper)))+"元");
						}
					}
				} else if (nper.length() >= 2 && lastChar.equals("天")) {
					nper = nper.replaceAll("天", "");
					if (red_Money > 0) {
						
						Investment_red_Profit.setText(decimalFormat.format(InterestAlgorithmUtils.calculateATFXTotalInterest(Principal, Double.parseDouble(new_bidinfo.getYearRate())*0.01, Double.parseDouble(nper)))+"元+"+red_Money+"元红包");
					} else {
						
						Investment_red_Profit.setText(decimalFormat.format(InterestAlgorithmUtils.calculateATFXTotalInterest(Principal, Double.parseDouble(new_bidinfo.getYearRate())*0.01, Double.parseDouble(nper)))+"元");
					}
					
				} else {
					Investment_red_Profit.setText(""+0+"元");
				}
	        
	    }
	 
	 
	 // 提交投标请求
	 private class getBidTask extends AsyncTask<String, String, RechargeSave_Result_Json> {
			@Override
			protected RechargeSave_Result_Json doInBackground(String... params) {

				// Sends the bid id, the cash amount read from the money field when the task runs,
				// and redEnvelopID; the empty strings fill the last two arguments.
				mRechargeSave_Result_Json = mInvestingbidsManager.investBid(new_bidinfo.getBidId(), money+"", redEnvelopID, "","");
				return mRechargeSave_Result_Json;
			}
			
			@Override
			protected void onPostExecute(RechargeSave_Result_Json result) {
				
				// The loading overlay is hidden before every outcome, including failure.
				loadingRel.setVisibility(View.GONE);
				
				// A null result is shown as a network error.
				if (result == null) {
					Toast.makeText(Bid.this, "网络异常！", Toast.LENGTH_SHORT).show();
				} else {
					// An errcode of "0" means the bid was accepted; any other code shows the
					// server's errmsg.
					if (result.getErrcode().equals("0")) {
						
						///和接口做联动
						Intent inte = new Intent(Bid.this,AuthenWebViewLod.class);
						inte.putExtra("title", "立即投标");
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("mRechargeSave_Result_Json", result);
						inte.putExtras(mBundle);

						// Clears the activities above the web view target, and finish() then
						// removes this screen so Back does not return to a submitted bid.
						inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(inte);
						
						finish();
					} else {
						Toast.makeText(Bid.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
					}
				}
				
			}
			
		}
	 

}
