/*
 * Unchecked exception whose message names the lot, wafer number and missing format.
 */
package com.quariro.splitter;

public class MissingFormatException extends RuntimeException {
    public MissingFormatException(String lotname, int wafer, String format) {
        super(String.format("No wafermap found for %s-%d in format %s", lotname, wafer, format));
    }
}
