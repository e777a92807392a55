/*
 * Sends one form POST through CuzyNetCenter and routes the parsed reply by task tag. The register
 * tag stores or clears the credential and sets registerResult; a fetch tag ending in "_<page>"
 * passes the reply and page to CuzyDataCenter. setTaskTag and setPostList must both be called
 * before execute.
 */
package com.renvano.CuzyAdSDK;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Posts the form to the URL given to execute() in the background, parses the reply as JSON and
 * hands it on the main thread to the handler that the task tag names.
 */
class JSONHttpRequestTask extends AsyncTask<String, Void, JSONObject> {

	private String taskTag;
	private List<NameValuePair> postList;

	public void setTaskTag(String taskTag) {
		this.taskTag = taskTag;
	}

	public void setPostList(List<NameValuePair> postList) {
		this.postList = postList;
	}

	@Override
	protected JSONObject doInBackground(String... urls) {
		// A failed send or an unparsable body still reaches onPostExecute as an empty object with
		// no code, which the register branch treats as refused.
		JSONObject obj = new JSONObject();
		try {
			obj = new JSONObject(CuzyNetCenter.getInstance().sendWithRawPost(urls[0], postList));
		} catch (Exception e) {
			Log.d("CuzyAdSDK", "Request failed: " + taskTag);
		}
		return obj;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		if (taskTag.equals(CuzyNetCenter.CUZY_NET_API_REGISTER_APP)) {
			if ("0".equals(result.optString("code"))) {
				CuzyAdSDK.getInstance().setCredential(
						result.optJSONObject("data").optString("credential"));
				CuzyAdSDK.getInstance().registerResult = 1;
			} else {
				CuzyAdSDK.getInstance().setCredential(null);
				CuzyAdSDK.getInstance().registerResult = -1;
			}
		} else if (taskTag.startsWith(CuzyNetCenter.CUZY_NET_API_FETCH_ITEMS + "_")) {
			// The page is the text after the last underscore, so the fetch tag plus "_3" gives
			// page 3.
			int pageIndex = Integer.parseInt(taskTag.substring(taskTag.lastIndexOf("_") + 1));
			CuzyDataCenter.getInstance().extractItemsForPageIndex(result, pageIndex);
		}
	}
}
