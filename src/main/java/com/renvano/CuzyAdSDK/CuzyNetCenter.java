/*
 * Builds form-encoded POST requests to the ad server and turns the replies into item lists held by
 * CuzyDataCenter. Every request starts from a base URL plus an API method name and a common set of
 * parameters: app key, credential or secret, device id, page size, page and version. The item
 * fetches then add the filter, sort and picture-size settings read from CuzyDataCenter.
 * registerApp, fetchItems and downloadImageForItem hand their work to task objects tagged with the
 * API name. The shop, group-buying and fetchRawItems methods call sendWithRawPost directly and
 * parse the JSON body themselves. All settings are read from the CuzyAdSDK and CuzyDataCenter
 * singletons at call time, so those must be configured before any request is made.
 */
package com.renvano.CuzyAdSDK;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class CuzyNetCenter {

	/**
	 * request methods
	 */
	/**
	 * 注册应用
	 */
	public static final String CUZY_NET_API_REGISTER_APP = "registerApp";
	/**
	 * 获取特定数量的商品
	 */
	public static final String CUZY_NET_API_FETCH_ITEMS = "appItem";
	/**
	 * 获取团购
	 */
	public static final String CUZY_NET_API_FETCH_GROUPBUY_BY_LAT_LON = "SearchGroupBuyingPoi";
	/**
	 * Used by fetchGroupBuyingItemByKeyword; the coordinate endpoint above is used by
	 * fetchGroupBuyingItemByLatLon.
	 */
	public static final String CUZY_NET_API_FETCH_GROUPBUY_BY_KEYWORD = "SearchGroupBuying";
	/**
	 * 获取淘宝店铺
	 */
	public static final String CUZY_NET_API_FETCH_TAOBAOSHOP_BY_KEYWORD = "SearchShopApp";
	/**
	 * 下载图片
	 */
	public static final String CUZY_NET_API_DOWNLOAD_IMAGE = "CuzyDownloadImage";
	
	/**
	 * base url; the system property cuzy.server.url points both at another server
	 */
	private static final String BASE_RELEASE_URL_TAOBAO = System.getProperty("cuzy.server.url", "http://www.adserver.example/Api/api/");
	/**
	 * Both base URLs read the same property with the same default, so at run time the Taobao and
	 * JD branches below build identical URLs. Only the data_type parameter sets JD requests apart.
	 */
	private static final String BASE_RELEASE_URL_JD = System.getProperty("cuzy.server.url", "http://www.adserver.example/Api/api/");

	/**
	 * singleton
	 */
	private static CuzyNetCenter _instance = null;
	private CuzyNetCenter() {	}
	/**
	 * Creates the instance on the first call and returns that same one afterwards. The constructor
	 * is private, so this is the only way to obtain one.
	 */
	public static CuzyNetCenter getInstance() {
		if (_instance == null) {
			_instance = new CuzyNetCenter();
		}
		return _instance;
	}

	/**
	 * method to register app
	 * 
	 * @param appkey
	 * @param appsecret
	 */
	public void registerApp(String appkey, String appsecret) {
	    // Picks the base URL by the SDK's data type. If the type is neither Taobao nor JD, the
	    // builder stays empty and the URL is only the method name.
	    StringBuilder sb = new StringBuilder("");
        if (CuzyAdSDK.getInstance().getCuzyDataType() == CuzyAdSDK.CUZY_DATATYPE_TAOBAO)  { // 淘宝
            sb = new StringBuilder(BASE_RELEASE_URL_TAOBAO);
        } else if (CuzyAdSDK.getInstance().getCuzyDataType() == CuzyAdSDK.CUZY_DATATYPE_JD) { // 京东
            sb = new StringBuilder(BASE_RELEASE_URL_JD);
        }
        sb.append(CUZY_NET_API_REGISTER_APP);
	    
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("appkey", appkey));
		requestParams.add(new BasicNameValuePair("appsecret", appsecret));
		// Registration sends the app secret; every other request in this class sends the
		// credential from CuzyAdSDK in its place.
		requestParams.add(new BasicNameValuePair("deviceid", CuzyUtils
				.uniqueIdentifier(CuzyAdSDK.getInstance().getContext())));
			requestParams.add(new BasicNameValuePair("sdkversion", CuzyAdSDK.sdkVersion));
		requestParams.add(new BasicNameValuePair("version", CuzyAdSDK.serverVersion));
		
		Log.d("CuzyAdSDK", sb.toString());

		// The method returns nothing. The reply goes to JSONHttpRequestTask, which carries the
		// registerApp tag set here.
		JSONHttpRequestTask task = new JSONHttpRequestTask();
		task.setTaskTag(CUZY_NET_API_REGISTER_APP);
		task.setPostList(requestParams);
		task.execute(sb.toString());
	}

	/**
	 * API to fetch items
	 * 
	 * @param themeID
	 *            searchKey 为空时使用的主题
	 * @param searchKey
	 *            非空时用来表示搜索的关键字
	 * @param pageIndex
	 *            页编号
	 */
	public void fetchItems(String themeID, String searchKey, int pageIndex) {
	    StringBuilder sb = new StringBuilder("");
        if (CuzyAdSDK.getInstance().getCuzyDataType() == CuzyAdSDK.CUZY_DATATYPE_TAOBAO)  { // 淘宝
            sb = new StringBuilder(BASE_RELEASE_URL_TAOBAO);
        } else if (CuzyAdSDK.getInstance().getCuzyDataType() == CuzyAdSDK.CUZY_DATATYPE_JD) { // 京东
            sb = new StringBuilder(BASE_RELEASE_URL_JD);
        }
        sb.append(CUZY_NET_API_FETCH_ITEMS);
	    
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("appkey", CuzyAdSDK
				.getInstance().getAppKey()));
		requestParams.add(new BasicNameValuePair("credential", CuzyAdSDK
				.getInstance().getCredential()));
		requestParams.add(new BasicNameValuePair("deviceid", CuzyUtils
				.uniqueIdentifier(CuzyAdSDK.getInstance().getContext())));
		// Page size is fixed at 20 here, whereas fetchRawItems takes it from
		// CuzyDataCenter.countString.
		requestParams.add(new BasicNameValuePair("prepage", "20"));
		requestParams.add(new BasicNameValuePair("page", pageIndex + ""));
		requestParams.add(new BasicNameValuePair("version", CuzyAdSDK.serverVersion));
		// JD requests add data_type=3, while Taobao requests omit the field.
		if (CuzyAdSDK.getInstance().getCuzyDataType() == CuzyAdSDK.CUZY_DATATYPE_JD) {
			requestParams.add(new BasicNameValuePair("data_type", "3"));
		}
		// Filter bounds and the sort key are copied from CuzyDataCenter at this moment, so
		// changing them later affects only the next request.
		setHttpFilter(requestParams);
		setHttpSortMethod(requestParams);

		// Only one of searchkey and theme is ever sent. Theme is used only when the key is null or
		// empty.
		if (searchKey != null && searchKey.length() > 0) { // 有搜索关键字时按关键字搜索
			requestParams.add(new BasicNameValuePair("searchkey", searchKey));
		} else {
			requestParams.add(new BasicNameValuePair("theme", themeID));
		}
		Log.d("CuzyAdSDK", sb.toString());

		JSONHttpRequestTask task = new JSONHttpRequestTask();
		// The tag carries the page number, e.g. page 3 gives "appItem_3", so replies for different
		// pages have different tags.
		task.setTaskTag(String.format("%s_%d", CUZY_NET_API_FETCH_ITEMS,
				pageIndex));
		task.setPostList(requestParams);
		task.execute(sb.toString());
	}
	
	/**
	 * get taobao shop items search data.
	 * 
	 * @param keywords
	 * @param pageIndex
	 * @param sortingString
	 * @return TaobaoShopItem array list.
	 */
	public ArrayList<CuzyTaobaoShopItem> fetchTBshopItemsWithKeyword(String keywords, int pageIndex, String sortingString) {
		// Shop search always uses the Taobao base URL, whatever the SDK data type.
		StringBuilder sb = new StringBuilder(BASE_RELEASE_URL_TAOBAO);
		
		sb.append(CUZY_NET_API_FETCH_TAOBAOSHOP_BY_KEYWORD);
		
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("appkey", CuzyAdSDK
				.getInstance().getAppKey()));
		requestParams.add(new BasicNameValuePair("credential", CuzyAdSDK
				.getInstance().getCredential()));
		requestParams.add(new BasicNameValuePair("deviceid", CuzyUtils
				.uniqueIdentifier(CuzyAdSDK.getInstance().getContext())));
		requestParams.add(new BasicNameValuePair("prepage", "20"));
		requestParams.add(new BasicNameValuePair("version", CuzyAdSDK.serverVersion));
		
		requestParams.add(new BasicNameValuePair("keyword", keywords));
		requestParams.add(new BasicNameValuePair("page", pageIndex + ""));
		// The caller's sort string is sent as given, even when empty. setHttpSortMethod and the
		// filters are not applied to shop searches.
		requestParams.add(new BasicNameValuePair("sort", sortingString));
		
		Log.d("CuzyAdSDK", sb.toString());
		String resultString = "";
		// sendWithRawPost blocks until the reply arrives, so this method must run off the Android
		// main thread, which forbids network access. Any exception is dropped and leaves
		// resultString empty.
		try {
			resultString = sendWithRawPost(sb.toString(), requestParams);
			Log.d("CuzyAdSDK result string", resultString);
		}
		catch(Exception e) {
			
		}
		ArrayList<CuzyTaobaoShopItem> rawDataArrayList = new ArrayList<CuzyTaobaoShopItem>();
		// An empty body skips parsing and returns an empty list; it can come from a non-200
		// status, a failed request or an empty reply. The data-center flags change only when some
		// text came back.
		if (resultString.length() > 0) {
			CuzyDataCenter.getInstance().setNewDataRequest(true);
			CuzyDataCenter.getInstance().setNeedDownload(false);
			// If the text is not valid JSON, this empty object is what gets passed to the
			// extractor.
			JSONObject obj = new JSONObject();
			try {
				obj = new JSONObject(resultString);
			}
			catch(Exception e) {
				
			}
			// Extracted items are added to a list created in this method, so the caller owns the
			// returned ArrayList.
			rawDataArrayList.addAll(CuzyDataCenter.getInstance().extractTaobaoShopItems(obj));
		}
		return rawDataArrayList;
	}
	
	/**
	 * get groupbuying search by keywords
	 * 
	 * @param keywords
	 * @param pageIndex
	 * @return GroupbuyingItem array list.
	 */
	public ArrayList<CuzyGroupBuyingItem> fetchGroupBuyingItemByKeyword(String keywords, int pageIndex, String cityString, String DistString, String AreaString) {
		// Like the shop search, this always targets the Taobao base URL and follows the same send,
		// flag and parse steps.
		StringBuilder sb = new StringBuilder(BASE_RELEASE_URL_TAOBAO);
		
		sb.append(CUZY_NET_API_FETCH_GROUPBUY_BY_KEYWORD);
		
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("appkey", CuzyAdSDK
				.getInstance().getAppKey()));
		requestParams.add(new BasicNameValuePair("credential", CuzyAdSDK
				.getInstance().getCredential()));
		requestParams.add(new BasicNameValuePair("deviceid", CuzyUtils
				.uniqueIdentifier(CuzyAdSDK.getInstance().getContext())));
		requestParams.add(new BasicNameValuePair("prepage", "20"));
		requestParams.add(new BasicNameValuePair("version", CuzyAdSDK.serverVersion));
		
		requestParams.add(new BasicNameValuePair("keyword", keywords));
		requestParams.add(new BasicNameValuePair("page", pageIndex + ""));
		// City, district and regions are added unconditionally, unlike the optional fields in
		// setHttpFilter.
		requestParams.add(new BasicNameValuePair("city", cityString));
		requestParams.add(new BasicNameValuePair("district", DistString));
		requestParams.add(new BasicNameValuePair("regions", AreaString));
		
		
		Log.d("CuzyAdSDK", sb.toString());
		String resultString = "";
		try {
			resultString = sendWithRawPost(sb.toString(), requestParams);
			Log.d("CuzyAdSDK result string", resultString);
		}
		catch(Exception e) {
			
		}
		ArrayList<CuzyGroupBuyingItem> rawDataArrayList = new ArrayList<CuzyGroupBuyingItem>();
		if (resultString.length() > 0) {
			CuzyDataCenter.getInstance().setNewDataRequest(true);
			CuzyDataCenter.getInstance().setNeedDownload(false);
			JSONObject obj = new JSONObject();
			try {
				obj = new JSONObject(resultString);
			}
			catch(Exception e) {
				
			}
			rawDataArrayList.addAll(CuzyDataCenter.getInstance().extractGroupBuyItems(obj));
		}
		return rawDataArrayList;
	}
	
	/**
	 * get groupbuying data with lat and lon coordinates.
	 * 
	 * @param latString
	 * @param lonString
	 * @return GroupbuyingItem array list
	 */
	public ArrayList<CuzyGroupBuyingItem> fetchGroupBuyingItemByLatLon(String latString, String lonString, int CoordType, int searchRadius, int pageIndex) {
		StringBuilder sb = new StringBuilder(BASE_RELEASE_URL_TAOBAO);
		
		sb.append(CUZY_NET_API_FETCH_GROUPBUY_BY_LAT_LON);
		
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("appkey", CuzyAdSDK
				.getInstance().getAppKey()));
		requestParams.add(new BasicNameValuePair("credential", CuzyAdSDK
				.getInstance().getCredential()));
		requestParams.add(new BasicNameValuePair("deviceid", CuzyUtils
				.uniqueIdentifier(CuzyAdSDK.getInstance().getContext())));
		requestParams.add(new BasicNameValuePair("prepage", "20"));
		requestParams.add(new BasicNameValuePair("page", pageIndex + ""));
		requestParams.add(new BasicNameValuePair("version", CuzyAdSDK.serverVersion));
		requestParams.add(new BasicNameValuePair("latitude", latString));
		requestParams.add(new BasicNameValuePair("longitude", lonString));
		requestParams.add(new BasicNameValuePair("page", pageIndex + ""));
		// Coordinates arrive as strings and go out unchanged. The radius int becomes decimal text,
		// e.g. 500 becomes "500".
		requestParams.add(new BasicNameValuePair("radius", searchRadius + ""));
		
		Log.d("CuzyAdSDK", sb.toString());
		String resultString = "";
		try {
			resultString = sendWithRawPost(sb.toString(), requestParams);
			Log.d("CuzyAdSDK result string", resultString);
		}
		catch(Exception e) {
			
		}
		ArrayList<CuzyGroupBuyingItem> rawDataArrayList = new ArrayList<CuzyGroupBuyingItem>();
		// Same rule as the keyword search: with no text there is no flag change and the list is
		// empty.
		if (resultString.length() > 0) {
			CuzyDataCenter.getInstance().setNewDataRequest(true);
			CuzyDataCenter.getInstance().setNeedDownload(false);
			JSONObject obj = new JSONObject();
			try {
				obj = new JSONObject(resultString);
			}
			catch(Exception e) {
				
			}
			rawDataArrayList.addAll(CuzyDataCenter.getInstance().extractGroupBuyItems(obj));
		}
		return rawDataArrayList;
	}
	
	/**
	 * method to get items raw data
	 * 
	 * @param themeID
	 * @param searchKey
	 * @param pageIndex
	 * @return
	 */
	public ArrayList<CuzyTBKItem> fetchRawItems(String themeID, String searchKey, int pageIndex) {
	    // Same URL choice as fetchItems, but this variant waits for the reply and parses it itself
	    // instead of using a task.
	    StringBuilder sb = new StringBuilder("");
        if (CuzyAdSDK.getInstance().getCuzyDataType() == CuzyAdSDK.CUZY_DATATYPE_TAOBAO)  { // 淘宝
            sb = new StringBuilder(BASE_RELEASE_URL_TAOBAO);
        } else if (CuzyAdSDK.getInstance().getCuzyDataType() == CuzyAdSDK.CUZY_DATATYPE_JD) { // 京东
            sb = new StringBuilder(BASE_RELEASE_URL_JD);
        }
        sb.append(CUZY_NET_API_FETCH_ITEMS);
		
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("appkey", CuzyAdSDK
				.getInstance().getAppKey()));
		requestParams.add(new BasicNameValuePair("credential", CuzyAdSDK
				.getInstance().getCredential()));
		requestParams.add(new BasicNameValuePair("deviceid", CuzyUtils
				.uniqueIdentifier(CuzyAdSDK.getInstance().getContext())));
		// Page size comes from CuzyDataCenter.countString here, not the fixed 20 used by the other
		// fetches.
		requestParams.add(new BasicNameValuePair("prepage",
				CuzyDataCenter.getInstance().countString));
		requestParams.add(new BasicNameValuePair("page", pageIndex + ""));
		requestParams.add(new BasicNameValuePair("version", CuzyAdSDK.serverVersion));
		if (CuzyAdSDK.getInstance().getCuzyDataType() == CuzyAdSDK.CUZY_DATATYPE_JD) {
			requestParams.add(new BasicNameValuePair("data_type", "3"));
		}
		// Picture size, filters and sort are appended in that order after the common fields. Only
		// non-default or non-empty settings add a parameter.
		setHttpPicsize(requestParams);
		setHttpFilter(requestParams);
		setHttpSortMethod(requestParams);

		if (searchKey != null && searchKey.length() > 0) { // 有搜索关键字时按关键字搜索
			requestParams.add(new BasicNameValuePair("searchkey", searchKey));
		} else {
			requestParams.add(new BasicNameValuePair("theme", themeID));
		}
		Log.d("CuzyAdSDK", sb.toString());
		String resultString = "";
		try {
			resultString = sendWithRawPost(sb.toString(), requestParams);
			Log.d("CuzyAdSDK result string", resultString);
		}
		catch(Exception e) {
			
		}
		
		ArrayList<CuzyTBKItem> rawDataArrayList = new ArrayList<CuzyTBKItem>();
		if (resultString.length() > 0) {
			CuzyDataCenter.getInstance().setNewDataRequest(true);
			CuzyDataCenter.getInstance().setNeedDownload(false);
			JSONObject obj = new JSONObject();
			try {
				obj = new JSONObject(resultString);
			}
			catch(Exception e) {
				
			}
			// The page is always extracted as index 0 and the result is read back through
			// getItems. The returned list is therefore whatever CuzyDataCenter holds after this
			// extraction.
			CuzyDataCenter.getInstance().extractItemsForPageIndex(obj, 0);
			rawDataArrayList.addAll(CuzyDataCenter.getInstance().getItems());
		}
		return rawDataArrayList;
	}
	
	/**
	 * send with HTTP get method
	 * 
	 * @param url
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String sendWithRawGet(String url)
			throws ClientProtocolException, IOException {
		// Returns the body decoded as UTF-8 only for status 200. Any other status yields an empty
		// string, while connection failures surface as the declared exceptions.
		String resultString = "";

		HttpGet httpGet = new HttpGet(url);
		// A new DefaultHttpClient is created for each call, so nothing is shared between requests.
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = client.execute(httpGet);

		if (response.getStatusLine().getStatusCode() == 200) {
			HttpEntity httpEntity = response.getEntity();
			resultString = EntityUtils.toString(httpEntity, "UTF-8");
		}
		return resultString;
	}

	/**
	 * send with HTTP post method
	 * 
	 * @param url
	 * @param requestParams
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String sendWithRawPost(String url,
			List<NameValuePair> requestParams)
			throws ClientProtocolException, IOException {
		HttpPost httpPost = new HttpPost(url);
		// Parameters go out as an application/x-www-form-urlencoded body in UTF-8, so non-ASCII
		// keywords such as Chinese search terms keep their characters.
		httpPost.setEntity(new UrlEncodedFormEntity(requestParams, "UTF-8"));

		String resultString = "";

		HttpClient client = new DefaultHttpClient();
		HttpResponse response = client.execute(httpPost);

		// As with GET, only status 200 returns text; the fetch methods treat the resulting empty
		// string as no data.
		if (response.getStatusLine().getStatusCode() == 200) {
			HttpEntity httpEntity = response.getEntity();
			resultString = EntityUtils.toString(httpEntity, "UTF-8");
		}
		return resultString;
	}

	/**
	 * API to download image for item
	 * 
	 * @param item
	 * 
	 */
	public void downloadImageForItem(CuzyTBKItem item) {
		Log.d("CuzyAdSDK", "start downloadImageForItem");
		// The download runs inside ImageDownloadTask under the fixed download tag, and this method
		// itself hands back no bitmap.
		ImageDownloadTask task = new ImageDownloadTask();
		task.setTaskTag(CUZY_NET_API_DOWNLOAD_IMAGE);
		task.execute(item);
	}
	
	public void setHttpPicsize(List<NameValuePair> requestParams) {
		// Example: a picsize of "120x120" adds picsize=120x120, while "240x240" adds nothing.
		String picSizeString = CuzyDataCenter.getInstance().getPicsize();
		if (!picSizeString.equals("240x240")) // 240x240 为默认值
			requestParams.add(new BasicNameValuePair("picsize", picSizeString));
	}

	// start_promotion(优惠价)
	// end_promotion(优惠价)
	// start_credit(店铺信誉)
	// end_credit(店铺信誉)
	// start_commission_rate(佣金比例)
	// end_commission_rate(佣金比例)
	// start_commission_volume(成交量)
	// end_commission_volume(成交量)
	public void setHttpFilter(List<NameValuePair> requestParams) {
		// Each bound is sent only when non-empty, so a range can be one-sided, e.g. start_credit
		// with no end_credit.
		if (CuzyDataCenter.getInstance().getStartPromotion().length() > 0) {
			requestParams.add(new BasicNameValuePair("start_promotion",
					CuzyDataCenter.getInstance().getStartPromotion()));
		}

		if (CuzyDataCenter.getInstance().getEndPromotion().length() > 0) {
			requestParams.add(new BasicNameValuePair("end_promotion",
					CuzyDataCenter.getInstance().getEndPromotion()));
		}

		if (CuzyDataCenter.getInstance().getStartCredit().length() > 0) {
			requestParams.add(new BasicNameValuePair("start_credit",
					CuzyDataCenter.getInstance().getStartCredit()));
		}

		if (CuzyDataCenter.getInstance().getEndCredit().length() > 0) {
			requestParams.add(new BasicNameValuePair("end_credit",
					CuzyDataCenter.getInstance().getEndCredit()));
		}

		if (CuzyDataCenter.getInstance().getStartCommissionRate().length() > 0) {
			requestParams.add(new BasicNameValuePair(
					"start_commission_rate", CuzyDataCenter.getInstance()
							.getStartCommissionRate()));
		}

		if (CuzyDataCenter.getInstance().getEndCommissionRate().length() > 0) {
			requestParams.add(new BasicNameValuePair("end_commission_rate",
					CuzyDataCenter.getInstance().getEndCommissionRate()));
		}

		if (CuzyDataCenter.getInstance().getStartCommissionVolume().length() > 0) {
			requestParams.add(new BasicNameValuePair(
					"start_commission_volume", CuzyDataCenter.getInstance()
							.getStartCommissionVolume()));
		}

		if (CuzyDataCenter.getInstance().getEndCommissionVolume().length() > 0) {
			requestParams.add(new BasicNameValuePair("end_commission_volume",
					CuzyDataCenter.getInstance().getEndCommissionVolume()));
		}
		
		// item_type 分类
		if (CuzyDataCenter.getInstance().getFilterItemType().length() > 0) {
			requestParams.add(new BasicNameValuePair("item_type",
					CuzyDataCenter.getInstance().getFilterItemType()));
		}

	}

	// 当前页面排序, 为空时不传
	public void setHttpSortMethod(List<NameValuePair> requestParams) {
		// Within this class it is called by fetchItems and fetchRawItems. The shop search sends
		// its own sort argument instead.
		String sortString = CuzyDataCenter.getInstance().getSortingMethod();
		if (sortString.length() > 0) {
			requestParams.add(new BasicNameValuePair("sort", sortString));
		}
	}

}
