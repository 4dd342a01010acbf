/*
 * Parses TH01 text into a map of trimmed keys and values, then reads the DATE entry as a Date.
 */
package com.quariro.th01;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A raw TH01 wafermap: text, one KEY=VALUE entry a line.
 */
public class ThWafermap {
    private final Map<String, String> entries = new HashMap<>();

    public static ThWafermap create(byte[] data) {
        ThWafermap th = new ThWafermap();
        for(String line : new String(data, StandardCharsets.UTF_8).split("\r?\n")) {
            int eq = line.indexOf('=');
            // eq > 0 skips lines with no '=' and lines starting with '=', which would give an
            // empty key; a repeated key keeps its last value.
            if(eq > 0) {
                th.entries.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return th;
    }

    public Date getDate() throws Exception {
        String date = entries.get("DATE");
        if(date == null) {
            // Offset 0 is reported because the entry is missing entirely.
            throw new ParseException("TH01 data has no DATE entry", 0);
        }
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Strict parsing rejects out-of-range fields, so "2026-02-30 00:00:00" fails instead of
        // rolling over to March 2.
        parser.setLenient(false);
        return parser.parse(date);
    }
}
