/*
 * Builds a grid of single-choice CheckBoxes, one per distinct years-limit value among the Car_Info
 * entries passed to setData. setData deduplicates the list with mlist, then initView inflates one
 * item per entry and measures each to find the widest. It then works out how many items fit in one
 * screen row, and addItem lays them out in horizontal rows of equal width. Clicks go through
 * OnChkClickEvent, which unchecks every other box and reports the position and entry to the
 * registered listener.
 */
package cn.bribedor.lazypig.uitil.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.car_lease.po.Car_Info;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 车辆年限单选框
 */
public class SingleSelectCheckYearsLimitBoxs extends LinearLayout {

	private Context mContext;
	private int maxItemW;// 最大的选项内容实测宽度
	private int mSrcW;// 当前手机宽度
	private LinearLayout mLlytRoot;
	private LayoutInflater mLayoutInflater;// 布局加载对象

	@SuppressLint("UseSparseArrays")
	List<Car_Info> mData = new ArrayList<Car_Info>();
	List<Car_Info> mYearsLimitData = new ArrayList<Car_Info>();
	List<Car_Info> mLimitData = null;
	Car_Info mCar_Info = new Car_Info();
	List<String> mstr = new ArrayList<String>();
	String Str = "";

	private WindowManager wm;
	/**
	 * Index into mYearsLimitData of the checked box, or -1 when nothing is checked.
	 */
	private int mSelectPosition = -1;
	private List<View> mItemViews = new ArrayList<View>();// 所有单选项的view

	// 每一行能显示的单选项个数（由计算为得出）
	private int maxOneRowItemCount = -1;
	public YearsLimitBoxs_OnSelectListener mOnSelectListener;

	/**
	 * The listener gets -1 when the user unchecks the box. In that case the Car_Info argument
	 * still holds the last entry that was selected.
	 */
	public interface YearsLimitBoxs_OnSelectListener {
		public void onSelect(int selectPosition, Car_Info mCar_Info);
	}

	public SingleSelectCheckYearsLimitBoxs(Context context) {
		super(context);
	}

	/**
	 * The inflater and screen width set here are needed by initView and addItem, so setData relies
	 * on this constructor having run.
	 */
	public SingleSelectCheckYearsLimitBoxs(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mSrcW = wm.getDefaultDisplay().getWidth();// 获取屏幕当前宽度
	}

	/**
	 * @Description: 车辆年限初始化界面
	 */
	private void initView() {
		// Passing this as the root attaches the inflated layout directly to this widget.
		View rootView = mLayoutInflater.inflate(
				R.layout.window_view_single_select_chk, this);
		mLlytRoot = (LinearLayout) rootView
				.findViewById(R.id.single_select_root);
		// 如果没有数据， 则直接返回
		if (mYearsLimitData == null || mYearsLimitData.size() == 0) {
			return;
		} else {
			// 根据数据创建单选项，最大的选项内容的实测宽度为最大的选项宽度其他选项设置当前最大的选项宽度
			for (int i = 0; i < mYearsLimitData.size(); i++) {
				View itemView = mLayoutInflater
						.inflate(R.layout.window_item_single_select,
								null);
				CheckBox chk = (CheckBox) itemView
						.findViewById(R.id.single_select_chk);
				chk.setOnClickListener(new OnChkClickEvent());
				chk.setText(mYearsLimitData.get(i).getYearsLimit()); // 设置数据
				chk.setTag(i); // 设置数据位置
				// An item is clickable only when both stock and is_show parse to values above
				// zero; Integer.parseInt throws NumberFormatException on text that is not a
				// number. Among the enabled items, one is pre-checked when its years limit equals
				// the default string passed to setData.
				if (Integer.parseInt(mYearsLimitData.get(i).getStock()) > 0
						&& Integer.parseInt(mYearsLimitData.get(i).getIs_show()) > 0) {
					chk.setClickable(true);
					if (mYearsLimitData.get(i).getYearsLimit().equals(Str)) {
						chk.setChecked(true);
					}
				} else {
					chk.setTextColor(Color.parseColor("#999999"));
					chk.setClickable(false);
				}
				mItemViews.add(itemView); // 保存创建的所有项view
				// 计算取出最大的单选项的实测宽度(注意ScrollView不能使用,否则宽高都为0)
				measureView(itemView); // 实测
				// 获取选项的最大宽度
				int width = itemView.getMeasuredWidth(); // 实测宽度
				// Example: if the screen is 1080 px wide at density 3, the 16 dp margin is 48 px.
				// With a widest item of 300 px, (1080 - 48) / 300 gives 3 items per row.
				if (width > maxItemW) { // 如果当前最大的实测宽度小于选项的实测宽度
					maxItemW = width; // 保存最大的选项的实测宽度
				}
			}
			// 获得每一行放置的最多的选项的个数（向下取整）
			maxOneRowItemCount = (mSrcW - dip2px(mContext, 16))
					/ maxItemW;
			// 如果最多的单选项个数为0，则设置最大的选项个数为1
			if (maxOneRowItemCount == 0) {
				// When even one item is wider than the usable width, the division gives 0. Forcing
				// it to 1 prevents a division by zero in addItem.
				maxOneRowItemCount = 1;
			}
			// 为筛选框添加单选项
			addItem();
		}
	}

	/**
	 * @Description: 根据数据填充车辆单选项组
	 */
	private void addItem() {
		// 包含完整行的的个数
		int rowCount = mItemViews.size() / maxOneRowItemCount;
		// 不完整行的选项个数
		int lastRowItemCount = mItemViews.size() % maxOneRowItemCount;
		// 重新设置每项的宽度，将所有行撑满。
		int itemW = (mSrcW - dip2px(mContext, 16))
				/ maxOneRowItemCount;

		// 将每一完整行的所有单选项view添加到并添加到view的根容器里
		LinearLayout llytRow;
		// With 7 items at 3 per row, there are 2 full rows plus 1 leftover item, and each item is
		// 1032 / 3 = 344 px wide.
		for (int i = 0; i < rowCount; i++) {
			// 获取一个新行
			llytRow = getNewRow();
			for (int j = 0; j < maxOneRowItemCount; j++) {
				// 获取一个子项
				View itemView = mItemViews.get(j + maxOneRowItemCount * i);
				// 重新设置新宽度
				resetItemWidth(itemView, itemW);
				// 防止子项已经存在父容器中，挪到新容器需要删除先从原来的父容器中删除。
				ViewGroup parent = (ViewGroup) itemView.getParent();
				// A view can have only one parent, and addView would throw if the item were still
				// attached to a row.
				if (parent != null) {
					parent.removeAllViews();
				}
				// 添加子项到创建的新的容器中
				llytRow.addView(itemView);
			}
			// 将整横行的容器添加都根容器中
			mLlytRoot.addView(llytRow);
		}

		// 将最后的不完整行的数据添加到根容器中
		if (lastRowItemCount != 0 && rowCount > 0) {
			// 创建新行
			llytRow = getNewRow();

			for (int j = 0; j < lastRowItemCount; j++) {
				// 获取一个子项
				View itemView = mItemViews.get(j + maxOneRowItemCount
						* rowCount);
				// 重新设置新宽度
				resetItemWidth(itemView, itemW);
				// 防止子项已经存在父容器中，挪到新容器需要删除先从原来的父容器中删除。
				ViewGroup parent = (ViewGroup) itemView.getParent();
				if (parent != null) {
					parent.removeAllViews();
				}
				llytRow.addView(itemView);
			}
			// 将整横行的容器添加都根容器中
			mLlytRoot.addView(llytRow);
		} else if (rowCount == 0) { // 只有一行子项的情况
			// This branch is reached when there are fewer items than fit in one row. The width is
			// then shared among the items actually shown, so 2 items get 1032 / 2 = 516 px each.
			LinearLayout llytRow_1 = getNewRow();
			for (int j = 0; j < mYearsLimitData.size(); j++) {
				// 获取一个子项
				View itemView = mItemViews.get(j);
				itemW = (mSrcW - dip2px(mContext, 16))
						/ mYearsLimitData.size();
				// 重新设置新宽度
				resetItemWidth(itemView, itemW);
				// 防止子项已经存在父容器中，挪到新容器需要删除先从原来的父容器中删除。
				ViewGroup parent = (ViewGroup) itemView.getParent();
				if (parent != null) {
					parent.removeAllViews();
				}

				llytRow_1.addView(itemView);
			}
			// 将整横行的容器添加都根容器中
			mLlytRoot.addView(llytRow_1);
		}
	}

	/**
	 * @Description: 重新设置子项的宽度。
	 */

	private void resetItemWidth(View itemView, int itemW) {
		// 获取子View根节点，需要是LinearLayout
		LinearLayout itemViewRoot = (LinearLayout) itemView
				.findViewById(R.id.item_single_select_root);
		// 重设子宽度
		LayoutParams lp = new LinearLayout.LayoutParams(itemW,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// 将重设的宽度应用到每个子ItemView
		itemViewRoot.setLayoutParams(lp);
	}

	/**
	 * @Description: 创建一个新的行（水平线性布局）
	 */
	private LinearLayout getNewRow() {
		// 创建新行
		LinearLayout llytRow = new LinearLayout(mContext);
		// 创建新行布局参数
		LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// 设置新行的布局属性
		llytRow.setOrientation(LinearLayout.HORIZONTAL); // 设置为横向布局
		llytRow.setLayoutParams(lp);

		return llytRow;
	}

	/**
	 * @Description:外部设置筛选框的数据
	 * @param data
	 *            设置数据
	 * @param str
	 *            默认选中的值
	 */
	public void setData(List<Car_Info> data,String str) {
		// The default value must be stored before initView runs, because initView compares each
		// item's years limit against it.
		mData = data;
		Str = str;
		// 如果所有单选项不为空，则清空所有的单选项
		// 如果临时的数据的集合不为空，则清空所有的临时的数据
		if (mItemViews != null) {
			mItemViews.clear();
		}
		if (mYearsLimitData != null) {
			mYearsLimitData.clear();
		}
		// 通过拿到的集合去设置一个里面没有相同值的集合
		mYearsLimitData = mlist(data);
		// The deduplicated list is built before initView so that the CheckBox tags index into the
		// same list that onClick reads from.
		initView();
	}

	/**
	 * @Description:点击后修改每一项数据
	 */
	private void notifyAllItemView(int selectPosition) {
		for (View v : mItemViews) {
			CheckBox chk = (CheckBox) v.findViewById(R.id.single_select_chk);
			// This compares against the field mSelectPosition, which onClick sets before calling
			// this method. The Integer tag is unboxed, so the comparison is by value.
			if (((Integer) chk.getTag()) != mSelectPosition) {
				chk.setChecked(false);
			}
		}
	}

	private class OnChkClickEvent implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			CheckBox chk = (CheckBox) v; // 当前被点击的项
			// The CheckBox has already toggled by the time onClick runs, so isChecked reflects the
			// new state.
			if (chk.isChecked()) {
				mSelectPosition = (Integer) chk.getTag(); // 获得CheckBox绑定的位置
				// 取消其他所有选择项的选中状态
				notifyAllItemView(mSelectPosition);
				mCar_Info = mYearsLimitData.get(mSelectPosition);
			} else {
				mSelectPosition = -1;
			}
			// This is called on every click, both check and uncheck, so a listener must be
			// registered before the user can tap.
			mOnSelectListener.onSelect(mSelectPosition, mCar_Info);
		}
	}

	/**
	 * @Description: 外部逻辑调用CheckBox选中事件
	 * @param l
	 */
	public void setOnSelectListener_YearsLimit(YearsLimitBoxs_OnSelectListener l) {
		mOnSelectListener = l;
	}

	/**
	 * @Description:计算子的实测宽度，注意ScrollView不能用，否则宽高都是0
	 * @param v
	 */
	public void measureView(View v) {
		if (v == null)
			return;
		// UNSPECIFIED with size 0 lets the item report its natural content size rather than a size
		// limited by a parent.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h); // 向系统申请宽高之后onMeasure会调用，向孩子索要宽和高。
	}

	/**
	 * @Description:根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; 16 dp at density 3 gives 48.5,
		// which becomes 48.
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * @Description:判断添加的内容不重复的方法并且确定数据状态是否可点击
	 */
	private List<Car_Info> mlist(List<Car_Info> list) {
		// mstr holds the years-limit strings in the same order as mLimitData, so an index in one
		// list refers to the same entry in the other.
		if (mstr != null) { // 如果集合不为空
			mstr.clear(); // 清除集合
		}
		mLimitData = new ArrayList<Car_Info>();
		for (Car_Info car_Info : list) { // 循环拿到数据
			// 如果数据内容和集合内有重复的那么须进行判断在进行后续操作
			if (mstr.contains(car_Info.getYearsLimit())) {
				// 判断数据的状态
				if (Integer.parseInt(car_Info.getIs_show()) > 0
						&& Integer.parseInt(car_Info.getStock()) > 0) {
					// 循环判断集合内是否有相同的值
					for (int i = 0; i < mstr.size(); i++) {
						// When a later duplicate is shown and in stock, the earlier entry is
						// removed and the newer one is appended to both lists, which keeps their
						// indexes aligned. For example, inputs A(2 years), B(3 years), C(2 years,
						// in stock) give the result [B, C].
						if (mstr.get(i).equals(car_Info.getYearsLimit())) { // 如果有
							mstr.remove(car_Info.getYearsLimit()); // 把集合上的旧的内容移除
							mstr.add(car_Info.getYearsLimit()); // 添加一个进去
							mLimitData.remove(i); // 移除 有相同值的
							mLimitData.add(car_Info); // 添加一个
						}
					}
				}
			} else { // 如果没有相同的值那么就添加
				// The first occurrence of each years limit is kept whatever its stock or
				// visibility. It can be replaced only by a later duplicate that is visible and in
				// stock.
				mstr.add(car_Info.getYearsLimit());
				mLimitData.add(car_Info); // 同时把当前数据添加到集合
			}
		}
		return mLimitData; // 返回处理好的集合
	}
}
