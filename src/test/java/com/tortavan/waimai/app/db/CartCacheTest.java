package com.tortavan.waimai.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The shop menu keeps each shop's cart in the cache table: saved on leaving (delete + insert by
 * shop id), read back by shop id on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CartCacheTest {

    @Test
    public void cartIsSavedQueriedByShopAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        AppCacheManager cache = new AppCacheManager();
        assertTrue(cache.insert(context, "12", "[{\"food_id\":3,\"food_num\":2}]", System.currentTimeMillis()));
        assertTrue(cache.insert(context, "13", "[]", System.currentTimeMillis()));

        List<CacheEntry> rows = cache.query(context, "12");
        assertEquals(1, rows.size());
        assertEquals("[{\"food_id\":3,\"food_num\":2}]", rows.get(0).getContent());

        assertTrue(cache.deleteByKey(context, "12"));
        assertEquals(0, cache.query(context, "12").size());
        assertEquals(1, cache.query(context, "13").size());
    }
}
