package com.ixrelia.beautyapp.utils;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public class IoUtils {

    // Closes the stream if there is one; a failure while closing is ignored.
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
