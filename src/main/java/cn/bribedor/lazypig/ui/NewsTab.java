/*
 * Shows the latest-activity screen: a title bar with a back arrow above a LazyBottomTabView
 * holding three fragment pages with text labels and separator drawables. All setup happens in
 * onCreate, and the back arrow, which finishes the activity, is the only click handled here.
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

public class NewsTab extends FragmentActivity implements View.OnClickListener{
	
	private LazyBottomTabView mBottomTabView;
	TextView center_but;
	ImageView left_but;
	TextView right_but;
	private List<Drawable> tabDrawables = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);
	
		center_but=(TextView)findViewById(R.id.center_but);
		left_but=(ImageView)findViewById(R.id.left_but);
		right_but=(TextView)findViewById(R.id.right_but);
		left_but.setOnClickListener(this);
		center_but.setText("最新活动");
		
		
		mBottomTabView = (LazyBottomTabView)findViewById(R.id.mBottomTabView);
		// A limit of 5 exceeds the three pages, so the pager keeps all of them loaded once created
		// instead of destroying the distant ones.
		mBottomTabView.getViewPager().setOffscreenPageLimit(5);
	    // 实例化三个碎片
	    Fragment_Lazypig_Events page1 = new Fragment_Lazypig_Events();
	    Fragment_Lazypig_Notice page2 = new Fragment_Lazypig_Notice();
	    Fragment_Lazypig_Journalism page3 = new Fragment_Lazypig_Journalism();
	 
	    // Fragments and labels are added in the same order, so index i of each list describes the
	    // same tab.
	    List<Fragment> mFragments = new ArrayList<Fragment>();
	    mFragments.add(page1);
	    mFragments.add(page2);
	    mFragments.add(page3);
	 
	    List<String> tabTexts = new ArrayList<String>();
	    tabTexts.add("懒猪活动");
	    tabTexts.add("懒猪公告");
	    tabTexts.add("懒猪新闻");
	 
	    // Unselected labels are grey (153,153,153) and the selected one is red (255,76,76).
	    mBottomTabView.setTabTextColor(Color.rgb(153, 153, 153));
	    mBottomTabView.setTabSelectColor(Color.rgb(255, 76, 76));
	    mBottomTabView.setTabBackgroundColor(Color.WHITE);
	    // Six drawables alternating line_1 and line_2, twice as many as the tabs, are passed
	    // unchanged to addItemViews.
	    tabDrawables = new ArrayList<Drawable>();
	    tabDrawables.add(getResources().getDrawable(R.drawable.line_1));
		tabDrawables.add(getResources().getDrawable(R.drawable.line_2));
		tabDrawables.add(getResources().getDrawable(R.drawable.line_1));
		tabDrawables.add(getResources().getDrawable(R.drawable.line_2));
		tabDrawables.add(getResources().getDrawable(R.drawable.line_1));
		tabDrawables.add(getResources().getDrawable(R.drawable.line_2));
	    mBottomTabView.addItemViews(tabTexts, mFragments,tabDrawables);
	    mBottomTabView.setTabPadding(2,2,2,0);
	    mBottomTabView.setBottom(0);
	}
	

	@Override
	public void onClick(View v) {
		// The back arrow is the only registered click, so every other view falls through here
		// unhandled.
		if (left_but == v) {
			finish();
		}
	}

}
