/*
 * Carries one item's fields between the reply parser and the screens. CuzyDataCenter fills it
 * through the setters, CuzyItemView reads the name, promotion price, thirty-day volume and
 * description, and ImageDownloadTask names its file after the image URL. The tests show that the
 * detail page loads the click URL. Prices and counts stay as the reply's strings, so no number
 * handling happens here.
 */
package com.renvano.CuzyAdSDK;

import java.util.ArrayList;

/**
 * One Taobao or JD item as CuzyDataCenter parses it from the server's reply.
 */
public class CuzyTBKItem {

	/**
	 * A primitive int, so an item whose id was never set reads 0; CuzyItemView boxes it into its
	 * Integer field.
	 */
	private int itemID;
	private String itemName;
	private String itemDescription;
	private String itemClickURLString;
	private String itemImageURLString;
	private String itemPrice;
	private String itemPromotionPrice;
	private String tradingVolumeInThirtyDays; // 30天带来的销售量
	private String itemFreePostage; // 是否免邮
	private String itemType; // 商品类型
	/**
	 * Starts as an empty list, so the getter gives null only after setItemPictures(null). The
	 * getter hands out the live list, so a caller that adds to it changes this item.
	 */
	private ArrayList<String> itemPictures = new ArrayList<String>();

	public int getItemID() {
		return itemID;
	}

	public void setItemID(int itemID) {
		this.itemID = itemID;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public String getItemClickURLString() {
		return itemClickURLString;
	}

	public void setItemClickURLString(String itemClickURLString) {
		this.itemClickURLString = itemClickURLString;
	}

	public String getItemImageURLString() {
		return itemImageURLString;
	}

	public void setItemImageURLString(String itemImageURLString) {
		this.itemImageURLString = itemImageURLString;
	}

	public String getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(String itemPrice) {
		this.itemPrice = itemPrice;
	}

	public String getItemPromotionPrice() {
		return itemPromotionPrice;
	}

	public void setItemPromotionPrice(String itemPromotionPrice) {
		this.itemPromotionPrice = itemPromotionPrice;
	}

	public String getTradingVolumeInThirtyDays() {
		return tradingVolumeInThirtyDays;
	}

	public void setTradingVolumeInThirtyDays(String tradingVolumeInThirtyDays) {
		this.tradingVolumeInThirtyDays = tradingVolumeInThirtyDays;
	}

	public String getItemFreePostage() {
		return itemFreePostage;
	}

	public void setItemFreePostage(String itemFreePostage) {
		this.itemFreePostage = itemFreePostage;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public ArrayList<String> getItemPictures() {
		return itemPictures;
	}

	/**
	 * Keeps the caller's list itself, so later changes the caller makes show through here.
	 */
	public void setItemPictures(ArrayList<String> itemPictures) {
		this.itemPictures = itemPictures;
	}
}
