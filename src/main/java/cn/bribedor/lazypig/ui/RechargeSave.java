/*
 * Lets the user enter a recharge amount and submit it, with input kept to a money-like format
 * while typing. The submit button checks that the amount is non-empty and at least 1, shows a
 * loading overlay and runs a background request through RechargeSaveManager. On success, the whole
 * result is passed as a serializable extra to AuthenWebViewLod with the title "充值", and this
 * screen finishes; otherwise the server's errmsg is shown. The rechargeMoney field carries the
 * amount from onClick to the task.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.rechargesave.service.RechargeSaveManager;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

/**
 * 充值
 * 
 */
public class RechargeSave extends Activity implements View.OnClickListener {

	private TextView center_but, right_but;
	ImageView left_but;
	EditText rechargesave_Money;
	LinearLayout rechargesave_butt;
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	RechargeSaveManager mRechargeSaveManager;
	RelativeLayout loadingRel;
	
	String rechargeMoney;// 充值钱
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargesave);
		MyApplication.getInstance().addActivity(this);
		mRechargeSaveManager = RechargeSaveManager.get(this);
		intt();
	}

	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("充值");

		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		rechargesave_Money = (EditText) findViewById(R.id.rechargesave_Money);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		rechargesave_butt = (LinearLayout) findViewById(R.id.rechargesave_butt);
		rechargesave_butt.setOnClickListener(this);
		rechargesave_Money.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// Keeps at most two digits after the point. For "12.345", that is 6 - 1 -
						// 2 = 3 digits, which is more than 2, so the text is cut at index 2 + 3 to
						// give "12.34", and the cursor is moved to the end.
						if (s.toString().contains(".")) {
							if (s.length() - 1 - s.toString().indexOf(".") > 2) {
								s = s.toString().subSequence(0,
										s.toString().indexOf(".") + 2 + 1);
								rechargesave_Money.setText(s);
								rechargesave_Money.setSelection(s.length());
							}
						}
						// substring(0) is the whole trimmed string, so only a lone "." matches. It
						// becomes "0." with the cursor at 2, just after the point.
						if (s.toString().trim().substring(0).equals(".")) {
							s = "0" + s;
							rechargesave_Money.setText(s);
							rechargesave_Money.setSelection(2);
						}

						// A leading zero followed by anything other than "." collapses to "0". For
						// example, "05" becomes "0", while "0.5" is kept.
						if (s.toString().startsWith("0")
								&& s.toString().trim().length() > 1) {
							if (!s.toString().substring(1, 2).equals(".")) {
								rechargesave_Money.setText(s.subSequence(0, 1));
								rechargesave_Money.setSelection(1);
								return;
							}
						}
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (rechargesave_butt == v) {
			// The trimmed text is kept in a field because the background task reads the amount
			// from there.
			rechargeMoney = rechargesave_Money.getText().toString().trim();
			
			if (rechargeMoney.isEmpty()) {
				Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
			} else if (Double.parseDouble(rechargeMoney)>=1) {
				loadingRel.setVisibility(View.VISIBLE);
				getRechargeSaveTask task = new getRechargeSaveTask();
				task.execute();
			} else {
				Toast.makeText(this, "充值金额需要大于等于1元。", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class getRechargeSaveTask extends
			AsyncTask<String, String, RechargeSave_Result_Json> {

		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {

			mRechargeSave_Result_Json = mRechargeSaveManager.GetRechargeSave(rechargeMoney);
			return mRechargeSave_Result_Json;
		}

		@Override
		protected void onPostExecute(
				RechargeSave_Result_Json mRechargeSave_Result_Json) {
			// The overlay is hidden first, so it goes away in every outcome: network error, server
			// error or success.
			loadingRel.setVisibility(View.GONE);

			if (mRechargeSave_Result_Json == null) {
				Toast.makeText(RechargeSave.this, "网络异常！", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Errcode "0" means the request succeeded; the next screen then receives the full
			// result object.
			if (mRechargeSave_Result_Json.getErrcode().equals("0")) {
				Intent inte = new Intent(RechargeSave.this, AuthenWebViewLod.class);
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				inte.putExtra("title", "充值");
				Bundle mBundle =new Bundle();
				mBundle.putSerializable("mRechargeSave_Result_Json", mRechargeSave_Result_Json);
				inte.putExtras(mBundle);
				startActivity(inte);
				finish();
			} else {
				Toast.makeText(RechargeSave.this,
						mRechargeSave_Result_Json.getErrmsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
