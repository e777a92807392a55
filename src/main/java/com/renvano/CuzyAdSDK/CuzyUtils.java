/*
 * Static helpers that the request and download code share; neither keeps any state of its own.
 */
package com.renvano.CuzyAdSDK;

import android.content.Context;
import android.provider.Settings;

import java.io.File;

class CuzyUtils {

	// The device's ANDROID_ID, sent to the server as deviceid
	public static String uniqueIdentifier(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	// Folder that downloaded item pictures go to, made if missing
	public static String appExternalDirPath() {
		// Reads the context stored in CuzyAdSDK, so setContext must have run before any download.
		File dir = CuzyAdSDK.getInstance().getContext().getExternalFilesDir(null);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
