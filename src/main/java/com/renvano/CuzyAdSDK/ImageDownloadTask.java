/*
 * Runs one picture download per execute call. doInBackground returns the item on success or null
 * on any failure, and onPostExecute uses that result to decide whether CuzyAdSDK is told.
 */
package com.renvano.CuzyAdSDK;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads an item's picture into CuzyUtils.appExternalDirPath(), named by the part of its URL
 * after the last "/", then tells CuzyAdSDK on the main thread.
 */
class ImageDownloadTask extends AsyncTask<CuzyTBKItem, Void, CuzyTBKItem> {

	private String taskTag;

	public void setTaskTag(String taskTag) {
		this.taskTag = taskTag;
	}

	@Override
	protected CuzyTBKItem doInBackground(CuzyTBKItem... items) {
		CuzyTBKItem item = items[0];
		String url = item.getItemImageURLString();
		// Two URLs ending in the same name, such as .../a/1001.png and .../b/1001.png, share one
		// file, and the later download overwrites the earlier one.
		File file = new File(CuzyUtils.appExternalDirPath(), url.substring(url.lastIndexOf("/") + 1));
		try {
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
			// A reply other than 200 returns before the file is opened, so no empty file is left
			// behind.
			if (response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				response.getEntity().writeTo(out);
			} finally {
				out.close();
			}
			return item;
		} catch (Exception e) {
			Log.d("CuzyAdSDK", taskTag + " failed: " + url);
			return null;
		}
	}

	@Override
	protected void onPostExecute(CuzyTBKItem item) {
		if (item != null) {
			CuzyAdSDK.getInstance().onImageIsDownloadedForItem(item);
		}
	}
}
