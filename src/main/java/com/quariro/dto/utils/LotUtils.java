package com.quariro.dto.utils;

import com.quariro.dto.LotVO;
import com.quariro.dto.WaferVO;

import java.util.ListIterator;

public final class LotUtils {
    public interface WaferFunction {
        WaferVO apply(LotVO lot, WaferVO wafer) throws Exception;
    }

    /**
     * Applies f to each wafer in order; the wafer it returns takes that wafer's place in the lot.
     */
    public static void eachWafer(LotVO lot, WaferFunction f) throws Exception {
        for(ListIterator<WaferVO> it = lot.getWafers().listIterator(); it.hasNext();) {
            it.set(f.apply(lot, it.next()));
        }
    }
}
