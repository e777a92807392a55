/*
 * Binds one CuzyTBKItem to the name, price, sales, description and picture widgets of an item
 * slot, and routes the slot's detail button back to the hosting activity. configureWithItem needs
 * the layout inflated first, because every findViewById lookup depends on those children. setImage
 * can run again later, when the picture arrives.
 */
package com.renvano.CuzyAdSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One item in a list row. CuzyListCellView inflates cuzy_item_view_1 or _2 into it, then calls
 * configureWithItem.
 */
class CuzyItemView extends LinearLayout {

	/**
	 * Stays null until configureWithItem copies the item's int id into it.
	 */
	private Integer itemID;
	private int layout;

	public CuzyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public Integer getItemID() {
		return itemID;
	}

	public void configureWithItem(CuzyTBKItem item) {
		itemID = item.getItemID();
		((TextView) findViewById(R.id.itemName)).setText(item.getItemName());
		((TextView) findViewById(R.id.itemPrice)).setText(item.getItemPromotionPrice());
		((TextView) findViewById(R.id.itemSellCount)).setText(item.getTradingVolumeInThirtyDays());
		((TextView) findViewById(R.id.itemDescription)).setText(item.getItemDescription());

		// The cast works only when the view sits inside CuzyTBKPresentationActivity; any other
		// context throws ClassCastException.
		final CuzyTBKPresentationActivity activity = (CuzyTBKPresentationActivity) getContext();
		// null until the picture is downloaded; ImageDownloadTask sets it then
		setImage(activity.getBitmap(item));
		findViewById(R.id.detailButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.userClickedView(CuzyItemView.this);
			}
		});
	}

	public void setImage(Bitmap bitmap) {
		((ImageView) findViewById(R.id.itemImageView)).setImageBitmap(bitmap);
	}
}
