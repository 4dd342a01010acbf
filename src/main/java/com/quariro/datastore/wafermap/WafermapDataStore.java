package com.quariro.datastore.wafermap;

/**
 * Wafermap data by key; the splitter's caller hands in the implementation.
 */
public interface WafermapDataStore {
    byte[] get(String key);
}
