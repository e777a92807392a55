/*
 * Holds one group-buying deal as plain public string fields. Prices, counts, region data and times
 * all stay as the reply's text, and nothing here checks or converts them.
 */
package com.renvano.CuzyAdSDK;

/**
 * One group-buying deal as CuzyDataCenter.extractGroupBuyItems parses it.
 */
public class CuzyGroupBuyingItem {
	public String GroupBuyID; // 团购ID
	public String GroupBuyTitle;
	public String GroupBuyDescription;
	public String GroupBuyProvince;
	public String GroupBuyCity;
	public String GroupBuyDistrict;
	public String GroupBuyListprice; // 原价
	public String GroupBuyCurrentPrice; // 现价
	public String GroupBuyCategoryID;
	public String GroupBuySubCategoryID;
	public String GroupBuyRegions;
	public String GroupBuyPurchaseCount;
	public String GroupBuySmallImageUrl;
	public String GroupBuyBigImageUrl;
	public String GroupBuyNotice;
	public String GroupBuyDealHtml5URL;
	public String StartTime;
	public String EndTime;
}
