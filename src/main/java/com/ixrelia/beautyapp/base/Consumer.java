/*
 * Receives a Callback implementation through setPresenter; the type bound allows only Callback
 * subtypes.
 */
package com.ixrelia.beautyapp.base;

public interface Consumer<T extends Callback>
{
    void setPresenter(T t);
}
