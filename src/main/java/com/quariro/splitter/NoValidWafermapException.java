/*
 * Unchecked exception thrown by the splitter when a wafer has no wafermaps; its message gives lot
 * name and wafer number.
 */
package com.quariro.splitter;

import com.quariro.dto.LotVO;
import com.quariro.dto.WaferVO;

public class NoValidWafermapException extends RuntimeException {
    public NoValidWafermapException(LotVO lot, WaferVO wafer) {
        super(String.format("No valid wafermap found for lot %s and wafer %d",
                lot.getName(),
                wafer.getWafernumber()));
    }
}
