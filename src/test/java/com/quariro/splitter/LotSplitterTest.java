/*
 * Runs LotSplitterImpl as a Camel split expression over an in-memory store and checks the messages
 * it yields for a lot: one per wafer, carrying the newest wafermap's conversion, the wafer's file
 * name and the incoming headers. It also checks which exception split throws for wafers it cannot
 * handle. Test data goes into the shared store through store.wafermap, so every key the splitter
 * looks up resolves.
 */
package com.quariro.splitter;

import static com.quariro.splitter.MemoryWafermapDataStore.wafer;
import static org.junit.Assert.assertEquals;

import com.quariro.dto.LotVO;
import com.quariro.dto.WaferVO;
import com.quariro.dto.WafermapVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.camel.CamelContext;
import org.apache.camel.Exchange;
import org.apache.camel.Message;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.component.mock.MockEndpoint;
import org.apache.camel.impl.DefaultCamelContext;
import org.junit.Test;

public class LotSplitterTest {
    private final MemoryWafermapDataStore store = new MemoryWafermapDataStore();
    private final LotSplitterImpl splitter = new LotSplitterImpl("xml", store);

    @Test
    public void routeSendsNewestWafermapOfEachWafer() throws Exception {
        CamelContext context = new DefaultCamelContext();
        context.addRoutes(new RouteBuilder() {
            @Override
            public void configure() {
                // method(splitter) calls the splitter on each lot body, and each item it returns
                // goes to the mock as its own exchange.
                from("direct:lots").split(method(splitter)).to("mock:wafers");
            }
        });
        context.start();
        // Wafer 1's 09:30 map is newer than its 08:00 map, so only "new" is expected; the
        // PROCESSID header should reach every split message.
        context.createProducerTemplate().sendBodyAndHeader("direct:lots", new LotVO("L1", Arrays.asList(
                wafer(1, "L1-1", store.wafermap("old", "2026-01-02 08:00:00", "xml"),
                        store.wafermap("new", "2026-01-02 09:30:00", "xml")),
                wafer(2, "L1-2", store.wafermap("only", "2025-12-31 23:59:59", "xml")))), "PROCESSID", "P7");
        List<String> received = new ArrayList<>();
        for(Exchange e : context.getEndpoint("mock:wafers", MockEndpoint.class).getReceivedExchanges()) {
            Message m = e.getIn();
            // CamelFileName is expected to equal the wafer's "filename" property, L1-1 and L1-2.
            received.add(m.getBody(String.class) + "|" + m.getHeader("CamelFileName") + "|" + m.getHeader("PROCESSID"));
        }
        context.stop();
        assertEquals(Arrays.asList("new as xml|L1-1|P7", "only as xml|L1-2|P7"), received);
    }

    @Test
    public void refusesWafersItCannotSplit() {
        // A wafer with no wafermaps at all.
        Throwable none = refusal(wafer(3, "L1-3"));
        assertEquals(NoValidWafermapException.class, none.getClass());
        assertEquals("No valid wafermap found for lot L1 and wafer 3", none.getMessage());

        // The newest lacks the format; an older one that has it is not taken instead.
        assertEquals(IllegalArgumentException.class, refusal(wafer(4, "L1-4",
                store.wafermap("older", "2026-01-01 00:00:00", "xml"),
                store.wafermap("newer", "2026-01-01 00:00:01", "csv"))).getClass());

        // A wafer whose property map lacks "filename" is expected to throw
        // IllegalArgumentException.
        assertEquals(IllegalArgumentException.class, refusal(new WaferVO(5,
                Arrays.asList(store.wafermap("nameless", "2026-01-01 00:00:00", "xml")),
                new HashMap<String, Object>())).getClass());

        // TH01 data with no DATE entry, for which split itself is expected to throw
        // AssertionError.
        store.put("undated", "LOT=L1\n".getBytes());
        assertEquals(AssertionError.class, refusal(wafer(6, "L1-6", store.wafermap("dated", "2026-01-01 00:00:00", "xml"),
                new WafermapVO("undated", Collections.<String, String>emptyMap()))).getClass());
    }

    /**
     * Returns whatever split throws; if split returns normally, the AssertionError thrown below
     * escapes and fails the test instead of being returned.
     */
    private Throwable refusal(WaferVO wafer) {
        try {
            splitter.split(new LotVO("L1", Arrays.asList(wafer)));
        } catch(Throwable t) {
            return t;
        }
        throw new AssertionError("split accepted wafer " + wafer.getWafernumber());
    }
}
