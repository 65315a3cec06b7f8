/*
 * Mutable holder of two ints and a View, filled through setters after the no-argument constructor;
 * unset fields stay 0 or null.
 */
package com.ixrelia.beautyapp.bean;

import android.view.View;

public class FuncKeyBoardData {

    private int funcIcon;

    private int funcKey;

    /**
     * Keeping this object alive also keeps the referenced View, and through it its Context, alive.
     */
    private View funcView;

    public FuncKeyBoardData() {
        super();
    }

    public int getFuncIcon() {
        return funcIcon;
    }

    public int getFuncKey() {
        return funcKey;
    }

    public View getFuncView() {
        return funcView;
    }

    public void setFuncIcon(int funcIcon) {
        this.funcIcon = funcIcon;
    }

    public void setFuncKey(int funcKey) {
        this.funcKey = funcKey;
    }

    public void setFuncView(View funcView) {
        this.funcView = funcView;
    }

}
