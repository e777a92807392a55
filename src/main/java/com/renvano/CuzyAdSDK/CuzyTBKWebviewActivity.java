/*
 * Opens the URL in the intent's cuzy_item_click_url extra inside this activity's own WebView; the
 * tests check it equals the tapped item's click URL.
 */
package com.renvano.CuzyAdSDK;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an item's page, the intent's cuzy_item_click_url, in a WebView.
 */
public class CuzyTBKWebviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cuzy_tb_webview);

		WebView webView = findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient()); // follow links inside the WebView
		webView.loadUrl(getIntent().getStringExtra("cuzy_item_click_url"));
	}
}
