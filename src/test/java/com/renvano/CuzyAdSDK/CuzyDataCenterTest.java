/*
 * Feeds hand-built replies straight into CuzyDataCenter's parsers, without the network, to pin
 * down what a refusal, a missing field or a bad id does. setUp marks each reply as a new request
 * and turns off picture downloads, so only parsing runs.
 */
package com.renvano.CuzyAdSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The error paths of the reply parsing that every data call rests on. */
@RunWith(RobolectricTestRunner.class)
public class CuzyDataCenterTest {

	private final CuzyDataCenter dataCenter = CuzyDataCenter.getInstance();

	@Before
	public void setUp() throws Exception {
		AdServer.start();
		dataCenter.setNewDataRequest(true);
		dataCenter.setNeedDownload(false);
	}

	/**
	 * Inserts data raw, so it can be an array or a nested object.
	 */
	private static JSONObject reply(String code, String data) throws Exception {
		return new JSONObject("{\"code\":\"" + code + "\",\"data\":" + data + "}");
	}

	/**
	 * An item with every field the parser reads; only itemid varies, and a non-numeric one such as
	 * "x" makes parsing of that entry fail.
	 */
	private static String item(String itemid) {
		return "{\"itemid\":\"" + itemid + "\",\"click_url\":\"c\",\"pic_url\":\"p.png\",\"price\":\"2\","
				+ "\"promotion_price\":\"1\",\"commission_num\":\"3\",\"free_postage\":\"1\","
				+ "\"item_type\":\"1\",\"pic_urls\":[],\"title\":\"t\"}";
	}

	@Test
	public void dealAndShopRepliesGiveNullWhenRefusedOrAFieldIsMissing() throws Exception {
		assertNull(dataCenter.extractGroupBuyItems(reply("2", "[]")));
		// A deal or shop holding only its id lacks required fields, so the whole list comes back
		// null rather than partial.
		assertNull(dataCenter.extractGroupBuyItems(reply("0", "[{\"group_id\":\"g1\"}]")));
		assertNull(dataCenter.extractTaobaoShopItems(reply("2", "[]")));
		assertNull(dataCenter.extractTaobaoShopItems(reply("0", "[{\"sid\":\"s1\"}]")));
	}

	@Test
	public void itemReplyKeepsItemsBeforeABadOneAndSkipsEarlierPages() throws Exception {
		// nested data array; the entry with a bad itemid stops the loop
		dataCenter.extractItemsForPageIndex(reply("0", "{\"data\":[" + item("1") + "," + item("x") + ","
				+ item("3") + "]}"), 1);
		assertEquals(1, dataCenter.getItems().size());
		assertEquals(1, dataCenter.getItems().get(0).getItemID());

		// a refused reply leaves the list as it is
		dataCenter.extractItemsForPageIndex(reply("2", "[]"), 1);
		assertEquals(1, dataCenter.getItems().size());

		// a page before nextPageIndex is not appended, though the new request empties the list
		dataCenter.setNextPageIndex(3);
		dataCenter.setNeedDownload(false);
		dataCenter.extractItemsForPageIndex(reply("0", "[" + item("4") + "]"), 2);
		assertTrue(dataCenter.getItems().isEmpty());
	}
}
