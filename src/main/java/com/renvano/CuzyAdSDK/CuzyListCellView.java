/*
 * Builds a transparent LinearLayout row that holds one or two CuzyItemView slots.
 * configureWithItems inflates the item layout chosen by the layout mode into each slot and gives
 * each slot its item. layout must be set, by constructor or setLayout, before configuring. The row
 * must already contain children with ids itemView_1 and itemView_2, because they are looked up,
 * not created.
 */
package com.renvano.CuzyAdSDK;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;

class CuzyListCellView extends LinearLayout{
	
	//================================================
	// Properties
	
	private int layout;
	public int getLayout() {
		return this.layout;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}
	

	public CuzyListCellView(Context context) {
		super(context);		
	}	
	
	public CuzyListCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	CuzyItemView itemView_1;
	CuzyItemView itemView_2;
	
	public CuzyListCellView(Context context, int layout) {
		this(context);
		this.layout = layout;		
	}
	
	//================================================
	// Configure
	
	public void configureWithItems(ArrayList<CuzyTBKItem> items) {
		// items must be non-null and non-empty: get(0) below throws on an empty list.
		Log.d("CuzyAdSDK","ConfigureWithItems: "+items.toString());
		
		//Transparent Background
		this.setBackgroundColor(Color.parseColor("#00000000"));
				
		//Choose(Type) the Correct xml Layout File
		int layoutResourceID = 0;
		// Only LAYOUT_ONE picks cuzy_item_view_1; any other value, including an unset 0, picks
		// cuzy_item_view_2.
		if (layout == CuzyTBKPresentationActivity.LAYOUT_ONE) {
			layoutResourceID = R.layout.cuzy_item_view_1;
		} else {
			layoutResourceID = R.layout.cuzy_item_view_2;
		}	
				
		//=================================================================
		//Configure for ItemView_1
		
		itemView_1 = findViewById(R.id.itemView_1);
		// Old content is removed before inflating, so configuring the row again does not stack
		// inflated views.
		itemView_1.removeAllViews();
		Log.d("CuzyAdSDK","itemView_1:"+itemView_1.toString());
				
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated view is added straight into the slot.
		vi.inflate(layoutResourceID, itemView_1, true);
		itemView_1.setLayout(layout);				
		itemView_1.configureWithItem(items.get(0));
			
		// Only layout 2 fills the second slot. With a single item in layout 2, itemView_2 is left
		// empty.
		if (layout != CuzyTBKPresentationActivity.LAYOUT_TWO) {
			itemView_2 = null;
			return;
		}
				 
		//=================================================================
		//Configure for itemView_2
				
		itemView_2 = findViewById(R.id.itemView_2);
		itemView_2.removeAllViews();
		// The slot is cleared before the size check, so content from an earlier configuration goes
		// away even when there is no second item.
		if (items.size() == 1)
			return;
			
		Log.d("CuzyAdSDK","itemView_2:"+itemView_2.toString());
		
		vi.inflate(layoutResourceID, itemView_2, true);
		itemView_2.setLayout(layout);				
		itemView_2.configureWithItem(items.get(1));		
		
	}


	
}
