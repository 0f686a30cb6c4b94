/*
 * Turns an array into wheel rows: each row is a centred TextView showing the item's toString, and
 * registered observers are kept in a list.
 */
package cn.bribedor.lazypig.uitil.wheel.widget.adapters;

import java.util.LinkedList;
import java.util.List;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数组轮子适配器：每项显示为一行文字
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
	private Context context;
	private T items[];
	private List<DataSetObserver> datasetObservers = new LinkedList<DataSetObserver>();

	public ArrayWheelAdapter(Context context, T items[]) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// Out-of-range indexes give null rather than throwing.
		if (index < 0 || index >= items.length) {
			return null;
		}
		// Reuses a cached TextView when one is passed, otherwise makes a new one; the padding is
		// 10 px above and below.
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 10, 0, 10);
		view.setText(items[index].toString());
		return view;
	}

	@Override
	public View getEmptyItem(View cachedView, ViewGroup parent) {
		// No empty placeholder row is provided.
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		datasetObservers.remove(observer);
	}
}
