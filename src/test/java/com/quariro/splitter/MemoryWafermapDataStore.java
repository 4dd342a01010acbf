package com.quariro.splitter;

import com.quariro.datastore.wafermap.WafermapDataStore;
import com.quariro.dto.WaferVO;
import com.quariro.dto.WafermapVO;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory WafermapDataStore, with the lots' makings, for the tests and the example.
 */
class MemoryWafermapDataStore extends HashMap<String, byte[]> implements WafermapDataStore {
    @Override
    public byte[] get(String key) {
        return super.get(key);
    }

    /**
     * Stores TH01 data with the date, and its conversion to the format, whose text names both.
     */
    WafermapVO wafermap(String name, String date, String format) {
        put(name, ("LOT=L1\nDATE=" + date + "\n").getBytes(StandardCharsets.UTF_8));
        put(name + "." + format, (name + " as " + format).getBytes(StandardCharsets.UTF_8));
        return new WafermapVO(name, Collections.singletonMap(format, name + "." + format));
    }

    static WaferVO wafer(int number, String filename, WafermapVO... wafermaps) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("filename", filename);
        return new WaferVO(number, Arrays.asList(wafermaps), properties);
    }
}
