/*
 * Fragment showing the user's invitation results: cumulative commission, cumulative red envelope
 * amount, this month's commission and the list of invited friends. onAttach requires the host
 * activity to implement Invite_friendsleftItemClickListener, and the left button reports to it.
 * onCreateView shows a loading overlay and starts getReferrers_Task. That task fetches through
 * ReferrerManager off the UI thread, then hides the overlay and either fills in the totals and
 * list or shows an error toast. The avatar uses the stored favicon value, or a default image when
 * that value is empty.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.referre.service.ReferrerManager;
import cn.talrolor.android.referre.vo.Referrer;
import cn.talrolor.android.referre.vo.Referrer_Result_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.ReferrerPackageAdapter;
import com.elbeno.hsd.util.DiagnosisPreference;
import com.elbeno.hsd.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友（侧滑菜单页）：我的邀请的佣金、红包和邀请的好友，同 MyInvite_friends
 */
public class Invite_friends extends Fragment implements View.OnClickListener {
	TextView invite_friends_cumulativeCommission, invite_friends_commission,
	invite_friends_redamount, invite_friends_gone;
	ImageView left_but;
	private TextView center_but;
	private ListView lstv;
	CircleImageView invite_friends_red_user_icon;
	ReferrerPackageAdapter adapter;
	ReferrerManager referrerManager;
	/**
	 * Receives the loaded friends and is passed to the adapter by reference.
	 */
	List<Referrer> result;
	RelativeLayout loadingRel;
	Context context;

	public interface Invite_friendsleftItemClickListener {
		public void leftItem(int position);
	}

	private Invite_friendsleftItemClickListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		try {
			// A host that does not implement the callback fails here at attach time, not later on
			// a click.
			mCallback = (Invite_friendsleftItemClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnResolveTelsCompletedListener");
		}
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getActivity is available here because onAttach runs before onCreate.
		context = getActivity();
		referrerManager = ReferrerManager.get(context);
		result = new ArrayList<Referrer>();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.myinvite_friends, container, false);
		center_but = (TextView) v.findViewById(R.id.center_but);
		left_but = (ImageView) v.findViewById(R.id.left_but);
		left_but.setBackgroundResource(R.drawable.home_selector);
		center_but.setText("邀请好友");
		left_but.setOnClickListener(this);
		invite_friends_cumulativeCommission = (TextView) v.findViewById(R.id.invite_friends_cumulativeCommission);
		invite_friends_commission = (TextView) v.findViewById(R.id.invite_friends_commission);
		invite_friends_redamount = (TextView) v.findViewById(R.id.invite_friends_redamount);
		invite_friends_red_user_icon = (CircleImageView) v.findViewById(R.id.invite_friends_red_user_icon);
		invite_friends_gone = (TextView) v.findViewById(R.id.invite_friends_gone);
		loadingRel = (RelativeLayout) v.findViewById(R.id.loadingRel);
		lstv = (ListView) v.findViewById(R.id.invite_friends_lstv);
		if (DiagnosisPreference.getFaviconDataByPreferenees(context).isEmpty()) {
			invite_friends_red_user_icon.setImageResource(R.drawable.mrtx_2);
		} else {
			ImageLoader.getInstance().displayImage(DiagnosisPreference.getFaviconDataByPreferenees(context),
					invite_friends_red_user_icon);
		}
		// The overlay stays visible until onPostExecute hides it, whatever the result.
		loadingRel.setVisibility(View.VISIBLE);
		new getReferrers_Task().execute();
		return v;
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			mCallback.leftItem(4);
		}
	}

	private class getReferrers_Task extends AsyncTask<String, String, Referrer_Result_Json> {
		@Override
		protected Referrer_Result_Json doInBackground(String... params) {
			// Runs on a background thread; a null result is handled in onPostExecute as a network
			// failure.
			return referrerManager.getReferrers();
		}

		@Override
		protected void onPostExecute(Referrer_Result_Json mReferrer_Result_Json) {
			loadingRel.setVisibility(View.GONE);
			if (mReferrer_Result_Json == null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (mReferrer_Result_Json.getErrcode().equals("0")) {
				result.addAll(mReferrer_Result_Json.getReferrers());
				// Each total goes through Double.valueOf and is shown with exactly two decimals;
				// 1234.5 becomes "1234.50" and 0 becomes "0.00".
				DecimalFormat decimalFormat = new DecimalFormat("#0.00");
				invite_friends_cumulativeCommission.setText(decimalFormat.format(Double.valueOf(mReferrer_Result_Json.getCumulativeCommission())));
				invite_friends_redamount.setText(decimalFormat.format(Double.valueOf(mReferrer_Result_Json.getCumulativeRedEnvelope())));
				invite_friends_commission.setText(decimalFormat.format(Double.valueOf(mReferrer_Result_Json.getMonthCommission())));
				// With no friends, the placeholder text is shown and the list keeps its layout
				// visibility.
				if (result.size() < 1) {
					invite_friends_gone.setVisibility(View.VISIBLE);
				} else {
					invite_friends_gone.setVisibility(View.GONE);
					lstv.setVisibility(View.VISIBLE);
					adapter = new ReferrerPackageAdapter(context, result);
					lstv.setAdapter(adapter);
				}
			} else {
				Toast.makeText(context, mReferrer_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
