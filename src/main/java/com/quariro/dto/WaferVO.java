/*
 * Holds one wafer's number, its wafermaps and a free-form property map; the tests put the wafer's
 * output file name under the "filename" property.
 */
package com.quariro.dto;

import java.util.List;
import java.util.Map;

public class WaferVO {
    private final int                 wafernumber;
    private final List<WafermapVO>    wafermaps;
    private final Map<String, Object> properties;

    public WaferVO(int wafernumber, List<WafermapVO> wafermaps, Map<String, Object> properties) {
        this.wafernumber = wafernumber;
        this.wafermaps = wafermaps;
        this.properties = properties;
    }

    public int getWafernumber() {
        return wafernumber;
    }

    public List<WafermapVO> getWafermaps() {
        return wafermaps;
    }

    /**
     * The map is returned as stored, so changes made by a caller show in the wafer itself.
     */
    public Map<String, Object> getProperties() {
        return properties;
    }
}
