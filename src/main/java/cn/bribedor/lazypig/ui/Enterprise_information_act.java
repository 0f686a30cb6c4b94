/*
 * Shows the company details behind one investment bid and routes the user onward when they tap the
 * invest button. onCreate reads the bid item and bid id from the launching Intent, binds and
 * configures the views, then starts a background task that fetches the company record by that id.
 * When the fetch returns, each value fills its text view or hides its row, and the finance list is
 * sized to fit its entries. Tapping invest checks two stored preferences and opens login,
 * real-name authentication or the bid screen.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Corporate_Finance_Adapter;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;
import com.bribedor.lazypig.cn.loanenterpriseInfo.service.LoanEnterpriseInfoManager;
import com.bribedor.lazypig.cn.loanenterpriseInfo.vo.LoanEnterpriseInfo_Json_vo;
import com.bribedor.lazypig.cn.loanenterpriseInfo.vo.LoanEnterpriseInfo_result_vo;

/**
 * The bid item from the Intent drives the button's label and state and is passed on to Bid; the
 * fetched company record only feeds the display.
 */
public class Enterprise_information_act extends Activity implements View.OnClickListener{
	TextView center_but,right_but;
	ImageView left_but;
	TextView 公司名称,主营业务,注册资金,法人代表,营业执照,组织机构代码证;
	TextView 税务登记证号,企业地址,资产净值,累计负债;
	ListView 企业财务信息;
	Button 立即投资;
	LoanEnterpriseInfoManager mLoanEnterpriseInfoManager;
	LoanEnterpriseInfo_Json_vo mLoanEnterpriseInfo_Json_vo;
	LoanEnterpriseInfo_result_vo mLoanEnterpriseInfo_result_vo;
	Investingbids_item_result_vo mInvestingbids_item_result_vo;
	Corporate_Finance_Adapter adapter;
	LinearLayout 公司名称_lay,主营业务_lay,注册资金_lay,法人代表_lay,营业执照_lay,
	组织机构代码证_lay;
	LinearLayout 税务登记证号_lay,企业地址_lay,资产净值_lay,累计负债_lay,企业财务信息_lay,
	资产分析_lay;
	/**
	 * Read from the "BidId" extra and sent to the manager as the lookup key; if the extra is
	 * absent it becomes null, not this empty default.
	 */
	String BidId = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_information_act);
		mLoanEnterpriseInfoManager = new LoanEnterpriseInfoManager(this);
		// The "info" extra is required: view() dereferences it straight away, so a launch without
		// it throws before the screen appears.
		mInvestingbids_item_result_vo = (Investingbids_item_result_vo)getIntent().getSerializableExtra("info");
		BidId = getIntent().getStringExtra("BidId");
		view();
		// Started only after view() has bound every widget, because onPostExecute writes into
		// those fields.
		getLoanEnterpriseInfoTask task = new getLoanEnterpriseInfoTask();
		task.execute();
	}
	private void view(){
		center_but = (TextView)findViewById(R.id.center_but);
		left_but = (ImageView)findViewById(R.id.left_but);
		right_but = (TextView)findViewById(R.id.right_but);
	
		center_but.setText("企业信息");
		
		公司名称 = (TextView)findViewById(R.id.公司名称);
		主营业务 = (TextView)findViewById(R.id.主营业务);
		注册资金 = (TextView)findViewById(R.id.注册资金);
		法人代表 = (TextView)findViewById(R.id.法人代表);
		营业执照 = (TextView)findViewById(R.id.营业执照);
		组织机构代码证 = (TextView)findViewById(R.id.组织机构代码证);
		税务登记证号 = (TextView)findViewById(R.id.税务登记证号);
		企业地址 = (TextView)findViewById(R.id.企业地址);
		资产净值 = (TextView)findViewById(R.id.资产净值);
		累计负债 = (TextView)findViewById(R.id.累计负债);
		企业财务信息 = (ListView)findViewById(R.id.企业财务信息);
		
		公司名称_lay = (LinearLayout)findViewById(R.id.公司名称_lay);
		主营业务_lay = (LinearLayout)findViewById(R.id.主营业务_lay);
		注册资金_lay = (LinearLayout)findViewById(R.id.注册资金_lay);
		法人代表_lay = (LinearLayout)findViewById(R.id.法人代表_lay);
		营业执照_lay = (LinearLayout)findViewById(R.id.营业执照_lay);
		组织机构代码证_lay = (LinearLayout)findViewById(R.id.组织机构代码证_lay);
		税务登记证号_lay = (LinearLayout)findViewById(R.id.税务登记证号_lay);
		企业地址_lay = (LinearLayout)findViewById(R.id.企业地址_lay);
		资产净值_lay = (LinearLayout)findViewById(R.id.资产净值_lay);
		累计负债_lay = (LinearLayout)findViewById(R.id.累计负债_lay);
		企业财务信息_lay = (LinearLayout)findViewById(R.id.企业财务信息_lay);
		资产分析_lay = (LinearLayout)findViewById(R.id.资产分析_lay);
		
		立即投资 = (Button)findViewById(R.id.立即投资);
		
		left_but.setOnClickListener(this);
		立即投资.setOnClickListener(this);
		
		// The button's label and its enabled look both come from the bid item; status code "1" is
		// the only value that keeps it tappable.
		立即投资.setText(mInvestingbids_item_result_vo.getStatusName());
		
		if(mInvestingbids_item_result_vo.getStatusCode().equals("1")){
			立即投资.setBackgroundResource(R.drawable.btn_bg);
		}else{
			// This runs after setOnClickListener above, which marks the view clickable, so
			// disabling here is what makes the setting stick.
			立即投资.setClickable(false);
			立即投资.setBackgroundResource(R.drawable.butbg_1);
		}
		
		
		
		
	}
	@Override
	public void onClick(View v) {
		if(left_but == v){
			finish();
		}else if(立即投资 == v){
			// An empty stored UUID sends the user to login; otherwise the stored status must equal
			// "1" before the bid screen opens.
			if(!(DiagnosisPreference.getUUIDByPreferenees(this).isEmpty())){//如果不是空，登录过了，再进行实名认证判断
				if(DiagnosisPreference.getStatusDataByPreferenees(this).equals("1")){
					// The same bid item is forwarded under the same "info" key, so Bid receives
					// exactly what this screen was given.
					Intent inte = new Intent(this,Bid.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", mInvestingbids_item_result_vo);
					inte.putExtras(bundle);
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(inte);
					finish();
				}else{
					showExitGameAlert("提示", "需要先实名认证才可以继续操作", 1);
				}
			}else{
				Intent inte = new Intent(this,LoginIn.class);
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inte);
				finish();
			}
		}
	}
	/**
	 * Runs the network call off the main thread; the result is also kept in
	 * mLoanEnterpriseInfo_result_vo, written from the background thread.
	 */
	private class getLoanEnterpriseInfoTask extends AsyncTask<String, String, LoanEnterpriseInfo_result_vo> {
		@Override
		protected LoanEnterpriseInfo_result_vo doInBackground(String... params) {
			mLoanEnterpriseInfo_result_vo = mLoanEnterpriseInfoManager.getLoanEnterpriseInfo(BidId);
			return mLoanEnterpriseInfo_result_vo;
		}
		@Override
		protected void onPostExecute(LoanEnterpriseInfo_result_vo result) {
			// A null result from the manager is reported to the user as a network error; any other
			// failure carries its own message in errmsg.
			if(result == null){
				Toast.makeText(Enterprise_information_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else{
				// Only errcode "0" counts as success; the fields are touched only in that branch.
				if(result.getErrcode().equals("0")){
					// Each text field uses the same pattern: a usable value fills the view,
					// otherwise the whole labelled row is hidden rather than left blank.
					if(result.getCompanyName() != ""&&result.getCompanyName() != null){
						公司名称.setText(result.getCompanyName());
					}else{
						公司名称_lay.setVisibility(View.GONE);
					}
					if(result.getPrimaryBusiness() != ""&&result.getPrimaryBusiness() != null){
						主营业务.setText(result.getPrimaryBusiness());
					}else{
						主营业务_lay.setVisibility(View.GONE);
					}
					if(result.getRegisterMoney() != ""&&result.getRegisterMoney() != null){
						注册资金.setText(result.getRegisterMoney());
					}else{
						注册资金_lay.setVisibility(View.GONE);
					}
					if(result.getCorporation() != ""&&result.getCorporation() != null){
						法人代表.setText(result.getCorporation());
					}else{
						法人代表_lay.setVisibility(View.GONE);
					}
					if(result.getBusinessLicence() != ""&&result.getBusinessLicence() != null){
						营业执照.setText(result.getBusinessLicence());
					}else{
						营业执照_lay.setVisibility(View.GONE);
					}
					if(result.getOrganizationCodeCertificate() != ""&&result.getOrganizationCodeCertificate() != null){
						组织机构代码证.setText(result.getOrganizationCodeCertificate());
					}else{
						组织机构代码证_lay.setVisibility(View.GONE);
					}
					if(result.getTaxRegistrationCertificate() != ""&&result.getTaxRegistrationCertificate() != null){
						税务登记证号.setText(result.getTaxRegistrationCertificate());
					}else{
						税务登记证号_lay.setVisibility(View.GONE);
					}
					if(result.getAddress() != ""&&result.getAddress() != null){
						企业地址.setText(result.getAddress());
					}else{
						企业地址_lay.setVisibility(View.GONE);
					}
					// Net assets and liabilities are shown as a pair: if either one is null or
					// empty, the whole asset-analysis section is hidden, not just the missing row.
					if((result.getAssetsEquity() != null && !result.getAssetsEquity().equals(""))&&(result.getAssetsLiabilities() != null && !result.getAssetsLiabilities().equals(""))){
						if(result.getAssetsEquity() != null && result.getAssetsEquity() != ""){
							资产净值.setText(result.getAssetsEquity());
						}else{
							资产净值_lay.setVisibility(View.GONE);
						}
						if(result.getAssetsLiabilities() != null && result.getAssetsLiabilities() != ""){
							累计负债.setText(result.getAssetsLiabilities());
						}else{
							累计负债_lay.setVisibility(View.GONE);
						}
					}else{
						资产分析_lay.setVisibility(View.GONE);
					}

					// getFinanceInfos() must not be null here; an empty list hides the finance
					// section instead of showing an empty list.
					if(result.getFinanceInfos().size() > 0){
						adapter = new Corporate_Finance_Adapter(Enterprise_information_act.this, result.getFinanceInfos());
						ViewGroup.LayoutParams params = 企业财务信息.getLayoutParams();//获取到布局的参数
						// The list is given a fixed height of 80dp per entry, converted to pixels,
						// so every row gets room; for example 3 entries give 240dp.
						params.height = result.getFinanceInfos().size() * Utils.dip2px(Enterprise_information_act.this,80);
						企业财务信息.setLayoutParams(params);
						企业财务信息.setAdapter(adapter);
					}else{
						企业财务信息_lay.setVisibility(View.GONE);
					}
				}else{
					Toast.makeText(Enterprise_information_act.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	/**
	 * Builds a custom two-button dialog from the msgbox layout; the code argument is not read.
	 */
	private void showExitGameAlert(String title_massg,String content_massg,final int code) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.msgbox, null);
		dlg.setView(layout);
		// The inflated layout is kept in a local, so its child views can be looked up and filled
		// after the dialog is shown.
		dlg.show();
		TextView title = (TextView)layout.findViewById(R.id.exit_title);
		title.setText(title_massg);
		TextView Content = (TextView)layout.findViewById(R.id.exit_Content);
		Content.setText(content_massg);
		TextView Confirmation = (TextView)layout.findViewById(R.id.exit_quxiao);
		Confirmation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel only closes the dialog and leaves the user on this screen.
				dlg.cancel();
			}
		});
		TextView ok = (TextView)layout.findViewById(R.id.exit_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Confirm opens the authentication screen and finishes this activity, so returning
				// does not land back on the company page.
				Intent inte = new Intent(Enterprise_information_act.this,Authentication.class);
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inte);
				finish();
			}
		});
	}
	
}
