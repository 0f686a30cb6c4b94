/*
 * Hosts the app's main screen inside a left sliding menu, with MenuFragment behind and a content
 * fragment in front. onCreate sets both layouts, configures the menu and shows HomeFragment.
 * selectItem swaps the content fragment for a menu position, and leftItem toggles the menu for the
 * listener interfaces this class implements. Whenever a UUID is saved in DiagnosisPreference,
 * onCreate and onResume start a getUserInfoTask that fetches the user profile off the main thread
 * and writes its fields back into DiagnosisPreference. The back key calls MyApplication's exit
 * only on a quick second press.
 */
package com.elbeno.hsd.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.talrolor.android.accountdetail.po.AccountDetail_Result_Json;
import cn.talrolor.android.accountdetail.service.AccountDetailManager;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.fragment.HomeFragment;
import com.elbeno.hsd.fragment.Lazy_consumption_Fragment;
import com.elbeno.hsd.fragment.MenuFragment;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends SlidingFragmentActivity implements
		MenuFragment.SLMenuListOnItemClickListener, HomeFragment.leftItemClickListener,
		Personalsettings.PersonaleftItemClickListener, AccountDetails.AccountDetailsleftItemClickListener,
		Investment_Record.Investment_RecordleftItemClickListener,
		Invite_friends.Invite_friendsleftItemClickListener,
		Lazy_consumption_Fragment.Lazy_consumptionleftItemClickListener {

	Context context;
	/**
	 * ui
	 */
	private SlidingMenu mSlidingMenu;
	/**
	 * service
	 */
	GetUserInfoManager getUserInfoManager;
	/**
	 * Holds the latest profile response, written by the background task; its fields are copied
	 * into preferences rather than read from here.
	 */
	GetUserInfoResult_json getUserInfoResult_json;
	/**
	 * 账号明细
	 */
	AccountDetailManager mAccountDetailManager;
	AccountDetail_Result_Json mAccountDetail_Result_Json;

	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frame_contents);
		MyApplication.getInstance().addActivity(this);
		DiagnosisPreference.saveversionData(this, 1);

		setBehindContentView(R.layout.frame_left_menu);
		getUserInfoManager = GetUserInfoManager.get(MainActivity.this);
		mAccountDetailManager = AccountDetailManager.get(MainActivity.this);
		// The profile request is sent only when a UUID is stored, so with no saved UUID there is
		// no network call and no toast.
		if (!DiagnosisPreference.getUUIDByPreferenees(this).isEmpty()) {
			getUserInfoTask task = new getUserInfoTask();
			task.execute();
		}
		mSlidingMenu = getSlidingMenu();
		mSlidingMenu.setMode(SlidingMenu.LEFT);//设置为从左侧拉出
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		//设置滑动菜单视图的宽度
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		//设置渐入渐出效果
		mSlidingMenu.setFadeDegree(0.5f);

		mSlidingMenu.setShadowDrawable(R.drawable.jianbian_);
		//设置触摸屏幕的模式
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// Both containers are filled in one transaction, so the menu and the home page appear
		// together on first display.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.left_menu, new MenuFragment());// 设置左边的页面
		fragmentTransaction.replace(R.id.content, new HomeFragment());// 设置主界面的页面
		fragmentTransaction.commit();
	}

	@SuppressLint("NewApi")
	@Override
	public void selectItem(int position, String title) {
		Fragment fragment = null;

		// Maps a menu position to a new content fragment, and any position outside 0 to 5 leaves
		// fragment null and changes nothing. Position 0 also calls toggle before the replace, and
		// showContent below then closes the menu for every handled position.
		switch (position) {
		case 0:// 首页
			fragment = new HomeFragment();
			toggle();//切换左侧菜单的隐藏与现实状态
			break;
		case 1: // 账户明细
			fragment = new AccountDetails();
			break;
		case 2: // 个人设置
			fragment = new Personalsettings();
			break;
		case 3: // 投资纪录
			fragment = new Investment_Record();
			break;
		case 4: // 邀请好友
			fragment = new Invite_friends();
			break;
		case 5:
			fragment = new Lazy_consumption_Fragment();
			break;
		}

		if (fragment != null) {
			FragmentManager t_FragmentManager = getSupportFragmentManager();
			t_FragmentManager.beginTransaction()
					.replace(R.id.content, fragment).commit();
			setTitle(title); // 设置标题
			// 收缩菜单
			mSlidingMenu.showContent();
		}
	}

	// 点击左边菜单切换主页面的效果
	@Override
	public void leftItem(int key) {

		// Keys 0 to 4 all toggle the menu open or closed, and any other key, such as 5, does
		// nothing.
		if (key == 0) {
			toggle();//一拉就得出来
		} else if (key == 1) {
			toggle();
		} else if (key == 2) {
			toggle();
		} else if (key == 3) {
			toggle();
		} else if (key == 4) {
			toggle();
		}
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
	}

	/**
	 * Analytics resume is recorded first, and the profile refetch repeats on every resume, so the
	 * cached profile data is refreshed each time the screen comes back to the front.
	 */
	protected void onResume() {
		MobclickAgent.onResume(this); // 统计时长
		if (!DiagnosisPreference.getUUIDByPreferenees(this).isEmpty()) {
			getUserInfoTask task = new getUserInfoTask();
			task.execute();
		}
		super.onResume();
	}

	/**
	 * Dialog listener that finishes this activity on the positive button and ignores every other
	 * button.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:// "确认"按钮退出程序
				finish();
				break;
			default:
				break;
			}
		}
	};

	private class getUserInfoTask extends
			AsyncTask<String, String, GetUserInfoResult_json> {
		/**
		 * This runs on a worker thread; onPostExecute reports a null return as a network error
		 * toast.
		 */
		protected GetUserInfoResult_json doInBackground(String... arg0) {
			getUserInfoResult_json = getUserInfoManager.GetUserInfo();
			return getUserInfoResult_json;

		}

		protected void onPostExecute(GetUserInfoResult_json result) {

			if (result == null) {
				Toast.makeText(MainActivity.this, "网络异常！", Toast.LENGTH_SHORT)
						.show();
			} else {
				// On errcode "0" the API address and each profile field are saved to preferences
				// one after another; any other errcode shows the server's errmsg instead.
				if (result.getErrcode().equals("0")) {
					DiagnosisPreference.saveAPi_Uri(MainActivity.this,
							"http://api.app.example");
					DiagnosisPreference.savetrueNameData(MainActivity.this,
							result.getTrueName());
					DiagnosisPreference.saveStatusData(MainActivity.this,
							result.getStatus());
					DiagnosisPreference.saveFaviconData(MainActivity.this,
							result.getFavicon());// 头像
					DiagnosisPreference.savePhoneData(MainActivity.this,
							result.getMobile());// 电话
					DiagnosisPreference.saveIdNumberData(MainActivity.this,
							result.getIdNumber());// 身份证号
					DiagnosisPreference.saveBranchData(MainActivity.this,
							result.getBranch());// 银行名称
					DiagnosisPreference.saveBindStatusData(MainActivity.this,
							result.getBindStatus()); // 银行卡是否绑定
					DiagnosisPreference.saveCardIdData(MainActivity.this,
							result.getCardId());// 银行卡号
					DiagnosisPreference.saveEmalCode(MainActivity.this,
							result.getEmail());// 邮箱
					DiagnosisPreference.saveUser_integral(MainActivity.this,
							result.getPoints()); // 积分
				} else {
					Toast.makeText(MainActivity.this, result.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
			// If Utils.isFastDoubleChick reports a quick repeat press, MyApplication's exit is
			// called; a single press only shows the "再按一次退出" toast.
			if (Utils.isFastDoubleChick()) {
				MyApplication.getInstance().exit();
			} else {
				Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
			}
			// False is returned for back and for every other key alike.
			return false;

		}
		return false;

	}

}
