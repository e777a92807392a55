/*
 * Shows the data center's items in a ListView: one item per row in layout one, or two per row in
 * any other layout. onCreate reads the layout from the intent, groups the items and binds them
 * through CuzyTBKAdapter. reloadListView regroups the items after the data changes.
 * setImageForItem fills in a downloaded picture by finding the item's visible view. onResume
 * registers the activity with CuzyAdSDK as the one currently showing, and a tap opens
 * CuzyTBKWebviewActivity with the item's click URL.
 */
package com.renvano.CuzyAdSDK;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * CuzyTBKPresentationActivity
 * 		new Activity 来展示商品列表
 * 
 */


public class CuzyTBKPresentationActivity extends Activity {
	// Elements in UI
	private ListView listView;

    public static final int LAYOUT_ONE = 1;
	public static final int LAYOUT_TWO = 2;
	
	private int layout; // 1 for layout_one; 2 for layout_two
	public int getLayout() {
		return layout;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}
	
	// data source for adapter of listview. 这个是一个二维数组的 ArrayList, 每个内部的 ArrayList 用来初始一个 CuzyListCellView; 
	// 每个 CuzyListCellView 里放几个商品与 layout 的类型有关.
	private ArrayList<ArrayList<CuzyTBKItem>> dataSourceForAdapter; 
	
	// adapter for UI
	private CuzyTBKAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cuzy_items_presentation);
		
		// Load presentation layout
		Intent intent = getIntent();
		// A missing extra falls back to LAYOUT_ONE, and any value other than LAYOUT_ONE takes the
		// two-per-row branch below.
		layout = intent.getIntExtra("cuzy_layout_type", LAYOUT_ONE);
		Log.d("CuzyAdSDK", "layout:" + String.valueOf(layout));
		listView = findViewById(R.id.presentationListView);
		
		// Configure UI with layout
		int layoutID = 0;
		// The data source must be built after layout is read, because the grouping depends on it.
		dataSourceForAdapter = generateDataSource();
		if (layout == LAYOUT_ONE) {
			layoutID = R.layout.cuzy_list_cell_1;
			listView.setBackgroundResource(R.drawable.cuzy_layout_1_bg);
		}
		else {
			layoutID = R.layout.cuzy_list_cell_2;
			listView.setBackgroundResource(R.drawable.cuzy_layout_2_bg);
		}
		adapter = new CuzyTBKAdapter(this, layoutID, dataSourceForAdapter);
		adapter.setLayout(layout);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CuzyAdSDK.getInstance().setCurrentShowingActivity(this);
	}
	
	/**
	 * reload items in the listview with updated data source
	 */
	public void reloadListView() {
		dataSourceForAdapter = generateDataSource();
		// Rows are rebuilt from scratch and copied into the adapter one by one, since the adapter
		// still holds the list it was constructed with, not the new one.
		adapter.clear();
        int n = dataSourceForAdapter.size();
        for (int i = 0; i < n; i++)
        {
            adapter.add(dataSourceForAdapter.get(i));
        }
        adapter.notifyDataSetChanged();
	}
	
	// set image for item
	public void setImageForItem(CuzyTBKItem item) {
		CuzyItemView itemView = findViewForItem(item);
		if (itemView != null) {
			Log.d("CuzyAdSDK", "set image for item");
			itemView.setImage(getBitmap(item));
		}
	}
	
	public void userClickedView(CuzyItemView view) {
		CuzyTBKItem item = CuzyDataCenter.getInstance().itemWithItemID(view.getItemID());
		Intent intent = new Intent(this, CuzyTBKWebviewActivity.class);
		intent.putExtra("cuzy_layout_type", layout);
		intent.putExtra("cuzy_item_click_url", item.getItemClickURLString());
		startActivity(intent);
	}
	
	
	// get bitmap for given item
	Bitmap getBitmap(CuzyTBKItem item)
	{
		Bitmap temp = null;
		// The image is looked up in the app's external directory under the name from filename. A
		// missing file or a failed decode returns null.
		File file = new File(CuzyUtils.appExternalDirPath(), filename(item));
		if (file.exists()) // already have it
		{
			try (FileInputStream in = new FileInputStream(file)) {
				temp = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.d("CuzyAdSDK",e.getLocalizedMessage());
				e.printStackTrace();
			}
		}
		return temp;
	}
	
	// file name for item: 图片 URL 中最后一个 "/" 之后的部分
	private String filename(CuzyTBKItem item)
	{
		String name = null;
		if (item != null)
		{
			// Example: an image URL ending in a/b/c.jpg gives c.jpg. With no slash, lastIndexOf is
			// -1 and the whole string is used.
			int index = item.getItemImageURLString().lastIndexOf("/");
			name = item.getItemImageURLString().substring(index+1, item.getItemImageURLString().length());
		}
		return name;
	}
	
	// listView.getChildAt 是从 listView.getFirstVisiblePosition 开始来计数的
	private CuzyItemView findViewForItem(CuzyTBKItem item) {
		CuzyItemView view = null;
		int index = CuzyDataCenter.getInstance().indexForItem(item);
		
		if (layout != LAYOUT_ONE) {
			// In the two-per-row layout, item i sits in row i/2, e.g. item 7 is in row 3.
			index = index / 2;
		}
		Log.d("CuzyAdSDK", "index:" + String.valueOf(index) + " listview.subviewcount:" + listView.getChildCount());
		
		// getChildAt counts only attached rows, so the row index is shifted by the first visible
		// position minus the header count. For example, row 3 with first visible position 2 and no
		// headers is child 1.
		index = index - (listView.getFirstVisiblePosition()-listView.getHeaderViewsCount());
		if ((index < 0) || (index >= listView.getChildCount())) { // 超出 child view count
			return null;
		}
		CuzyListCellView cellView = (CuzyListCellView)listView.getChildAt(index);
		Log.d("CuzyAdSDK", cellView.toString());
		if (cellView != null) {
			Log.d("CuzyAdSDK", String.valueOf(cellView.getChildCount()));
			// Each cell holds groups of item views, and the item ID picks the matching one. The
			// break leaves only the inner loop.
			for (int i=0; i<cellView.getChildCount(); i++) {
				Log.d("CuzyAdSDK", cellView.getChildAt(i).toString());
				ViewGroup ele = (ViewGroup)cellView.getChildAt(i);
				for (int i2=0; i2<ele.getChildCount(); i2++) {
					CuzyItemView tempItem = (CuzyItemView)ele.getChildAt(i2);
					if (tempItem.getItemID().equals(item.getItemID())) {
						view = tempItem;
						break;
					}
				}
			}
			
		}
		return view;
	}
	
	private ArrayList<ArrayList<CuzyTBKItem>> generateDataSource() {
		ArrayList<ArrayList<CuzyTBKItem>> result = new ArrayList<ArrayList<CuzyTBKItem>>();
		ArrayList<CuzyTBKItem> list = CuzyDataCenter.getInstance().getItems();
		int n = list.size();
		if (layout == LAYOUT_ONE) {
			for (int i=0; i<n; i++) {
				ArrayList<CuzyTBKItem> sublist = new ArrayList<CuzyTBKItem>();
				sublist.add(list.get(i));
				result.add(sublist);
			}
		}
		else {
			// Items are paired, and the last row holds one item when the count is odd, e.g. 5
			// items give rows [0,1], [2,3], [4].
			for (int i=0; i<n; i=i+2) {
				ArrayList<CuzyTBKItem> sublist = new ArrayList<CuzyTBKItem>();
				sublist.add(list.get(i));
				if (i+1 <= (n-1)) {
					sublist.add(list.get(i+1));
				}
				result.add(sublist);
			}
		}
		Log.d("CuzyAdSDK", result.toString());
		return result;
	}
}
