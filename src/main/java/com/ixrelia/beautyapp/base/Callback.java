/*
 * Single-method contract whose start begins its work, handed to Consumer.setPresenter.
 */
package com.ixrelia.beautyapp.base;

public interface Callback
{
    void start();
}
