package cn.bribedor.lazypig.uitil.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 *轮存适配器接口
 */
public interface WheelViewAdapter {
	/**
	 *获取项目数
	 * 
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * 获取要显示的项的视图
	 * 
	 * 
	 * @param index
	 * @param cachedView
	 * @param parent
	 * @return wheel item view
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 *获取用于包装的普通空白项视图，或者为'null'
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * 注册一个观察者，当这个适配器的数据发生变化时调用
	 *
	 * @param observer
	 *            the observer to register
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 * 
	 * 取消之前注册到这个适配器的观察者
	 * 
	 *
	 * @param observer
	 *            the observer to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
