/*
 * Exposes one app-wide flag, debugEnabled, parsed from a fixed string.
 */
package com.ixrelia.beautyapp;

public final class DebugFlags {
    public static final boolean debugEnabled =
            Boolean.parseBoolean("true");
}
