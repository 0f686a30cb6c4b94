/*
 * Vertical picker that shows a window of up to visibleItems rows around the selected index. Every
 * change of adapter, data, window size or selection calls rebuild, which discards all rows and
 * asks the adapter for new ones. Tapping a row goes through setCurrentItem, which then tells the
 * registered listeners the old and new index.
 */
package cn.bribedor.lazypig.uitil.wheel.widget;

import java.util.LinkedList;
import java.util.List;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.bribedor.lazypig.uitil.wheel.widget.adapters.WheelViewAdapter;

/**
 * 滚轮选择控件：竖排显示当前项附近的可见条目，点击条目即选中它
 */
public class WheelView extends LinearLayout {
	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** 设置可见条目数量 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		// Detaches from the previous adapter so its changes stop rebuilding this view; currentItem
		// is kept, and if it is past the new count no row is marked selected.
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		rebuild();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 选中第index项，位置改变时通知监听器 */
	public void setCurrentItem(int index) {
		// Out-of-range or unchanged indexes are ignored, with no rebuild and no listener call.
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		rebuild();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
	}

	private void rebuild() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		// Centres the selection while keeping the window inside the list: count 10, 5 visible and
		// current 7 give max(0, min(5, 5)) = 5, so rows 5 to 9; current 0 gives min(-2, 5),
		// clamped to 0.
		int first = Math.max(0, Math.min(currentItem - visibleItems / 2, count - visibleItems));
		for (int i = first; i < count && i < first + visibleItems; i++) {
			// No cached view is offered, so the adapter creates each row anew.
			View view = viewAdapter.getItem(i, null, this);
			view.setSelected(i == currentItem);
			final int index = i;
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			addView(view);
		}
	}
}
