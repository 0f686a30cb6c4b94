/*
 * Hosts the "白拿记录" history screen: a bottom tab view with three fragment pages for orders awaiting
 * shipment, shipped orders and completed orders. All setup happens in onCreate, where the header
 * is titled, the pages and tab labels are built, tab colours are set and everything is handed to
 * the tab view. The back arrow finishes the activity.
 */
package cn.bribedor.lazypig.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bribedor.lazypig.view.sliding.LazyBottomTabView;

import com.elbeno.hsd.R;

import java.util.ArrayList;
import java.util.List;

public class Investment_Record_XF_Tab extends FragmentActivity implements View.OnClickListener {
	TextView center_but, right_but;
	ImageView left_but;
	private LazyBottomTabView mBottomTabView;
	private List<Drawable> tabDrawables = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		left_but.setOnClickListener(Investment_Record_XF_Tab.this);
		center_but.setText("白拿记录");
		mBottomTabView = (LazyBottomTabView) findViewById(R.id.mBottomTabView);
		// The limit of 5 is larger than the three pages, so every page stays alive while the user
		// swipes instead of being destroyed and rebuilt.
		mBottomTabView.getViewPager().setOffscreenPageLimit(5);
		Fragment_investment_record_xf_noship page1 = new Fragment_investment_record_xf_noship();
		Fragment_investment_record_xf_shipped page2 = new Fragment_investment_record_xf_shipped();
		Fragment_investment_record_xf_finish page3 = new Fragment_investment_record_xf_finish();
		// The fragments and tabTexts lists are matched by index: the fragment at position i sits
		// under the label at position i, so reordering one list means reordering the other.
		List<Fragment> mFragments = new ArrayList<Fragment>();
		mFragments.add(page1);
		mFragments.add(page2);
		mFragments.add(page3);
		List<String> tabTexts = new ArrayList<String>();
		tabTexts.add("待发货");
		tabTexts.add("已发货");
		tabTexts.add("已完成");
		// Unselected tab text is grey (#999999) and the selected tab is red (#ff4c4c) on a white
		// background.
		mBottomTabView.setTabTextColor(Color.rgb(0x99, 0x99, 0x99));
		mBottomTabView.setTabSelectColor(Color.rgb(0xff, 0x4c, 0x4c));
		mBottomTabView.setTabBackgroundColor(Color.WHITE);
		// Six drawables alternating line_1 and line_2 are passed along with the three tabs.
		tabDrawables = new ArrayList<Drawable>();
		tabDrawables.add(getResources().getDrawable(R.drawable.line_1));
		tabDrawables.add(getResources().getDrawable(R.drawable.line_2));
		tabDrawables.add(getResources().getDrawable(R.drawable.line_1));
		tabDrawables.add(getResources().getDrawable(R.drawable.line_2));
		tabDrawables.add(getResources().getDrawable(R.drawable.line_1));
		tabDrawables.add(getResources().getDrawable(R.drawable.line_2));
		mBottomTabView.addItemViews(tabTexts, mFragments, tabDrawables);
		mBottomTabView.setTabPadding(2, 2, 2, 2);

	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		}
	}
}
