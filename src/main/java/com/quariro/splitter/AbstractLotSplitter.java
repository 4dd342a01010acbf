/*
 * Camel bean entry point for lot splitting. The handler binds the incoming PROCESSID header, hands
 * the lot to the subclass's one-argument split, and copies that process ID onto every returned
 * message.
 */
package com.quariro.splitter;

import com.quariro.dto.LotVO;

import java.util.List;

import org.apache.camel.Handler;
import org.apache.camel.Header;
import org.apache.camel.Message;
import org.apache.log4j.Logger;
import org.perf4j.aop.Profiled;

public abstract class AbstractLotSplitter implements LotSplitter {
    private static final Logger       log       = Logger.getLogger(AbstractLotSplitter.class);

    public static final String        PROCESSID = "PROCESSID";

    public abstract List<Message> split(LotVO lot) throws Exception;

    @Profiled(tag="AbstractLotSplitter#split")
    @Handler
    public List<Message> split(@Header(PROCESSID) String processId, LotVO l) throws Exception {
        if(log.isDebugEnabled()) {
            log.debug(String.format("Splitting a lot %s with process ID %s", l, processId));
        }
        List<Message> messages = split(l);
        // This runs after the subclass split, so any PROCESSID a subclass set on a message is
        // replaced by the incoming one.
        for(Message m : messages) {
            m.setHeader(PROCESSID, processId);
        }
        return messages;
    }
}
