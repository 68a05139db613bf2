/*
 * Tests DiskCache on Robolectric's application cache folder. The first test checks that an entry
 * written with a saved() header lasts only for its time to live, that an expired entry reads as
 * null and loses its file, and that a value without a header, or an object kept with -1, stays
 * until removed. The second test reads the private FileCache behind DiskCache and checks that its
 * running file count and byte total match the folder after a value is replaced and after one is
 * removed.
 */
package com.peltemex.xishiguanjia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    /** The header FileCache reads: 13 digits of the save time in ms, '-', the time to live in s, ' '. */
    private static String saved(long time, int seconds) {
        // %013d pads the time to 13 digits, so saved(5, 60) gives "0000000000005-60 ", and the
        // cached value starts right after the space.
        return String.format("%013d-%d ", time, seconds);
    }

    @Test
    public void anEntryIsKeptUntilItsTimeToLiveEnds() {
        Context app = RuntimeEnvironment.getApplication();
        DiskCache cache = DiskCache.getInstance(app);
        long now = System.currentTimeMillis();

        // Saved 30 s ago with a 60 s life, so it is still within its time and reads back without
        // its header.
        cache.put("fresh", saved(now - 30000, 60) + "session a");
        // Saved 61 s ago with a 60 s life, so it has already run out when it is read.
        cache.put("stale", saved(now - 61000, 60) + "session b");
        cache.put("city", "杭州");
        assertEquals("session a", cache.getAsString("fresh"));
        assertNull(cache.getAsString("stale"));
        // Reading the expired entry also deletes its file, which is named by the key's hashCode
        // inside the ACache folder.
        assertFalse(new File(new File(app.getCacheDir(), "ACache"), "" + "stale".hashCode()).exists());
        assertEquals("杭州", cache.getAsString("city"));
        assertNull(cache.getAsString("never put"));

        // the logged-in user is kept with -1: no time limit
        ArrayList<String> user = new ArrayList<String>(Arrays.asList("alice", "13800138000"));
        cache.putObject("user", user, -1);
        assertEquals(user, cache.getObject("user"));
        cache.remove("user");
        assertNull(cache.getObject("user"));
    }

    @Test
    public void aValuePutAgainCountsOnceWithItsNewSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DiskCache cache = DiskCache.getInstance(app);
        // when it starts, the cache counts the files that its folder holds, on a thread of its own
        Thread.sleep(200);
        // The counters are read directly to compare them with the folder. DiskCache holds its
        // FileCache in a private field, so reflection is used.
        FileCache store = (FileCache) field(cache, "store");

        cache.put("city", "杭州市");
        // The same key is written twice with values of different byte lengths. The count must stay
        // one and the size must follow the second value.
        cache.put("city", "北京");
        cache.put("name", "小王");
        assertTotalsAreTheFolders(store);
        cache.remove("city");
        assertTotalsAreTheFolders(store);
    }

    /**
     * Assumes the folder holds only cache files, since every file's length is added to the
     * expected total.
     */
    private static void assertTotalsAreTheFolders(FileCache store) {
        long bytes = 0;
        for (File file : store.cacheDir.listFiles()) {
            bytes += file.length();
        }
        assertEquals(store.cacheDir.listFiles().length, store.currentCount.get());
        assertEquals(bytes, store.currentSize.get());
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
