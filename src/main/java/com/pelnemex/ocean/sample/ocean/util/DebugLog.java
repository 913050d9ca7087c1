/*
 * Accepts debug messages and does nothing with them, since its body is empty.
 */
package com.pelnemex.ocean.sample.ocean.util;

public class DebugLog {

    public static void log(final String message) {
    }
}
