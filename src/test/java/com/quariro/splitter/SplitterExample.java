/*
 * Splits one lot in a Camel route that writes each split message to a file under target/wafermaps,
 * then prints each file's path and contents.
 */
package com.quariro.splitter;

import static com.quariro.splitter.MemoryWafermapDataStore.wafer;

import com.quariro.dto.LotVO;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.camel.CamelContext;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.impl.DefaultCamelContext;

/**
 * Splits one lot in a Camel route and writes a file per wafer to target/wafermaps.
 */
public class SplitterExample {
    public static void main(String[] args) throws Exception {
        MemoryWafermapDataStore store = new MemoryWafermapDataStore();
        // Uses "svg", the format the wafermaps below are stored in.
        final LotSplitterImpl splitter = new LotSplitterImpl("svg", store);
        CamelContext context = new DefaultCamelContext();
        context.addRoutes(new RouteBuilder() {
            @Override
            public void configure() {
                from("direct:lots").split(method(splitter)).to("file:target/wafermaps");
            }
        });
        context.start();
        // Wafer 1's retest (Dec 2, 14:30) is newer than its first test, so, as the test class
        // expects, its file should hold the retest's conversion.
        LotVO lot = new LotVO("L1", Arrays.asList(
                wafer(1, "L1-01.svg", store.wafermap("L1-01 first test", "2026-12-01 08:00:00", "svg"),
                        store.wafermap("L1-01 retest", "2026-12-02 14:30:00", "svg")),
                wafer(2, "L1-02.svg", store.wafermap("L1-02 first test", "2026-12-01 08:05:00", "svg"))));
        context.createProducerTemplate().sendBodyAndHeader("direct:lots", lot, "PROCESSID", "P1");
        // A direct endpoint runs the route in the sending thread, so the files are written before
        // this stop.
        context.stop();

        File[] files = new File("target/wafermaps").listFiles();
        // Sorting orders the printout by path, e.g. L1-01.svg before L1-02.svg.
        Arrays.sort(files);
        for(File f : files) {
            // Decodes as UTF-8, the charset the store encodes its texts in.
            System.out.println(f + ": " + new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        }
    }
}
