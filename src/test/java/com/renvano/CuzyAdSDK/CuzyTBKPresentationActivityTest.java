/*
 * Drives fetchItems end to end. It starts the list activity from a plain host, waits for the first
 * row's picture, checks that three items fill two rows, and follows a detail button into the web
 * page activity. setUp builds the host before register because register stores it as the context
 * that fetchItems launches from.
 */
package com.renvano.CuzyAdSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The item list screen that fetchItems opens, and the item page that its detail button opens. */
@RunWith(RobolectricTestRunner.class)
public class CuzyTBKPresentationActivityTest {

	private final CuzyAdSDK sdk = CuzyAdSDK.getInstance();
	private Activity host;

	@Before
	public void setUp() throws Exception {
		AdServer.start();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		AdServer.register(host);
	}

	/**
	 * Reads the name text of one item slot, itemView_1 or itemView_2, inside a row.
	 */
	private static String name(View cell, int itemViewID) {
		return ((TextView) cell.findViewById(itemViewID).findViewById(R.id.itemName)).getText().toString();
	}

	@Test
	public void fetchItemsShowsTheItemsTwoToARowAndOpensAnItemsPage() {
		sdk.fetchItems("", "dress", 1);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(CuzyTBKPresentationActivity.class.getName(), started.getComponent().getClassName());

		CuzyTBKPresentationActivity activity =
				Robolectric.buildActivity(CuzyTBKPresentationActivity.class, started).setup().get();
		ListView listView = activity.findViewById(R.id.presentationListView);
		// Waits both for a laid-out row and for its first bitmap, which appears only after
		// ImageDownloadTask finishes and its callback runs on the main looper.
		AdServer.waitFor(() -> listView.getChildCount() > 0 && ((BitmapDrawable) ((ImageView) listView
				.getChildAt(0).findViewById(R.id.itemImageView)).getDrawable()).getBitmap() != null);

		List<CuzyTBKItem> items = CuzyDataCenter.getInstance().getItems();
		assertEquals(3, items.size());
		// Three items at two per row give two rows: 1001 and 1002, then 1003 alone.
		assertEquals(2, listView.getAdapter().getCount());
		List<String> names = new ArrayList<String>();
		names.add(name(listView.getAdapter().getView(0, null, listView), R.id.itemView_1));
		names.add(name(listView.getAdapter().getView(0, null, listView), R.id.itemView_2));
		names.add(name(listView.getAdapter().getView(1, null, listView), R.id.itemView_1));
		assertEquals(List.of("Red summer dress", "Blue linen dress", "Black evening dress"), names);
		// a recycled two-item row that gets the last, single item shows nothing in its second slot
		View reused = listView.getAdapter().getView(1, listView.getAdapter().getView(0, null, listView), listView);
		assertNull(reused.findViewById(R.id.itemView_2).findViewById(R.id.itemName));
		assertNotNull(((BitmapDrawable) ((ImageView) listView.getChildAt(0).findViewById(R.id.itemImageView))
				.getDrawable()).getBitmap());

		// The second slot of the first row holds items.get(1), so its page must load that item's
		// click URL.
		listView.getChildAt(0).findViewById(R.id.itemView_2).findViewById(R.id.detailButton).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(CuzyTBKWebviewActivity.class.getName(), page.getComponent().getClassName());
		CuzyTBKWebviewActivity webActivity =
				Robolectric.buildActivity(CuzyTBKWebviewActivity.class, page).setup().get();
		WebView webView = webActivity.findViewById(R.id.webView);
		assertEquals(items.get(1).getItemClickURLString(), shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void fetchItemsWithoutContextOrQueryStartsNothing() {
		// A null theme and keyword, then a null context, must each start nothing; one empty check
		// on the host covers both calls.
		sdk.fetchItems(null, null, 1);
		sdk.setContext(null);
		sdk.fetchItems("", "dress", 1);
		assertNull(shadowOf(host).getNextStartedActivity());
	}
}
