/*
 * Splits a lot into Camel messages, either directly or tagged with a process ID.
 */
package com.quariro.splitter;

import com.quariro.dto.LotVO;

import java.util.List;

import org.apache.camel.Message;

public interface LotSplitter {
    List<Message> split(LotVO lot) throws Exception;

    List<Message> split(String processId, LotVO lot) throws Exception;
}
