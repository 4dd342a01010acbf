/*
 * Turns a lot into one Camel message per wafer, whose body holds a stored wafermap in the
 * configured format. For each wafer, the callback sorts its wafermaps newest first by their th01
 * date and takes the first. It then resolves that map's key for the format and fetches the bytes
 * from the data store.
 */
package com.quariro.splitter;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.quariro.datastore.wafermap.WafermapDataStore;
import com.quariro.dto.LotVO;
import com.quariro.dto.WaferVO;
import com.quariro.dto.WafermapVO;
import com.quariro.dto.utils.LotUtils;
import com.quariro.th01.ThWafermap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.camel.Message;
import org.apache.camel.impl.DefaultMessage;
import org.apache.log4j.Logger;
import org.perf4j.aop.Profiled;
import org.springframework.util.Assert;

public class LotSplitterImpl extends AbstractLotSplitter {

    private static final Logger        log = Logger.getLogger(LotSplitterImpl.class);

    /**
     * Format name passed to findFormat to pick which stored conversion of the chosen wafermap
     * becomes the body.
     */
    private final String               format;
    private final WafermapDataStore    wafermapDataStore;

    public LotSplitterImpl(String format, WafermapDataStore wafermapDataStore) {
        this.format = format;
        this.wafermapDataStore = wafermapDataStore;
    }

    @Profiled
    @Override
    public List<Message> split(final LotVO l) throws Exception {
        log.info("Splitting lot in different messages for each wafer.");
        if(log.isDebugEnabled()) {
            log.debug("Splitting lot " + l);
        }
        // The list is presized to the wafer count, since each callback call adds one message or
        // throws.
        final List<Message> messages = new ArrayList<>(l.getWafers().size());

        LotUtils.eachWafer(l, new LotUtils.WaferFunction() {
            @Override
            public WaferVO apply(LotVO lot, WaferVO wafer) throws Exception {
                if(wafer.getWafermaps().isEmpty()) {
                    log.warn(String.format("No valid wafermap found for lot %s and wafer %d",
                            lot.getName(),
                            wafer.getWafernumber()));

                    // TODO: Think about a way to deal with this case. For
                    // example a routine that asks a LSON engineer to look at
                    // the wafer.

                    throw new NoValidWafermapException(l, wafer);
                }

                // Wafermaps are compared by the date of their th01 record loaded from the data
                // store, reversed so the newest comes first. A date that cannot be read aborts the
                // sort with an AssertionError.
                Ordering<WafermapVO> byDate = Ordering.natural().reverse().onResultOf(new Function<WafermapVO, Date>() {
                    public Date apply(WafermapVO wm) {
                        ThWafermap th = ThWafermap.create(wafermapDataStore.get(wm.getTh01()));
                        try {
                            return th.getDate();
                        } catch (Exception e) {
                            throw new AssertionError("Could not order wafermaps by date: " + e);
                        }
                    }
                });
                // sortedCopy leaves the wafer's own list in its order. The empty check above
                // ensures get(0) has an element.
                List<WafermapVO> wafermaps = byDate.sortedCopy(wafer.getWafermaps());

                // Start of place where we need to choose the appropriate
                // wafermap for a wafer.
                WafermapVO wmap = wafermaps.get(0);
                // A null key means this wafermap has no stored version in the requested format,
                // and Assert.notNull then throws IllegalArgumentException.
                String key = wmap.findFormat(format);
                Assert.notNull(key, "Format not found for wafermap");
                byte[] convertedWmap = wafermapDataStore.get(key);
                // End of appropriate wafermap place.

                String filename = (String)wafer.getProperties().get("filename");
                Assert.notNull(filename, "The filename needs to be specified for the wafer.");

                messages.add(wafermapToMessage(lot, wafer, wmap, convertedWmap, filename));
                return wafer;
            }
        });

        return messages;
    }

    /**
     * Builds the outgoing message with the converted bytes as body, CamelFileName for Camel file
     * endpoints, and the lot, wafer and chosen wafermap as headers.
     */
    private static final Message wafermapToMessage(LotVO l, WaferVO w, WafermapVO wmap, byte[] body, String filename) {
        Message msg = new DefaultMessage();
        msg.setBody(body);
        msg.setHeader("CamelFileName", filename);
        msg.setHeader("lot", l);
        msg.setHeader("wafer", w);
        msg.setHeader("wafermap", wmap);
        return msg;
    }
}
