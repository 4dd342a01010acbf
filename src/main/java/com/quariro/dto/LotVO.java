/*
 * Holds a lot's name and its wafer list, keeping the list as given so that LotUtils.eachWafer can
 * replace wafers in place.
 */
package com.quariro.dto;

import java.util.List;

public class LotVO {
    private final String        name;
    private final List<WaferVO> wafers;

    public LotVO(String name, List<WaferVO> wafers) {
        this.name = name;
        this.wafers = wafers;
    }

    public String getName() {
        return name;
    }

    public List<WaferVO> getWafers() {
        return wafers;
    }
}
