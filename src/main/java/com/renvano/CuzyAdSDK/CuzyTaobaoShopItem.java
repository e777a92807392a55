/*
 * Holds one shop from a shop-search reply as public string fields; credit, counts and commission
 * rate stay as unparsed text.
 */
package com.renvano.CuzyAdSDK;

/**
 * One Taobao shop as CuzyDataCenter.extractTaobaoShopItems parses it.
 */
public class CuzyTaobaoShopItem {
	public String shopPid; // 店铺ID
	public String shopCategoryID;
	public String shopClickUrl;
	public String shopNickName;
	public String commissionRate;
	public String shopCredit;
	public String shopAuctionCount;
	public String shopTotalAuctionCount;
	public String shopLogoPicture;
	public String shopType;
}
