/*
 * Hands out URLs from a shared static list in round-robin order.
 */
package app.util;

import java.util.ArrayList;

public class UrlRotator {

	public static final ArrayList<String> urls = new ArrayList<String>();

	public static volatile int index = 0;

	public static String nextUrl() {
		try {
			// With three URLs and index 4, returns the second. An empty list throws, and the
			// method returns an empty string.
			String url = urls.get(index % urls.size());
			index++;
			return url;
		} catch (Throwable t) {
			t.printStackTrace();
			return "";
		}
	}
}
