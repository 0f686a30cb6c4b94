/*
 * Lays out a car's capacity options as rows of single-choice check boxes sized to the screen
 * width. setData stores the entries and the capacity to preselect, removes duplicate capacities
 * with mlist, then initView builds and measures one check box per remaining entry and addItem
 * splits them into horizontal rows. Each box is tagged with its index, which is its position in
 * both mCapacityData and mItemViews, so a click maps straight back to its entry. Checking a box
 * unchecks the others and passes the position and entry to the listener set by
 * setOnSelectListener_Capacity.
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
 * 自定义带选择按钮的简单列表
 * 
 */
public class SingleSelectCheckCapacityBoxs extends LinearLayout {
	

	@SuppressLint("UseSparseArrays")
	List<Car_Info> mData = new ArrayList<Car_Info>();
	
	/**
	 * Deduplicated entries that are actually shown; index i is the tag of the i-th check box.
	 */
	List<Car_Info> mCapacityData = new ArrayList<Car_Info>();
	
	List<Car_Info> cCapacityData = null;
	
	/**
	 * Last entry sent to the listener; it keeps the previous pick when a box is unchecked.
	 */
	Car_Info mCar_Info = new Car_Info();
	
	/**
	 * Capacities kept so far by mlist, index-aligned with cCapacityData.
	 */
	List<String> mstr = new ArrayList<String>();
	
	String Str = "";
	
	private int mSelectPosition = -1;

	private List<View> mItemViews = new ArrayList<View>();
	/**
	 * Widest natural item width in pixels; it is only ever raised, so it carries over between
	 * setData calls.
	 */
	private int maxItemW;
	private int maxOneRowItemCount = -1; // 每一行最大项目数
	
	private Context mContext;
	private LayoutInflater mLayoutInflater;

	private WindowManager wm; // 获取屏幕宽度
	private int mSrcW;

	private LinearLayout mLlytRoot;

	public SingleSelectCheckCapacityBoxs(Context context) {
		super(context);
	}

	public SingleSelectCheckCapacityBoxs(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Screen width in pixels, read once; the one-argument constructor sets neither this,
		// mContext nor the inflater, so setData relies on instances built here.
		mSrcW = wm.getDefaultDisplay().getWidth();
	}

	/**
	 * 第一次初始化使用，获得单个项中最大的项宽度值和公共数据
	 */
	private void initView() {
		mLlytRoot = (LinearLayout) mLayoutInflater.inflate(
				R.layout.window_view_single_select_chk, this).findViewById(
				R.id.single_select_root);
		
		if(mCapacityData == null || mCapacityData.size() == 0)
			return;
		for (int i = 0; i < mCapacityData.size(); i++) {
			// 填充项布局
			View itemView = mLayoutInflater.inflate(
					R.layout.window_item_single_select, null);
			CheckBox chk = (CheckBox) itemView
					.findViewById(R.id.single_select_chk);
			chk.setOnClickListener(new OnChkClickEvent());
			chk.setText(mCapacityData.get(i).getCapacity());
			chk.setTag(i); // 唯一对应标识
			// A box is enabled only when stock and is_show both parse above zero; otherwise it is
			// greyed, disabled and never preselected. Integer.parseInt throws
			// NumberFormatException on non-numeric text.
			if(Integer.parseInt(mCapacityData.get(i).getStock()) > 0 && Integer.parseInt(mCapacityData.get(i).getIs_show()) > 0){
				chk.setClickable(true);
				if(mCapacityData.get(i).getCapacity().equals(Str)){
					chk.setChecked(true);
				}
			}else{
				chk.setTextColor(Color.parseColor("#999999"));
				chk.setClickable(false);
			}
			mItemViews.add(itemView); // 保持每个项的引用
			
			measureView(itemView); // 调用这个方法为了取得itemView的宽度
			int width = itemView.getMeasuredWidth();
			if (width > maxItemW) { // 取得item中最宽的宽度
				maxItemW = width;
			}
		}
		
		// The screen width less 16dp of margin is divided by the widest item: a 1080px screen at
		// density 3 leaves 1032px, and a 300px widest item gives 3 per row.
		maxOneRowItemCount = (mSrcW - dip2px(mContext, 16)) / maxItemW;
		if (maxOneRowItemCount == 0)
			maxOneRowItemCount = 1; // 特殊处理（如果一行项都放不下时，默认每行一个）

		// 添加项
		addItem();
	}

	/**
	 * 按行添加所有项
	 */
	private void addItem() {
		// 当前行填充
		int rowCount = mItemViews.size() / maxOneRowItemCount; // 为0时不执行下面的循环
		// With 3 per row, 7 items give rowCount 2 and lastRowItemCount 1, while 2 items give
		// rowCount 0 and use the single-row branch below.
		int lastRowItemCount = mItemViews.size() % maxOneRowItemCount; // 小于一排的项数

		// Full rows and the remainder row share this width: 1032 / 3 gives 344px per item.
		int itemW = (mSrcW - dip2px(mContext, 16)) / maxOneRowItemCount;

		LinearLayout llytRow;
		for (int i = 0; i < rowCount; i++) { // 几行
			llytRow = getNewRow();

			for (int j = 0; j < maxOneRowItemCount; j++) { // 每行的项数
				View itemView = mItemViews.get(maxOneRowItemCount * i + j);
				// 这样就可以取到每行所有的多个View
				// 重新定义每项宽度
				resetItemWidth(itemView, itemW);
				// 判断有无父布局，有的话移除这个View
				ViewGroup parent = (ViewGroup) itemView.getParent();
				if (parent != null) {
					parent.removeAllViews();
				}
				llytRow.addView(itemView);
			}
			mLlytRoot.addView(llytRow);
		}

		// 最后一行
		if (lastRowItemCount != 0 && rowCount > 0) {
			llytRow = getNewRow(); // 先生成一行
			// 当前行最后一行填充
			for (int k = 0; k < lastRowItemCount; k++) {
				View itemView = mItemViews
						.get(maxOneRowItemCount * rowCount + k);
				// 重新定义每项宽度
				resetItemWidth(itemView, itemW);
				// 判断有无父布局，有的话移除这个View
				ViewGroup parent = (ViewGroup) itemView.getParent();
				if (parent != null) {
					parent.removeAllViews();
				}
				llytRow.addView(itemView);
			}
			mLlytRoot.addView(llytRow);
		} else if (rowCount == 0) { // 不足一行
			LinearLayout llytRow1 = getNewRow(); // 先生成一行
			// 当前行最后一行填充
			for (int j = 0; j < mCapacityData.size(); j++) {
				View itemView = mItemViews.get(j);
				// When everything fits in one row the width is split by item count instead, so 2
				// items in 1032px get 516px each.
				itemW = (mSrcW - dip2px(mContext, 16)) / mCapacityData.size();
				// 重新定义每项宽度
				resetItemWidth(itemView, itemW);
				// 判断有无父布局，有的话移除这个View
				ViewGroup parent = (ViewGroup) itemView.getParent();
				if (parent != null) {
					parent.removeAllViews();
				}
				llytRow1.addView(itemView);
			}
			mLlytRoot.addView(llytRow1);
		}
	}

	/**
	 * 每个项重新计算宽度
	 * 
	 * @param itemView
	 * @param itemW
	 */
	private void resetItemWidth(View itemView, int itemW) {
		LinearLayout itemViewRoot = (LinearLayout) itemView
				.findViewById(R.id.item_single_select_root);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemW,
				LinearLayout.LayoutParams.MATCH_PARENT);
		itemViewRoot.setLayoutParams(lp);
	}

	/**
	 * 生成新一行的布局
	 * 
	 * @return
	 */
	private LinearLayout getNewRow() {
		LinearLayout llytRow = new LinearLayout(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		llytRow.setOrientation(LinearLayout.HORIZONTAL);
		llytRow.setLayoutParams(lp);
		return llytRow;
	}

	/**
	 * set数据，添加项
	 * 
	 * @param mData
	 */
	public void setData(List<Car_Info> mData,String Str) {
		this.mData = mData;
		this.Str = Str;
		// Old views are dropped so the new tags 0..n-1 match positions in mItemViews again.
		if (mItemViews != null){
			mItemViews.clear();
		}
		if(mCapacityData != null){
			mCapacityData.clear();
		}
		mCapacityData = mlist(mData);
		initView();
	}

	/**
	 * 取消除选中项以外所有项的选中状态
	 * 
	 * @param selectPosition
	 */
	private void notifyAllItemView(int selectPosition) {
		for (View view : mItemViews) {
			CheckBox chk = (CheckBox) view
					.findViewById(R.id.single_select_chk);
			if ((Integer) chk.getTag() != mSelectPosition) {
				chk.setChecked(false); // 选中某项，则其他项全部取消选中
			}
		}
	}

	/**
	 * 选择项接口
	 * 
	 *
	 */
	public interface CapacityBoxs_OnSelectListener {
		public void onSelect(int position, Car_Info car);
	}

	public CapacityBoxs_OnSelectListener mOnSelectListener;

	/**
	 * 设置回调接口实现选择绑定
	 * 
	 * @param l
	 */
	public void setOnSelectListener_Capacity(CapacityBoxs_OnSelectListener l) {
		mOnSelectListener = l;
	}

	/**
	 * 选择每项内容
	 * 
	 *
	 */
	private class OnChkClickEvent implements OnClickListener {
		@Override
		public void onClick(View v) {
			CheckBox chk = (CheckBox) v;
			// isChecked already reflects the toggle made by this click, so an unchecked box means
			// the choice was cleared and -1 is reported.
			if (chk.isChecked()) {
				mSelectPosition = (Integer) chk.getTag();
				notifyAllItemView(mSelectPosition);
				mCar_Info = mCapacityData.get(mSelectPosition);
			} else {
				mSelectPosition = -1;
			}
			// Called without a null check, so a listener must be set before the first click.
			mOnSelectListener.onSelect(mSelectPosition,mCar_Info);
		}
	}

	public void measureView(View v) {
		if (v == null) {
			return;
		}
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
	}

	public int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 16dp at density 2.8 is 44.8 +
		// 0.5, giving 45.
		return (int) (dipValue * scale + 0.5f);
	}
	
	// 按容量去重，同名时优先保留可展示且有库存的项
	private List<Car_Info> mlist(List<Car_Info> mData) {
		if(mstr != null){
			mstr.clear();
		}
		cCapacityData =new ArrayList<Car_Info>();
		// Trace: A (1.5, no stock), B (2.0), C (1.5, in stock) leave mstr [2.0, 1.5] and the
		// result [B, C]; the in-stock C replaces A and moves to the end. A later duplicate that is
		// hidden or out of stock is skipped.
		for (Car_Info car_Info: mData) {
			if(mstr.contains(car_Info.getCapacity())){
				if(Integer.parseInt(car_Info.getIs_show()) > 0 && Integer.parseInt(car_Info.getStock()) > 0){
					for(int i = 0;i<mstr.size();i++){
						if(mstr.get(i).equals(car_Info.getCapacity())){
							mstr.remove(car_Info.getCapacity());
							mstr.add(car_Info.getCapacity());
							// Removing index i is valid because both lists are always changed
							// together and stay in the same order.
							cCapacityData.remove(i);
							cCapacityData.add(car_Info);
						}
					}
				}
			}else{
				mstr.add(car_Info.getCapacity());
				cCapacityData.add(car_Info);
			}
		}
		return cCapacityData;
	}

}
