/*
 * Stand-in for the scroll state of the floating action button library vendored under exlib.fab:
 * whether the list the button is attached to is scrolled (near) to its top. FabScrollHelper writes
 * it while scrolling; FabTouchListener reads it.
 */
package com.ixrelia.beautyapp.exlib.fab;

public class FabScrollState {
    public static boolean atTop = true;
}
