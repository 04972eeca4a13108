package com.prirerix.maxplayerpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.FeedServer;

/** What the tests share: the stand-in feed host, waiting for background work, finding a view. */
public class TestSupport {

	/** Starts the stand-in feed host on folder and routes the app's HTTP through it. */
	public static HttpServer startFeedHost(File folder) throws IOException {
		// Port 0 lets the system pick a free port.
		HttpServer server = FeedServer.start(0, folder);
		// Routing through the host as a proxy lets the app's URLs keep their host, for example
		// gdata.youtube.com, while the local folder serves them.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	/** Runs the main looper until the condition holds, so background tasks can post back. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// The loop makes up to 200 rounds of 25 ms, about 5 seconds, before the assertion fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			// Idling runs work posted to the main thread, such as runOnUiThread callbacks and
			// onPostExecute.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The first view under root that shows text, or null. */
	public static View findText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		// The search is depth-first in child order, and the first match wins.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = findText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
