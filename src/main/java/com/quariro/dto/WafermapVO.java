package com.quariro.dto;

import java.util.Map;

/**
 * One wafermap as data-store keys: its raw TH01 data, and its conversions by format.
 */
public class WafermapVO {
    private final String              th01;
    private final Map<String, String> formats;

    public WafermapVO(String th01, Map<String, String> formats) {
        this.th01 = th01;
        this.formats = formats;
    }

    public String getTh01() {
        return th01;
    }

    /**
     * The key of this wafermap converted to the format, or null where it has none.
     */
    public String findFormat(String format) {
        return formats.get(format);
    }
}
