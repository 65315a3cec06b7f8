/*
 * Empty interface, so an anonymous instance needs no method bodies.
 */
package com.ixrelia.beautyapp.live.socket;

public interface ConnectionListener {
}
