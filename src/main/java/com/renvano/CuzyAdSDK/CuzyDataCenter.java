/*
 * Keeps, in one shared instance, the parsed Taobao item list, the filter, sort, page-size and
 * picture-size strings, and the flags that steer parsing. extractItemsForPageIndex turns a
 * response into CuzyTBKItem objects and appends them to the shared list. It can start an image
 * download for each item, then calls CuzyAdSDK.onItemsFetched. The group-buy and shop extractors
 * build and return fresh lists and change no shared state. newDataRequest, needDownload and
 * nextPageIndex carry over between calls, so their values decide how the next response is handled.
 */
package com.renvano.CuzyAdSDK;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CuzyDataCenter {

	// Singleton Method

	private CuzyDataCenter() {
	}

	private static CuzyDataCenter _instance = null;

	/**
	 * Built on the first call; since the constructor is private, every caller shares this one
	 * object.
	 */
	public static CuzyDataCenter getInstance() {

		if (_instance == null) {
			_instance = new CuzyDataCenter();
		}

		return _instance;
	}
	// ===============================================
	private ArrayList<CuzyTBKItem> items = new ArrayList<CuzyTBKItem>(); // 将取出的数据存入
	/**
	 * When false, the next extraction skips image downloads. It is set back to true at the end of
	 * any extraction that does not throw, so false lasts for one response.
	 */
	private boolean needDownload = true;
	
	private String picsize = "240x240"; //图片显示尺寸： 默认 240*240
	
	//==== 过滤条件字段
	private String startPromotion = "";
	private String endPromotion = "";
	private String startCredit = "";   // 信用
	private String endCredit = "";
	private String startCommissionRate = "";  // 返点比率
	private String endCommissionRate = ""; 
	private String startCommissionVolume = "";  // 最近30天带来的销售量
	private String endCommissionVolume = "";
	private String filterItemType = ""; // 商品类型
	
	// ===============================================
	//设置排序
	private String sortingMethod = "";

	//===============
	
	public void setpicsize(String sizestring)
	{
		this.picsize = sizestring;
	}
	public String getPicsize()
	{
		return picsize;
	}

	public void setStartPromotion(String startPromotionString) {
		this.startPromotion = startPromotionString;
	}

	public String getStartPromotion() {
		return startPromotion;
	}

	public void setEndPromotion(String endPromotionString) {
		this.endPromotion = endPromotionString;
	}

	public String getEndPromotion() {
		return endPromotion;
	}

	public void setStartCredit(String startCreditString) {
		this.startCredit = startCreditString;
	}

	public String getStartCredit() {
		return startCredit;
	}

	public void setEndCredit(String endCreditString) {
		this.endCredit = endCreditString;	
	}

	public String getEndCredit() {
		return endCredit;
	}

	public void setStartCommissionRate(String startCommissionRateString) {
		this.startCommissionRate = startCommissionRateString;
	}

	public String getStartCommissionRate() {
		return startCommissionRate;
	}

	public void setEndCommissionRate(String endCommissionRateString) {
		this.endCommissionRate = endCommissionRateString;
	}

	public String getEndCommissionRate() {
		return endCommissionRate;
	}

	public void setStartCommissionVolume(String startCommissionVolumeString) {
		this.startCommissionVolume =  startCommissionVolumeString;
	}

	public String getStartCommissionVolume() {
		return startCommissionVolume;
	}

	public void setEndCommissionVolume(String endCommissionVolumeString) {
		this.endCommissionVolume = endCommissionVolumeString;
	}

	public String getEndCommissionVolume() {
		return endCommissionVolume;
	}

	public void setFilterItemType(String filterItemTypeString) {
		this.filterItemType = filterItemTypeString;
	}

	public String getFilterItemType() {
		return filterItemType;
	}
	
	
	// =============================================================
	public void setSortingMethod(String sortingMethodString) {
		this.sortingMethod = sortingMethodString;
	}

	public String getSortingMethod() {
		return sortingMethod;
	}
		
	//===============
		
		
	
    //===============
	public String countString = "20"; //每页显示的数据量
	public ArrayList<CuzyTBKItem> getItems() {
		return items;
	}

	/**
	 * CuzyAdSDK.fetchItems sets this to true. While it is true, each extractItemsForPageIndex call
	 * empties items before appending.
	 */
	private boolean newDataRequest = false;

	public boolean isNewDataRequest() {
		return newDataRequest;
	}

	public void setNewDataRequest(boolean newDataRequest) {
		this.newDataRequest = newDataRequest;
	}
	
    public void setNeedDownload(boolean needDownloadBoolean) {
    	needDownload = needDownloadBoolean;
	}

	// ===============================================

	private int nextPageIndex;

	public int getNextPageIndex() {
		return nextPageIndex;
	}

	public void setNextPageIndex(int nextPageIndex) {
		this.nextPageIndex = nextPageIndex;
	}

	// ===============================================

	public CuzyTBKItem itemWithItemID(Integer itemID) {

		for (int i = 0; i < items.size(); i++) {
			CuzyTBKItem item = items.get(i);
			if (item.getItemID() == itemID) {
				return item;
			}
		}

		return null;
	}

	/**
	 * Matches by ID rather than by identity, so a different object with the same ID finds the
	 * stored one. Returns -1 when the ID is absent.
	 */
	public int indexForItem(CuzyTBKItem item) {
		for (int i = 0; i < items.size(); i++) {
			CuzyTBKItem it = items.get(i);
			if (it.getItemID() == item.getItemID()) {
				return i;
			}
		}

		return -1;
	}


	public void extractItemsForPageIndex(JSONObject jsonObject,
			int pageIndex) {
		
		try {

			// A non-numeric code throws and lands in the catch, so nothing is appended and
			// onItemsFetched is not called. A nonzero code skips parsing, but needDownload is
			// still reset and onItemsFetched still runs.
			int returnCode = Integer.valueOf(jsonObject.getString("code"));

			if (returnCode == 0) {

			// Two layouts are tried in turn. For {"code":"0","data":{"data":[...]}} the first try
			// finds the array, and the second throws because "data" is an object, leaving the
			// array as it was. If neither layout matches, the array stays null and length() throws
			// into the outer catch.
			JSONArray jsonArray_data = null ;
			
			// The data array is either nested in a "data" object or directly under "data"
			try
			{
				JSONObject detailJSON = jsonObject.getJSONObject("data");			
				jsonArray_data = detailJSON.getJSONArray("data");
			}
			catch(Exception e)
			{
			}
			
			try
			{
				jsonArray_data = jsonObject.getJSONArray("data");
			}
			catch(Exception e)
			{
			}
					   
			// The clear happens before the page check, so a dropped stale page still empties the
			// list.
			if (CuzyDataCenter.getInstance().isNewDataRequest()) {
				// Clear the old data sets for a new data request
				items.clear();
			}
	
			// This request must be made after current request
			if (pageIndex >= getNextPageIndex()) 
			{
				int jsonArrayLength = jsonArray_data.length();

				for (int i = 0; i < jsonArrayLength; i++)
				{
					JSONObject dic = jsonArray_data.getJSONObject(i);
					
					CuzyTBKItem item = new CuzyTBKItem();
					
					// A missing key or a non-numeric itemid throws and stops the loop. Items
					// already appended stay, and onItemsFetched is skipped.
					item.setItemID(Integer.parseInt(dic.getString("itemid")));
					item.setItemClickURLString(dic.getString("click_url"));
					item.setItemImageURLString(dic.getString("pic_url"));
					
					item.setItemPrice(dic.getString("price"));
					item.setItemPromotionPrice(dic.getString("promotion_price"));
					
					//销量（30天带来的销售量）
					item.setTradingVolumeInThirtyDays(dic.getString("commission_num"));

				    item.setItemFreePostage(dic.getString("free_postage")); // 是否免邮
				    
				    item.setItemType(dic.getString("item_type")); // 商品类型
	
				    
				    JSONArray urls = dic.getJSONArray("pic_urls");
				    ArrayList<String> pictureArrayList = new ArrayList<String>();											
					for (int k = 0; k < urls.length(); k++) 					
					{	
						pictureArrayList.add(urls.getString(k));
					}				
					item.setItemPictures(pictureArrayList);
					
						String title = dic.getString("title");
					    if(title!=null)
					    {
					    	item.setItemName(title);
					    }
					    else
					    {
					    	item.setItemName(dic.getString("title"));
					    }
					    
					    // Every item gets this fixed text as its description, not a value from the
					    // response.
					    String content="custom_des";
					    item.setItemDescription(content);

					this.items.add(item);

					// The download is requested only after the item is already in items.
					if(needDownload)
					{
						CuzyNetCenter.getInstance().downloadImageForItem(item);
					}
				}
		   }
			}
			
		  // Here we don't distinguish which items is refreshed
		  // Reload all the rows
		  needDownload = true;
		  // Called whenever no exception occurred, even for a nonzero code or a dropped page; all
		  // rows reload.
		  CuzyAdSDK.getInstance().onItemsFetched();

		} 
		catch (Exception e)
		{
			Log.d("CuzyAdSDK", "Failed to extract data!~");
			e.printStackTrace();
		}

		
	}
	// 解析返回来的数据
	public ArrayList<CuzyGroupBuyingItem> extractGroupBuyItems(JSONObject jsonObject) {

		try {
			
		 ArrayList<CuzyGroupBuyingItem> GroupBuyItems = new ArrayList<CuzyGroupBuyingItem>();
		 
			int returnCode = Integer.valueOf(jsonObject.getString("code"));

			if (returnCode != 0) {
				return null;
			}

			JSONArray jsonArray_data = null ;
			
			// Uses the same two-layout lookup for "data" as extractItemsForPageIndex.
			try
			{
				JSONObject detailJSON = jsonObject.getJSONObject("data");			
				jsonArray_data = detailJSON.getJSONArray("data");
			}
			catch(Exception e)
			{
			}
			
			try
			{
				jsonArray_data = jsonObject.getJSONArray("data");
			}
			catch(Exception e)
			{
			}
					   
			if (CuzyDataCenter.getInstance().isNewDataRequest()) {
				// Clear the old data sets for a new data request
				GroupBuyItems.clear();
			}

			int jsonArrayLength = jsonArray_data.length();

				for (int i = 0; i < jsonArrayLength; i++)
				{
					JSONObject dic = jsonArray_data.getJSONObject(i);
					
					CuzyGroupBuyingItem item = new CuzyGroupBuyingItem();

					// Every key is read with getString, so one absent field fails the whole
					// response.
					item.GroupBuyID = dic.getString("group_id");//团购ID
					item.GroupBuyTitle = dic.getString("title");//团购标题
					item.GroupBuyDescription = dic.getString("description");//团购描述
					item.GroupBuyProvince = dic.getString("province");//数据位置		省
					item.GroupBuyCity = dic.getString("city"); //市
					item.GroupBuyDistrict = dic.getString("district");//县；区
					item.GroupBuyListprice = dic.getString("list_price");//原价
					item.GroupBuyCurrentPrice = dic.getString("current_price");//现价
					item.GroupBuyCategoryID = dic.getString("cate_id");//类别
					item.GroupBuySubCategoryID = dic.getString("sub_cate_id");//子类别
					item.GroupBuyRegions = dic.getString("regions");
					item.GroupBuyPurchaseCount = dic.getString("purchase_count");//购买次数
					item.GroupBuySmallImageUrl = dic.getString("s_image_url");//小图片
					item.GroupBuyBigImageUrl = dic.getString("image_url");//大图片
					item.GroupBuyNotice = dic.getString("notice");
					item.GroupBuyDealHtml5URL = dic.getString("deal_h5_url");//H5团购地址
					item.StartTime =  dic.getString("startTime");
					item.EndTime =  dic.getString("endTime");
					
					GroupBuyItems.add(item);
			}
			 return GroupBuyItems;	
		}
			catch (Exception e){
					Log.d("CuzyAdSDK", "Failed to extract data!~");
					e.printStackTrace();
		
			}
		    return null;
		 }
		
	// 解析返回来的数据
	public ArrayList<CuzyTaobaoShopItem> extractTaobaoShopItems(JSONObject jsonObject)
	{
		try
		{
			ArrayList<CuzyTaobaoShopItem> taobaoShopItems = new ArrayList<CuzyTaobaoShopItem>();

			int returnCode = Integer.valueOf(jsonObject.getString("code"));
			if ( returnCode != 0 )
			{
				return null;
			}

			JSONArray jsonArray_data = null;

			try
			{
				JSONObject detailJSON = jsonObject.getJSONObject("data");
				jsonArray_data = detailJSON.getJSONArray("data");
			}
			catch (Exception e)
			{
			}

			try
			{
				jsonArray_data = jsonObject.getJSONArray("data");
			}
			catch (Exception e)
			{
			}

			if (CuzyDataCenter.getInstance().isNewDataRequest())
			{
				// Clear the old data sets for a new data request
				taobaoShopItems.clear();
			}

			int jsonArrayLength = jsonArray_data.length();

			for (int i = 0; i < jsonArrayLength; i++)
			{
				JSONObject dic = jsonArray_data.getJSONObject(i);

				CuzyTaobaoShopItem item = new CuzyTaobaoShopItem();

				item.shopPid = dic.getString("sid");				// 店铺ID
				item.shopCategoryID = dic.getString("cid");    		// 店铺分类ID
				item.shopClickUrl = dic.getString("click_url");     // 店铺链接
				item.shopNickName = dic.getString("seller_nick");   //店主呢称
				item.commissionRate = dic.getString("commission_rate");  // 返点数

				item.shopCredit = dic.getString("seller_credit");  		//店主信用等级
				item.shopAuctionCount  =dic.getString("auction_count");  //  店内商品数
				item.shopTotalAuctionCount = dic.getString("total_auction"); //店内商品总数
				item.shopLogoPicture = dic.getString("logo");         // 店铺图标

				item.shopType = dic.getString("type");//店铺类型
				
				taobaoShopItems.add(item);
			}

			return taobaoShopItems;
		}
		catch (Exception e)
		{
			Log.d("CuzyAdSDK", "Failed to extract data!~");
			e.printStackTrace();
		}

		return null;
	}
	//===============================================================

}
