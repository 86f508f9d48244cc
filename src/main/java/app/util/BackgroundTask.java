/*
 * Runnable whose run calls RemoteConfigFetcher.fetchJsonSource, so it can be handed to a thread.
 */
package app.util;

import app.data.RemoteConfigFetcher;

public class BackgroundTask implements Runnable {

	@Override
	public void run() {
		RemoteConfigFetcher.fetchJsonSource();
	}

}
