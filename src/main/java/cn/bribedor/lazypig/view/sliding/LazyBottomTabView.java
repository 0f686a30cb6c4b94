/*
 * Builds a vertical layout with a fragment ViewPager filling the space above a horizontal row of
 * text tabs, and keeps the two in step both ways. A tab click sets the pager's current item, and
 * the pager's page-change listener calls selectTab, which recolours every tab and swaps its icon.
 * addItemViews appends pages, icons and tabs to the shared lists and installs a fresh adapter over
 * them. The colour and padding setters therefore only reach tabs that exist when they are called.
 * The hosting Context must be a FragmentActivity, because its support fragment manager backs the
 * adapter.
 */
package cn.bribedor.lazypig.view.sliding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部标签：上面是碎片的ViewPager，下面一排标签，点击标签切换页面，翻页时标签跟着选中
 */
public class LazyBottomTabView extends LinearLayout {
	private ViewPager mViewPager;
	private LinearLayout mTabLayout;
	private List<TextView> tabItemList = new ArrayList<TextView>();
	/**
	 * Holds two drawables per tab, in tab order: the even index is the unselected icon and the odd
	 * index is the selected one.
	 */
	private List<Drawable> tabItemDrawableList = new ArrayList<Drawable>();
	private List<Fragment> pagerItemList = new ArrayList<Fragment>();
	private int tabTextColor = Color.BLACK;
	private int tabSelectColor = Color.BLACK;

	public LazyBottomTabView(Context context) {
		this(context, null);
	}

	public LazyBottomTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mViewPager = new ViewPager(context);
		// The pager needs an id because FragmentPagerAdapter places its fragments into the
		// container by that id.
		mViewPager.setId(View.generateViewId());
		// Height 0 with weight 1 gives the pager all the height left after the tab row.
		addView(mViewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		mTabLayout = new LinearLayout(context);
		mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	public void setTabTextColor(int color) {
		tabTextColor = color;
		// Repaints at once for the current page; before any tabs exist, the loop in selectTab does
		// nothing.
		selectTab(mViewPager.getCurrentItem());
	}

	public void setTabSelectColor(int color) {
		tabSelectColor = color;
		selectTab(mViewPager.getCurrentItem());
	}

	public void setTabBackgroundColor(int color) {
		mTabLayout.setBackgroundColor(color);
	}

	public void setTabPadding(int left, int top, int right, int bottom) {
		// Only tabs already added get this padding; tabs from a later addItemViews call keep the
		// default.
		for (TextView tab : tabItemList) {
			tab.setPadding(left, top, right, bottom);
		}
	}

	/**
	 * 添加标签和页面；drawables为每个标签两张图（未选中、选中）
	 */
	public void addItemViews(List<String> tabTexts, List<Fragment> fragments, List<Drawable> drawables) {
		pagerItemList.addAll(fragments);
		tabItemDrawableList.addAll(drawables);
		for (int i = 0; i < tabTexts.size(); i++) {
			// The index comes from the running tab count, so tabs from a second call continue
			// numbering after earlier ones, in the same order the fragments were appended.
			final int index = tabItemList.size();
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setText(tabTexts.get(i));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(index);
				}
			});
			tabItemList.add(tab);
			// Width 0 with weight 1 splits the row equally among the tabs.
			mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Throws ClassCastException if the view's Context is not a FragmentActivity.
		FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
		mViewPager.setAdapter(new FragmentPagerAdapter(fm) {
			@Override
			public Fragment getItem(int position) {
				return pagerItemList.get(position);
			}

			@Override
			public int getCount() {
				return pagerItemList.size();
			}
		});
		// Paints the starting selection directly rather than waiting for a page change.
		selectTab(mViewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabItemList.size(); i++) {
			TextView tab = tabItemList.get(i);
			tab.setTextColor(i == position ? tabSelectColor : tabTextColor);
			// Icons are set only when there are at least two per tab; otherwise only text colours
			// change. For example, with 3 tabs, 6 drawables and position 1, tab 0 uses index 0,
			// tab 1 uses index 3 and tab 2 uses index 4.
			if (tabItemDrawableList.size() >= tabItemList.size() * 2) {
				Drawable d = tabItemDrawableList.get(i * 2 + (i == position ? 1 : 0));
				// The icon goes in the bottom slot, below the tab text.
				tab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, d);
			}
		}
	}
}
