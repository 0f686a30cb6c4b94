/*
 * List view with pull-to-refresh and load-more by pulling up or tapping the footer. onTouchEvent
 * turns drags at the top into the header's visible height and drags at the bottom into the
 * footer's bottom margin, each damped by OFFSET_RADIO. On release it starts a refresh or a load
 * when the pull passed its threshold, then resets the header and footer. The host receives
 * onRefresh or onLoadMore through IXListViewListener and must call stopRefresh or stopLoadMore
 * when done, because the busy flags block new requests until then.
 */
package cn.bribedor.lazypig.uitil.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elbeno.hsd.R;

/**
 * 支持下拉刷新、上拉(或点击)加载更多的ListView
 */
public class XListView extends ListView {

	private static final float OFFSET_RADIO = 1.8f; // 拖动阻尼
	/**
	 * States shared by the header and footer setState methods: normal, ready to fire on release,
	 * and busy.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * -1 means no gesture is being tracked; it is reset on release.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;
	private XListViewHeader mHeaderView;
	private XListViewFooter mFooterView;
	private int mLoadMoreDelta; // 上拉超过该距离松开即加载更多
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 50 dp in pixels, for example 75 px at density 1.5.
		mLoadMoreDelta = (int) (50 * context.getResources().getDisplayMetrics().density);
		setOverScrollMode(OVER_SCROLL_NEVER);
		mHeaderView = new XListViewHeader(context);
		// Header and footer are added as non-selectable rows, so they are positions 0 and
		// getCount() - 1, which the drag checks in onTouchEvent rely on.
		addHeaderView(mHeaderView, null, false);
		setHeaderDividersEnabled(false);
		mFooterView = new XListViewFooter(context);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
		// The footer starts hidden until setPullLoadEnable(true).
		setPullLoadEnable(false);
	}

	public void setPullRefreshEnable(boolean enable) { mEnablePullRefresh = enable; }

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.setBottomMargin(0);
		// Keeps the loading look if a load is still running.
		mFooterView.setState(mPullLoading ? STATE_LOADING : STATE_NORMAL);
		mFooterView.mContentView.setVisibility(enable ? VISIBLE : GONE);
		setFooterDividersEnabled(enable);
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState(STATE_NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderView.mTimeView.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	public void setXListViewListener(IXListViewListener l) { mListViewListener = l; }

	private void resetHeaderHeight() {
		int height = mHeaderView.getVisibleHeight();
		// While refreshing, the header shrinks to at most its content height so the loading view
		// stays visible; otherwise it collapses to 0.
		mHeaderView.setVisibleHeight(mPullRefreshing ? Math.min(height, mHeaderView.getContentHeight()) : 0);
	}

	private void startLoadMore() {
		// Ignored when loading is disabled, already running, or no listener is set, so a second
		// tap during a load does nothing.
		if (!mEnablePullLoad || mPullLoading || mListViewListener == null) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(STATE_LOADING);
		mListViewListener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Starts tracking when the first event seen here is not ACTION_DOWN.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Pulling down at the top, or moving while the header is already open, resizes the
			// header: a 90 px finger move changes it by 90 / 1.8 = 50 px, and moving up shrinks
			// it, never below 0.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
				// 下拉：头部高度跟随手指
				mHeaderView.setVisibleHeight(mHeaderView.getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				// The header becomes ready once it is taller than its fixed content; during a
				// refresh its loading look is left alone.
				if (!mPullRefreshing) {
					mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight() ? STATE_READY : STATE_NORMAL);
				}
			} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// 到底部后上拉
				mFooterView.setBottomMargin(mFooterView.getBottomMargin() - (int) (deltaY / OFFSET_RADIO));
				// deltaY is negative when dragging up, so subtracting it grows the margin; the
				// footer becomes ready once the margin exceeds mLoadMoreDelta.
				mFooterView.setState(mFooterView.getBottomMargin() > mLoadMoreDelta ? STATE_READY : STATE_NORMAL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			boolean refresh = false;
			// A header pulled past its content height starts a refresh unless one is already
			// running, refresh is disabled or no listener is set; the header is shrunk in every
			// case.
			if (mHeaderView.getVisibleHeight() > 0) {
				if (mEnablePullRefresh && !mPullRefreshing && mListViewListener != null
						&& mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()) {
					mPullRefreshing = true;
					mHeaderView.setState(STATE_LOADING);
					refresh = true;
				}
				resetHeaderHeight();
			}
			// Measured before the margin is reset below, since the reset would lose it.
			boolean loadMore = mFooterView.getBottomMargin() > mLoadMoreDelta;
			if (mFooterView.getBottomMargin() > 0) {
				mFooterView.setBottomMargin(0);
				mFooterView.setState(mPullLoading ? STATE_LOADING : STATE_NORMAL);
			}
			// Callbacks run after the header and footer are reset, and a refresh takes precedence
			// over a load from the same gesture.
			if (refresh) {
				mListViewListener.onRefresh();
			} else if (loadMore) {
				startLoadMore();
			}
			break;
		}
		// The event still goes to ListView so that normal scrolling keeps working.
		return super.onTouchEvent(ev);
	}

	public interface IXListViewListener {
		public void onRefresh();
		public void onLoadMore();
	}

	/** 头部：外层LinearLayout包住高度可变的容器(布局根)，容器内为固定高度的内容 */
	private static class XListViewHeader extends LinearLayout {
		View mContainer, mContentView, mProgressBar;
		ImageView mArrowView;
		TextView mHintView, mTimeView;

		XListViewHeader(Context context) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.xlistview_header, this);
			mContainer = getChildAt(0);
			mContentView = findViewById(R.id.xlistview_header_content);
			mArrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
			mProgressBar = findViewById(R.id.xlistview_header_progressbar);
			mHintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
			mTimeView = (TextView) findViewById(R.id.xlistview_header_time);
			// The header starts collapsed until pulled.
			setVisibleHeight(0);
		}

		void setState(int state) {
			mArrowView.setVisibility(state == STATE_LOADING ? INVISIBLE : VISIBLE);
			// The arrow turns 180 degrees when releasing would refresh.
			mArrowView.setRotation(state == STATE_READY ? 180 : 0);
			mProgressBar.setVisibility(state == STATE_LOADING ? VISIBLE : INVISIBLE);
			mHintView.setText(state == STATE_READY ? R.string.xlistview_header_hint_ready
					: state == STATE_LOADING ? R.string.xlistview_header_hint_loading : R.string.xlistview_header_hint_normal);
		}

		int getContentHeight() { // 布局中为固定高度
			return mContentView.getLayoutParams().height;
		}

		int getVisibleHeight() {
			return mContainer.getLayoutParams().height;
		}

		void setVisibleHeight(int height) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
			lp.height = Math.max(height, 0);
			mContainer.setLayoutParams(lp);
		}
	}

	/** 底部：不允许加载更多时内容GONE，高度为0 */
	private static class XListViewFooter extends LinearLayout {
		View mContentView, mProgressBar;
		TextView mHintView;

		XListViewFooter(Context context) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
			mContentView = findViewById(R.id.xlistview_footer_content);
			mProgressBar = findViewById(R.id.xlistview_footer_progressbar);
			mHintView = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
		}

		void setState(int state) {
			mProgressBar.setVisibility(state == STATE_LOADING ? VISIBLE : INVISIBLE);
			// While loading, the hint is hidden and only the progress bar shows.
			mHintView.setVisibility(state == STATE_LOADING ? INVISIBLE : VISIBLE);
			mHintView.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
		}

		int getBottomMargin() {
			// The content's bottom margin stores how far the footer has been pulled up.
			return ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).bottomMargin;
		}

		void setBottomMargin(int margin) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
			lp.bottomMargin = Math.max(margin, 0);
			mContentView.setLayoutParams(lp);
		}
	}
}
