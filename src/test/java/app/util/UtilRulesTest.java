/*
 * Checks small rules of shared static helpers. UrlRotator hands its urls out in turn and gives an
 * empty url when it has none. PrefsHolder.Prefs.put picks the storage type from the value's type
 * and drops a double. Every test sets the statics it reads before using them, since the tests in
 * this class share them.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.music.StringCrypt;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void songUrlsAreHandedOutInTurnAndWrapAround() {
        UrlRotator.urls.clear();
        UrlRotator.urls.addAll(Arrays.asList("http://a", "http://b"));
        // Index 0 with two urls: the calls return a, then b, then a again, so the index wraps back
        // to the start after the last url.
        UrlRotator.index = 0;
        assertEquals("http://a", UrlRotator.nextUrl());
        assertEquals("http://b", UrlRotator.nextUrl());
        assertEquals("http://a", UrlRotator.nextUrl());
    }

    @Test
    public void noSongUrlsGivesEmptyUrl() {
        UrlRotator.urls.clear();
        UrlRotator.index = 0;
        // With an empty list and index 0 the rotator must still answer, returning an empty url
        // instead of failing.
        assertEquals("", UrlRotator.nextUrl());
    }

    @Test
    public void settingsAreStoredByTheirValuesType() {
        // Clearing the instance keeps getInstance from handing back a Prefs built over an earlier
        // test's application.
        PrefsHolder.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        PrefsHolder.Prefs prefs = PrefsHolder.getInstance(context);
        prefs.put("skin", "dark");
        prefs.put("size", 3);
        prefs.put("shown", true);
        prefs.put("ratio", 1.5f);
        prefs.put("time", 42L);
        // A double has its own put call here, and the contains check below requires put to store
        // nothing for it.
        prefs.put("ignored", 2.0d);

        PrefsHolder.Prefs again = PrefsHolder.getInstance(context);
        assertEquals("dark", again.getString("skin", ""));
        assertEquals(3, again.getInt("size", 0));
        assertTrue(again.getBoolean("shown", false));
        // Float and long are read through the prefs field itself, the store the values were put
        // into.
        assertEquals(1.5f, again.prefs.getFloat("ratio", 0f), 0f);
        assertEquals(42L, again.prefs.getLong("time", 0L));
        assertFalse(again.prefs.contains("ignored"));
    }

    @Test
    public void emptyHiddenStringDecryptsToEmpty() {
        assertEquals("", StringCrypt.decrypt(""));
    }
}
