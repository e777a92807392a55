/*
 * Checks CuzyAdSDK's public data calls against the local server and the records in
 * stubs/data.json. It covers registration, item, deal and shop queries, and how each setting
 * reshapes the next item fetch. Every test starts from the defaults AdServer.start sets and from a
 * fresh registration.
 */
package com.renvano.CuzyAdSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data calls, each against the ad-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CuzyAdSDKTest {

	/**
	 * The same singleton that AdServer resets and the other test classes use, so a setting changed
	 * here lasts until it is set back or start runs again.
	 */
	private final CuzyAdSDK sdk = CuzyAdSDK.getInstance();

	@Before
	public void setUp() throws Exception {
		AdServer.start();
		AdServer.register(RuntimeEnvironment.getApplication());
	}

	private static List<Integer> ids(List<CuzyTBKItem> items) {
		List<Integer> ids = new ArrayList<Integer>();
		for (CuzyTBKItem item : items) {
			ids.add(item.getItemID());
		}
		return ids;
	}

	/**
	 * Always asks for page 1 and returns only the ids, in reply order, for compact comparisons.
	 */
	private List<Integer> fetch(String themeID, String searchKey) {
		return ids(sdk.fetchRawItems(themeID, searchKey, 1));
	}

	@Test
	public void registerAppGetsCredentialAndRefusedPairClearsIt() {
		// The registration from setUp must have succeeded, or no other call here gets data.
		assertEquals(1, sdk.getRegisterResult());
		String credential = sdk.getCredential();
		assertNotNull(credential);

		// A null key leaves the key and credential from setUp in place, and both checks hold
		// without waiting.
		sdk.registerApp(null, "demo_secret");
		assertEquals("demo_key", sdk.getAppKey());
		assertEquals(credential, sdk.getCredential());

		// A refused pair clears the credential, key and secret together.
		sdk.registerResult = 0;
		sdk.registerApp("demo_key", "wrong");
		AdServer.waitFor(() -> sdk.getRegisterResult() != 0);
		assertEquals(-1, sdk.getRegisterResult());
		assertNull(sdk.getCredential());
		assertNull(sdk.getAppKey());
		assertNull(sdk.getAppSecret());
	}

	@Test
	public void fetchRawItemsByKeywordAndByTheme() {
		// An empty theme with keyword "dress" gives three items in the server's default order.
		List<CuzyTBKItem> items = sdk.fetchRawItems("", "dress", 1);
		assertEquals(List.of(1001, 1002, 1003), ids(items));
		CuzyTBKItem item = items.get(0);
		assertEquals("Red summer dress", item.getItemName());
		assertEquals("199", item.getItemPrice());
		assertEquals("129", item.getItemPromotionPrice());
		assertEquals("310", item.getTradingVolumeInThirtyDays());
		assertEquals("1", item.getItemFreePostage());
		assertEquals("1", item.getItemType());
		assertEquals("custom_des", item.getItemDescription());
		// The click URL is the server base with its API path swapped for /item/1001, so it follows
		// whatever address the server got.
		assertEquals(System.getProperty("cuzy.server.url").replace("/Api/api/", "/item/1001"),
				item.getItemClickURLString());
		// The picture list holds exactly the main image URL.
		assertEquals(List.of(item.getItemImageURLString()), item.getItemPictures());

		// a null searchKey sends the theme
		assertEquals(List.of(1004, 1005), fetch("2", null));
	}

	@Test
	public void settingsChangeTheNextFetch() {
		// A page size of "2" cuts the three matches to the first two; it is set back to "20"
		// because later fetches here expect full lists.
		sdk.setRawDataAPI_PerPageMaxItemCount("2");
		assertEquals(List.of(1001, 1002), fetch("", "dress"));
		sdk.setRawDataAPI_PerPageMaxItemCount("20");

		// The size text ends up in the image file name.
		sdk.setRawItemPicSize("120x120");
		assertTrue(sdk.fetchRawItems("", "Red", 1).get(0).getItemImageURLString()
				.endsWith("/img/1001_120x120.png"));

		// Descending promotion price reverses the default order.
		sdk.setSortingMethod("promotion_price_desc");
		assertEquals(List.of(1003, 1002, 1001), fetch("", "dress"));
		sdk.setSortingMethod("");

		// Each filter is tried alone and cleared right after, so only one applies per fetch. An
		// empty bound leaves that side open: seller credit from 10 keeps 1001 and 1003, and
		// commission rate up to 6 keeps only 1001.
		sdk.setFilter_PromotionRange("100", "250");
		assertEquals(List.of(1001, 1002), fetch("", "dress"));
		sdk.setFilter_PromotionRange("", "");
		sdk.setFilter_sellerCreditRange("10", "");
		assertEquals(List.of(1001, 1003), fetch("", "dress"));
		sdk.setFilter_sellerCreditRange("", "");
		sdk.setFilter_CommissionRate("", "6");
		assertEquals(List.of(1001), fetch("", "dress"));
		sdk.setFilter_CommissionRate("", "");
		sdk.setFilter_CommissionVolumeIn30days("50", "100");
		assertEquals(List.of(1002), fetch("", "dress"));
		sdk.setFilter_CommissionVolumeIn30days("", "");
		sdk.setFilter_itemType("2");
		assertEquals(List.of(1003), fetch("", "dress"));
		sdk.setFilter_itemType("");

		// The JD type answers the same keyword from a different item set.
		sdk.setCuzyDataType(CuzyAdSDK.CUZY_DATATYPE_JD);
		assertEquals(List.of(2001), fetch("", "dress"));
		// An unknown type 7 is not stored; the getter still reports the JD type set just before.
		sdk.setCuzyDataType(7);
		assertEquals(CuzyAdSDK.CUZY_DATATYPE_JD, sdk.getCuzyDataType());
	}

	@Test
	public void fetchGroupBuyingItemByKeyword() {
		// City "Beijing" with an empty keyword gives two deals, g3 then g4.
		List<CuzyGroupBuyingItem> deals = sdk.fetchGroupBuyingItemByKeyword("", 1, "Beijing", "", "");
		assertEquals(2, deals.size());
		CuzyGroupBuyingItem deal = deals.get(0);
		assertEquals("g3", deal.GroupBuyID);
		assertEquals("Roast duck dinner", deal.GroupBuyTitle);
		assertEquals("Dongcheng", deal.GroupBuyDistrict);
		assertEquals("188", deal.GroupBuyCurrentPrice);
		assertEquals("2027-01-15", deal.EndTime);
		assertEquals("g4", deals.get(1).GroupBuyID);

		// A keyword with an empty city matches g2 first.
		assertEquals("g2", sdk.fetchGroupBuyingItemByKeyword("snacks", 1, "", "", "").get(0).GroupBuyID);
	}

	@Test
	public void fetchGroupBuyingItemByLatLonGivesNearestFirst() {
		// Deals come back ordered by distance from the given point, so g2 comes before g1.
		List<CuzyGroupBuyingItem> deals = sdk.fetchGroupBuyingItemByLatLon("30.671", "104.057", 0, 5000, 1);
		assertEquals(2, deals.size());
		assertEquals("g2", deals.get(0).GroupBuyID);
		assertEquals("g1", deals.get(1).GroupBuyID);
	}

	@Test
	public void fetchTBshopItemsWithKeyword() {
		// Sorting by descending commission rate puts s2 ahead of s1.
		List<CuzyTaobaoShopItem> shops = sdk.fetchTBshopItemsWithKeyword("dress", 1, "commission_rate_desc");
		assertEquals(2, shops.size());
		assertEquals("s2", shops.get(0).shopPid);
		assertEquals("dress house", shops.get(0).shopNickName);
		assertEquals("15", shops.get(0).shopCredit);
		assertEquals("s1", shops.get(1).shopPid);
	}

	@Test
	public void setUsingTestServer() {
		// Checks only that the flag flips; no request is made.
		sdk.setUsingTestServer();
		assertFalse(sdk.usingReleaseServer);
	}
}
