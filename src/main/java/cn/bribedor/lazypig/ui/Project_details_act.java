/*
 * Shows the details of one bid project and lets the user go on to invest in it. onCreate reads the
 * serialized list item under "info" and a bid id under "BidId" from the launching intent. It binds
 * the views, sets up the invest button from the item's status, and then starts a background task
 * that fetches the project detail for that bid id. When the result arrives, each text section is
 * filled in, or its row is hidden when the value is empty. Picture paths go into a grid, and
 * tapping a picture opens a full-screen image pager. The invest button leads to login, real-name
 * authentication or the bid screen, depending on values stored in preferences.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.NoScrollGridView;
import cn.bribedor.lazypig.adapter.Project_detailsGridAdapter;
import cn.bribedor.lazypig.ui.poto.ImagePagerActivity;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;
import com.bribedor.lazypig.cn.projectdetail.service.ProjectDetailManager;
import com.bribedor.lazypig.cn.projectdetail.vo.ProjectDetail_Json_vo;
import com.bribedor.lazypig.cn.projectdetail.vo.ProjectDetail_img_result_vo;
import com.bribedor.lazypig.cn.projectdetail.vo.ProjectDetail_result_vo;

import java.util.ArrayList;

/**
 * 项目详情
 * 
 */
public class Project_details_act extends Activity implements View.OnClickListener {
	private Project_detailsGridAdapter adapter;
	TextView center_but;
	ImageView left_but;
	TextView right_but;

	LinearLayout 项目名称_lay, 项目类型_lay, 项目地址_lay, 项目详情_lay, lstv_lay;
	TextView 项目名称, 项目类型, 项目地址, 项目详情;
	Button 立即投资;
	NoScrollGridView lstv;

	ProjectDetailManager mProjectDetailManager;
	Investingbids_item_result_vo mInvestingbids_item_result_vo;

	ProjectDetail_Json_vo mProjectDetail_Json_vo;
	ProjectDetail_result_vo mProjectDetail_result_vo;
	private static final int Type_Date = 10002;
	public static final int NONE = 0;
	String BidId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_details_act);
		MyApplication.getInstance().addActivity(this);
		mProjectDetailManager = new ProjectDetailManager(this);
		// view() reads this item's status straight away, so the launching intent is expected to
		// supply it under "info"; the same object is passed on to Bid later.
		mInvestingbids_item_result_vo = (Investingbids_item_result_vo) getIntent()
				.getSerializableExtra("info");

		BidId = getIntent().getStringExtra("BidId");

		// view() has to run before the task starts, because onPostExecute writes into the views
		// that it looks up.
		view();
		getProjectDetailTask task = new getProjectDetailTask();
		task.execute();
	}

	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("项目详情");

		left_but.setOnClickListener(this);

		项目名称 = (TextView) findViewById(R.id.项目名称);
		项目类型 = (TextView) findViewById(R.id.项目类型);
		项目地址 = (TextView) findViewById(R.id.项目地址);
		项目详情 = (TextView) findViewById(R.id.项目详情);
		立即投资 = (Button) findViewById(R.id.立即投资);

		项目名称_lay = (LinearLayout) findViewById(R.id.项目名称_lay);
		项目类型_lay = (LinearLayout) findViewById(R.id.项目类型_lay);
		项目地址_lay = (LinearLayout) findViewById(R.id.项目地址_lay);
		项目详情_lay = (LinearLayout) findViewById(R.id.项目详情_lay);
		lstv_lay = (LinearLayout) findViewById(R.id.Project_details_actgridView_lay);

		// The listener is set before the status check below because setOnClickListener makes a
		// view clickable again; if it came after, it would undo the setClickable(false) call.
		立即投资.setOnClickListener(this);

		lstv = (NoScrollGridView) findViewById(R.id.Project_details_actgridView);

		// The label is the list item's status name. Only status code "1" keeps the button
		// clickable with the active background; any other code disables clicks and uses the other
		// background.
		立即投资.setText(mInvestingbids_item_result_vo.getStatusName());
		if (mInvestingbids_item_result_vo.getStatusCode().equals("1")) {
			立即投资.setBackgroundResource(R.drawable.btn_bg);
		} else {
			立即投资.setClickable(false);
			立即投资.setBackgroundResource(R.drawable.butbg_1);
		}
	}

	/**
	 * The fetch runs in doInBackground, off the UI thread, and every view update happens in
	 * onPostExecute on the UI thread.
	 */
	private class getProjectDetailTask extends
			AsyncTask<String, String, ProjectDetail_result_vo> {

		@Override
		protected ProjectDetail_result_vo doInBackground(String... params) {
			// The result is also stored in the activity field. In onPostExecute, the parameter of
			// the same name hides that field.
			mProjectDetail_result_vo = mProjectDetailManager
					.getProjectDetail(BidId);
			return mProjectDetail_result_vo;
		}

		@Override
		protected void onPostExecute(
				ProjectDetail_result_vo mProjectDetail_result_vo) {
			// A null result is reported as a network error, and the views keep their layout
			// defaults.
			if (mProjectDetail_result_vo == null) {
				Toast.makeText(Project_details_act.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Errcode "0" means success; any other code shows the server's errmsg and leaves the
			// views as they are.
			if (mProjectDetail_result_vo.getErrcode().equals("0")) {
				// The same rule applies to all four text fields: a non-null, non-empty value is
				// shown, and null or "" hides the whole row layout.
				if (mProjectDetail_result_vo.getProjectName() != null
						&& !mProjectDetail_result_vo.getProjectName().isEmpty()) {
					项目名称.setText(mProjectDetail_result_vo.getProjectName());
				} else {
					项目名称_lay.setVisibility(View.GONE);
				}

				if (mProjectDetail_result_vo.getProjectTypeName() != null
						&& !mProjectDetail_result_vo.getProjectTypeName().isEmpty()) {
					项目类型.setText(mProjectDetail_result_vo.getProjectTypeName());
				} else {
					项目类型_lay.setVisibility(View.GONE);
				}
				if (mProjectDetail_result_vo.getProjectAddress() != null
						&& !mProjectDetail_result_vo.getProjectAddress().isEmpty()) {
					项目地址.setText(mProjectDetail_result_vo.getProjectAddress());
				} else {
					项目地址_lay.setVisibility(View.GONE);
				}

				if (mProjectDetail_result_vo.getProjectContent() != null
						&& !mProjectDetail_result_vo.getProjectContent().isEmpty()) {
					项目详情.setText(mProjectDetail_result_vo.getProjectContent());
				} else {
					项目详情_lay.setVisibility(View.GONE);
				}

				// The pic paths are collected in list order. For example, three pictures give a
				// urls array of length 3, and tapping grid position 1 opens the pager at the
				// second URL.
				if (mProjectDetail_result_vo.getProjectPics() != null
						&& mProjectDetail_result_vo.getProjectPics().size() > 0) {
					ArrayList<String> strlist = new ArrayList<String>();
					for (int i = 0; i < mProjectDetail_result_vo
							.getProjectPics().size(); i++) {
						strlist.add(((ProjectDetail_img_result_vo) mProjectDetail_result_vo.getProjectPics().get(i))
								.getPicPath());
					}
					// The array is final so the anonymous click listener below can capture it.
					final String[] urls = strlist
							.toArray(new String[strlist.size()]);

					adapter = new Project_detailsGridAdapter(urls, Project_details_act.this);
					lstv.setAdapter(adapter);
					lstv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							imageBrower(position, urls);
						}});
				} else {
					// Both the grid and its container are hidden, so no empty picture section is
					// left on screen.
					lstv.setVisibility(View.GONE);
					lstv_lay.setVisibility(View.GONE);
				}

			} else {
				Toast.makeText(Project_details_act.this,
						mProjectDetail_result_vo.getErrmsg(), Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (立即投资 == v) {
			// A non-empty stored UUID counts as logged in. A stored status of "1" then allows
			// bidding; any other status shows the prompt to authenticate first.
			if (!DiagnosisPreference.getUUIDByPreferenees(this).isEmpty()) {
				if (DiagnosisPreference.getStatusDataByPreferenees(this)
						.equals("1")) {
					Intent intt = new Intent(this, Bid.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", mInvestingbids_item_result_vo);
					intt.putExtras(bundle);
					intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intt);
					// This screen closes after handing off, so going back from Bid does not return
					// here.
					finish();
				} else {
					showExitGameAlert("提示", "需要先实名认证才可以继续操作", 1);
				}
			} else {
				// With no UUID, the user is sent to login and this screen is closed.
				Intent intt = new Intent(this, LoginIn.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				finish();
			}
		}
	}
	/**
	 * Passes the full URL array and the tapped index, so the pager can open on that image and
	 * still page through all of them.
	 */
	private void imageBrower(int position, String[] urls) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	/**
	 * Inflates msgbox into a dialog and fills in its title and content. The cancel text only
	 * dismisses the dialog; the ok text opens Authentication and finishes this screen.
	 */
	private void showExitGameAlert(String title_massg, String content_massg,
			int i) {
		// Setup AlertDialog
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.msgbox, null);
		dlg.setView(layout);

		dlg.show();
		TextView title = (TextView) layout.findViewById(R.id.exit_title);
		title.setText(title_massg);
		TextView Content = (TextView) layout.findViewById(R.id.exit_Content);
		Content.setText(content_massg);
		TextView Confirmation = (TextView) layout.findViewById(R.id.exit_quxiao);
		Confirmation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		TextView ok = (TextView) layout.findViewById(R.id.exit_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intt = new Intent(Project_details_act.this, Authentication.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				finish();
			}
		});
	}

}
