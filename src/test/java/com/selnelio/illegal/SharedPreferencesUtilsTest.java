/*
 * Checks SharedPreferencesUtils as a chainable editor over one preferences file. put, remove and
 * clear gather changes that become visible only on apply, and each typed get takes a default.
 */
package com.selnelio.illegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {

    private final SharedPreferencesUtils prefs =
            new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), SharedPreferencesUtils.SP_BASE_DATA);

    // Job 11
    @Test
    public void valuesAreStoredReadRemovedAndCleared() {
        // One chained batch of five types written by a single apply. 1234567890123L needs a long,
        // being above the int range.
        prefs.put("name", "ada").put("level", 7).put("sound", true).put("volume", 0.5f).put("since", 1234567890123L).apply();

        assertEquals("ada", prefs.get("name", ""));
        assertEquals(7, prefs.get("level", 0));
        assertTrue(prefs.get("sound", false));
        assertEquals(0.5f, prefs.get("volume", 0f), 0);
        assertEquals(1234567890123L, prefs.get("since", 0L));
        assertEquals(5, prefs.getAll().size());

        prefs.clear().apply();
        assertFalse(prefs.contains("name"));
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void putIsNotReadBeforeApply() {
        prefs.put("name", "ada");
        // Before apply the value is not readable yet, so get returns the default.
        assertEquals("none", prefs.get("name", "none"));
        prefs.apply();
        assertEquals("ada", prefs.get("name", "none"));
    }

    @Test
    public void clearKeepsAPutOfTheSameBatch() {
        prefs.put("old", 1).apply();
        // In one batch, clear removes only keys already stored and keeps the new put. This matches
        // Android's Editor, which performs clear first whatever the call order.
        prefs.put("new", 2).clear().apply();

        assertFalse(prefs.contains("old"));
        assertEquals(2, prefs.get("new", 0));
    }

    @Test
    public void removeDropsOneKey() {
        prefs.put("a", 1).put("b", 2).apply();
        // remove drops only the named key; b survives.
        prefs.remove("a").apply();

        assertFalse(prefs.contains("a"));
        assertTrue(prefs.contains("b"));
    }
}
