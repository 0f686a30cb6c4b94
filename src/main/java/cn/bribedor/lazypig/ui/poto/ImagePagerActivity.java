/*
 * Full-screen image viewer: onCreate reads the URL array and starting index from the launching
 * Intent and pages through one ImageDetailFragment per URL. It keeps a 1-based position label in
 * step with the pager. FragmentStatePagerAdapter creates each page on demand and drops pages that
 * move off-screen, keeping only their saved state.
 */
package cn.bribedor.lazypig.ui.poto;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.elbeno.hsd.R;

/**
 * 图片查看器：左右滑动、可缩放，从第 image_index 张开始
 */
public class ImagePagerActivity extends FragmentActivity {
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";

	private ViewPager mPager;
	private TextView indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_details_image_detail_pager);

		// A missing index defaults to the first image.
		int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		String[] urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
		indicator = (TextView) findViewById(R.id.indicator);

		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// arg0 is zero-based, so the label gets position + 1 and the page count; index 2
				// of 5 pages passes 3 and 5.
				indicator.setText(getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount()));
			}
		});
		mPager.setCurrentItem(pagerPosition);
		// Set directly because selecting a page that is already current, such as index 0, does not
		// fire onPageSelected.
		indicator.setText(getString(R.string.viewpager_indicator, mPager.getCurrentItem() + 1, mPager.getAdapter().getCount()));
	}

	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		private String[] fileList;

		public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			return fileList == null ? 0 : fileList.length;
		}

		@Override
		public Fragment getItem(int position) {
			return ImageDetailFragment.newInstance(fileList[position]);
		}
	}
}
