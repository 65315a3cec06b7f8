/*
 * Abstract Dialog base. onCreate removes the title bar, sets the layout from getLayoutId, then
 * calls initViews, initData, initListeners and initAdapters in that order. The constructor keeps
 * the Context for subclasses.
 */
package com.ixrelia.beautyapp.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public abstract class BaseDialog extends Dialog
{
    protected Context context;

    public BaseDialog(Context context)
    {
        super(context);
        this.context = context;
    }

    /**
     * Set layout
     */
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void initAdapters();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        initDialog();
    }

    private void initDialog()
    {
        initViews();
        initData();
        initListeners();
        initAdapters();
    }


    @Override
    protected void onStart()
    {
        super.onStart();
    }


}
