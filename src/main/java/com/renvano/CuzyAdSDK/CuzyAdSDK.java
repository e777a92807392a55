/*
 * Keeps SDK-wide state in one lazily created instance: the app key and secret, a Context, the
 * activity currently on screen and the data source type. Most calls go straight to the
 * CuzyNetCenter or CuzyDataCenter singletons. The filter, sorting, picture-size and page-size
 * setters only store strings on CuzyDataCenter; nothing in this class reads them back. fetchItems
 * needs setContext first. It opens CuzyTBKPresentationActivity, marks the request as new and asks
 * CuzyNetCenter for items. Results come back through onItemsFetched and
 * onImageIsDownloadedForItem. These reach the screen only while currentShowingActivity holds a
 * CuzyTBKPresentationActivity.
 */
package com.renvano.CuzyAdSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class CuzyAdSDK {

	/**
	 * appKey and appSecret are set only by registerApp; setCredential(null) clears both.
	 */
	private String appKey = null;
	private String appSecret = null;
	private String credential = null;
	private Context context = null;

	/**
	 * The two item callbacks below push updates to this activity; while it is null they do
	 * nothing.
	 */
	private Activity currentShowingActivity = null;

	/**
	 * True by default; setUsingTestServer turns it false and nothing in this class turns it back.
	 */
	public boolean usingReleaseServer = true;
	/**
	 * Nothing in this class assigns it, so it stays 0 unless code outside writes the public field.
	 */
	public int registerResult = 0;

	public int getRegisterResult() {
    	return registerResult;
    }
	
	public void setUsingTestServer()
	{
		usingReleaseServer = false;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public String getCredential() {
		return credential;
	}

	/**
	 * Passing null also wipes appKey and appSecret, so their getters return null until registerApp
	 * runs again. A non-null credential leaves the keys as they were.
	 */
	public void setCredential(String credential) {

		if (credential == null) {
			this.appKey = null;
			this.appSecret = null;
		}

		this.credential = credential;

	}

	public Activity getCurrentShowingActivity() {
		return this.currentShowingActivity;
	}

	public void setCurrentShowingActivity(Activity currentShowingActivity) {
		this.currentShowingActivity = currentShowingActivity;
	}

	// ===============================================
	// Versions

	// SDK version
	public final static String sdkVersion = "3.2";

	// Server API version the code depends on
	public final static String serverVersion = "3.2";

	// ===============================================
	// 单例+初始化
	private static CuzyAdSDK _instance = null;
	
	private CuzyAdSDK() {		
	}

	/**
	 * The instance is built on the first call, and the data type is set to Taobao; the field
	 * initializer already gives that same default.
	 */
	public static CuzyAdSDK getInstance() {

		if (_instance == null) {
			_instance = new CuzyAdSDK();
			_instance.CuzyDataType = CUZY_DATATYPE_TAOBAO;  //默认：淘宝
		}

		return _instance;
	}
	
	// ===============================================
	public void registerApp(String appKey_, String appSecret_) {
		
		// A null key or secret returns silently, so earlier keys stay in place and CuzyNetCenter
		// is never contacted.
		if(appKey_ == null || appSecret_ == null) return;
		
		appKey = appKey_;
		appSecret = appSecret_;

		CuzyNetCenter.getInstance().registerApp(appKey, appSecret);
	}
	
	// ===============================================
	//设置数据来源 淘宝、京东
		public static final int CUZY_DATATYPE_TAOBAO = 1;  //淘宝联盟
		public static final int CUZY_DATATYPE_JD =2;       //京东联盟
		
		/**
		 * Public, so direct writes skip the check in setCuzyDataType.
		 */
		public int CuzyDataType = CUZY_DATATYPE_TAOBAO; 

		/**
		 * Reads through getInstance; that is the same object as this, because getInstance is the
		 * only place the private constructor is called.
		 */
		public int getCuzyDataType() {
			return getInstance().CuzyDataType;
		}

	    /**
	     * Values other than the two constants are ignored; for example, setCuzyDataType(3) keeps
	     * the current type.
	     */
	    public void setCuzyDataType(int dataType)
	    {
	    	if(dataType == CUZY_DATATYPE_TAOBAO) 
	    	{
				this.CuzyDataType = dataType; 
			}
	    	else if(dataType == CUZY_DATATYPE_JD) 
	    	{
				this.CuzyDataType = dataType; 
			}
	    }
		
	// ===============================================
	public void fetchItems(String themeID, String searchKey, int pageIndex) {

		// Without setContext nothing happens: no activity is started and no request is sent.
		if (context == null) {
			return;
		}

		// Must provide either themeID or key words
		if (themeID == null && searchKey == null) {
			return;
		}

		// The activity is launched before the request so it is ready for the results. The
		// new-request flag makes CuzyDataCenter clear the old item list when the response is
		// parsed.
		showTBKPresentationActivity();

		CuzyDataCenter.getInstance().setNewDataRequest(true);
		CuzyNetCenter.getInstance().fetchItems(themeID, searchKey, pageIndex);

	}
	
	// ===============================================
	 // Fetch item list by specific latitude and longitude, and search radius
	public  ArrayList<CuzyGroupBuyingItem> fetchGroupBuyingItemByLatLon(String latString, String lonString,int CoordType, int searchRadius, int pageIndex)
    {    	
		 // Unlike fetchItems, these return whatever CuzyNetCenter returns directly. They need no
		 // context, open no activity and leave the new-request flag alone.
		 return CuzyNetCenter.getInstance().fetchGroupBuyingItemByLatLon(latString, lonString,CoordType, searchRadius, pageIndex);
    }
	 // Fetch item list by keywords
	public  ArrayList<CuzyGroupBuyingItem> fetchGroupBuyingItemByKeyword(String keywords, int pageIndex,String cityString,String DistString,String AreaString)
    {    	
		 return CuzyNetCenter.getInstance().fetchGroupBuyingItemByKeyword(keywords, pageIndex,cityString,DistString,AreaString);
    }

	// Fetch taobao shop list by keywords
	public  ArrayList<CuzyTaobaoShopItem> fetchTBshopItemsWithKeyword(String keywords, int pageIndex, String sortingString)
    {    	
		 return CuzyNetCenter.getInstance().fetchTBshopItemsWithKeyword(keywords, pageIndex, sortingString);
    }
    
	// Instead of fetchItems interface, use to fetch raw data. For example, if you wanna show the info of list in your orign app
    public  ArrayList<CuzyTBKItem> fetchRawItems(String themeId, String searchKey, int pageIndex)
    {
    	//返回一个数组，包含每一个详细item
    	 return CuzyNetCenter.getInstance().fetchRawItems(themeId, searchKey, pageIndex);
    }
    
     
    
    // ===================================================
    // 设置图片尺寸
    public void setRawItemPicSize(String sizeString)
    {   
    	// Overrides the "240x240" default kept in CuzyDataCenter.
    	CuzyDataCenter.getInstance().setpicsize(sizeString);
    }
    
    //===================================================
    // Max item count per page
    public void setRawDataAPI_PerPageMaxItemCount(String countString)
    {
    	// Writes the public field directly, replacing its "20" default; the string is not checked.
    	CuzyDataCenter.getInstance().countString = countString;
    }
    
   //===================================================
  //===============Filter Filed 过滤条件的设置 =================
    public void setFilter_PromotionRange(String startPromotionRange,String endPromotionRange)  {
    	// Both bounds are stored as given, with no check that start is at most end; the same holds
    	// for the range setters below.
    	CuzyDataCenter.getInstance().setStartPromotion(startPromotionRange);
    	CuzyDataCenter.getInstance().setEndPromotion(endPromotionRange);
    }
    // ===================================================
    //信用过滤
    public void setFilter_sellerCreditRange(String startCreditRange,String endCreditRange)  {
    	CuzyDataCenter.getInstance().setStartCredit(startCreditRange);
    	CuzyDataCenter.getInstance().setEndCredit(endCreditRange);
    }
    // ===================================================
    //返点比率
    public void setFilter_CommissionRate(String startCommissionRate,String endCommissionRate)  {
    	CuzyDataCenter.getInstance().setStartCommissionRate(startCommissionRate);
    	CuzyDataCenter.getInstance().setEndCommissionRate(endCommissionRate);
    }
    // ===================================================
    //30天带来的销售量
    public void setFilter_CommissionVolumeIn30days(String startCommissionVolume,String endCommissionVolume)  {  
    	CuzyDataCenter.getInstance().setStartCommissionVolume(startCommissionVolume);
    	CuzyDataCenter.getInstance().setEndCommissionVolume(endCommissionVolume);
    }
    // ===================================================
    //过滤商品类型
    public void setFilter_itemType(String itemTypeString)  {  
    	CuzyDataCenter.getInstance().setFilterItemType(itemTypeString);
    }
    
    // =============================================================
    //设置排序规则
    public void setSortingMethod(String sortingMethodString)  {  
    	CuzyDataCenter.getInstance().setSortingMethod(sortingMethodString);
    }
    
    /**
     * Called once a response has been parsed. If some other activity is showing, the call is
     * dropped, but the items stay in CuzyDataCenter.
     */
    void onItemsFetched() {
		if (currentShowingActivity != null
				&& currentShowingActivity instanceof CuzyTBKPresentationActivity) {
			((CuzyTBKPresentationActivity) currentShowingActivity)
					.reloadListView();
		}
	}

    /**
     * Updates a single item's picture, under the same activity check as onItemsFetched.
     */
    void onImageIsDownloadedForItem(CuzyTBKItem item)
	{
		if(currentShowingActivity!=null && currentShowingActivity instanceof CuzyTBKPresentationActivity)
		{
			Log.d("CuzyAdSDK", "onImageIsDownloadedForItem");
			((CuzyTBKPresentationActivity) currentShowingActivity)
			.setImageForItem(item);
		}
	}
	
    

			
    
	// ===============================================
	// Assistant Methods

	private void showTBKPresentationActivity() {
		// context is non-null here only because fetchItems, the sole caller, checks it first.
		Intent intent = new Intent(context, CuzyTBKPresentationActivity.class);
		// LAYOUT_TWO is the layout that CuzyListCellView fills with two items per cell.
		intent.putExtra("cuzy_layout_type", CuzyTBKPresentationActivity.LAYOUT_TWO);
		context.startActivity(intent);
	}
	
	
	final Random random = new Random();

}
