/*
 * Feeds a ListView whose rows each hold a list of items, building one CuzyListCellView per row.
 * getView reuses a recycled cell only when its layout matches the adapter's current layout.
 * Otherwise it inflates the row resource into a fresh cell. It then passes the layout and the
 * row's items to the cell.
 */
package com.renvano.CuzyAdSDK;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * CuzyTBKAdapter
 *		给 ListView 提供数据以及对应的 cell
 * 		
 */

class CuzyTBKAdapter extends ArrayAdapter<ArrayList<CuzyTBKItem>> {

	private int resource; // 资源文件 id
	private int layout; // 布局类型

	public int getLayout() {
		return layout;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public CuzyTBKAdapter(Context context, int resource,
			ArrayList<ArrayList<CuzyTBKItem>> list) {
		super(context, resource, list);
		this.resource = resource;
	}

	public CuzyTBKAdapter(Context context, int resource,
			ArrayList<ArrayList<CuzyTBKItem>> list, int layout) {
		this(context, resource, list);
		this.layout = layout;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CuzyListCellView view = null;
		if (convertView == null) { // create CuzyListCellView
			view = new CuzyListCellView(getContext(), layout);
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			vi.inflate(resource, view, true);
		} else {
			view = (CuzyListCellView) convertView;
			// A recycled cell built for the other layout is not reused, so switching layout at run
			// time rebuilds cells rather than keeping the old arrangement.
			if (view.getLayout() != layout) { // layout 变化了
				view = new CuzyListCellView(getContext(), layout);
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				vi.inflate(resource, view, true);
			}
		}
		ArrayList<CuzyTBKItem> itemsInCurrentCell = getItem(position);
		// 传递 layout 参数
		view.setLayout(layout);
		view.configureWithItems(itemsInCurrentCell);
		return view;
	}
}
