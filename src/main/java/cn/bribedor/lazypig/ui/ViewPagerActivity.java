/*
 * Shows the first-launch guide as swipeable pages: onCreate builds both page fragments up front,
 * in swipe order, and a FragmentPagerAdapter hands out those same instances by position, so list
 * order is page order and list size is the page count.
 */
package cn.bribedor.lazypig.ui;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbeno.hsd.R;

/**
 * 第一次启动的引导页，最后一页 Fragment2 进入主界面
 */
public class ViewPagerActivity extends FragmentActivity {
	ViewPager vp_activity;
	List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);
		vp_activity = (ViewPager) findViewById(R.id.vp_activity);
		fragments.add(new Fragment1());
		fragments.add(new Fragment2());
		vp_activity.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
	}

	/** 引导页 */
	public static class Fragment1 extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// attachToRoot is false because the pager attaches the returned view itself.
			return inflater.inflate(R.layout.fragment_1, container, false);
		}
	}
}
