/*
 * Launches the local Python server once per JVM and publishes its URL through the cuzy.server.url
 * property. It resets the SDK and data-center singletons to fixed defaults before each test.
 * register gets a credential, and waitFor pumps the main looper so the async tasks' main-thread
 * callbacks can run.
 */
package com.renvano.CuzyAdSDK;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts stubs/adserver.py once per test run, points the SDK at it and brings the SDK's state
 * back to its defaults before each test.
 */
class AdServer {

	static void start() throws Exception {
		// CuzyNetCenter reads the property once, so this runs before any test touches it
		if (System.getProperty("cuzy.server.url") == null) {
			Process server = new ProcessBuilder("python3", "stubs/adserver.py", "0")
					.redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			BufferedReader log = new BufferedReader(new InputStreamReader(server.getInputStream()));
			// The server's first output line must be "listening on " followed by its URL.
			System.setProperty("cuzy.server.url", log.readLine().replace("listening on ", ""));
			// Keeps draining the merged output, so the server never stalls on a full pipe.
			new Thread(() -> log.lines().forEach(line -> {})).start();
		}
		CuzyAdSDK sdk = CuzyAdSDK.getInstance();
		sdk.setCurrentShowingActivity(null);
		sdk.setCuzyDataType(CuzyAdSDK.CUZY_DATATYPE_TAOBAO);
		sdk.setRawDataAPI_PerPageMaxItemCount("20");
		sdk.setRawItemPicSize("240x240");
		sdk.setFilter_PromotionRange("", "");
		sdk.setFilter_sellerCreditRange("", "");
		sdk.setFilter_CommissionRate("", "");
		sdk.setFilter_CommissionVolumeIn30days("", "");
		sdk.setFilter_itemType("");
		sdk.setSortingMethod("");
		CuzyDataCenter.getInstance().setNextPageIndex(0);
	}

	/** Sets the context and registers the app that stubs/data.json knows. */
	static void register(Context context) {
		CuzyAdSDK sdk = CuzyAdSDK.getInstance();
		sdk.setContext(context);
		// Resetting to 0 first makes the wait end only on this call's reply, not on an earlier 1
		// or -1.
		sdk.registerResult = 0;
		sdk.registerApp("demo_key", "demo_secret");
		waitFor(() -> sdk.getRegisterResult() != 0);
	}

	/** Runs the main looper until done holds, or ten seconds have passed. */
	static void waitFor(BooleanSupplier done) {
		// 500 rounds of a 10 ms sleep give about five seconds of real time, while each round moves
		// the looper clock on by 20 ms.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
