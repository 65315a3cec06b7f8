/*
 * A live-stream status dialog with a title, stop and quit text buttons, and an image close button.
 * It is set up through chained setters that only store text and listeners. initListeners copies
 * those values onto the views found in initData, so values set afterwards do not show. The window
 * is drawn at 0.6 alpha, and nothing here dismisses it when a button is clicked.
 */
package com.ixrelia.beautyapp.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseDialog;

public class LiveStatusDialog extends BaseDialog {
    private TextView quitLiveView;
    private TextView stopLiveView;
    private ImageButton closeView;
    private TextView titleView;
    private String quitText;
    private String stopText;
    private String title;
    private View.OnClickListener quitListener;
    private View.OnClickListener stopListener;
    private View.OnClickListener closeListener;

    public LiveStatusDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_manager_live_status;
    }

    /**
     * Handler for the image close button; if it is left null, the button gets no handler.
     */
    public LiveStatusDialog setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
        return this;
    }

    public LiveStatusDialog setTitle(String titleContent) {
        title = titleContent;
        return this;
    }

    public LiveStatusDialog setStopLiveButton(String stopContent, View.OnClickListener listener) {
        stopText = stopContent;
        stopListener = listener;
        return this;
    }

    public LiveStatusDialog setQuitLiveButton(String quitContent, View.OnClickListener listener) {
        quitText = quitContent;
        quitListener = listener;
        return this;
    }

    @Override
    protected void initViews() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Alpha 0.6 makes the window and its content clearly translucent.
        lp.alpha = 0.6f;
        window.setAttributes(lp);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.tv_live_title);
        stopLiveView = (TextView) findViewById(R.id.tv_stop_live);
        quitLiveView = (TextView) findViewById(R.id.tv_quit_live);
        closeView = (ImageButton) findViewById(R.id.ibn_cancel_live_dialog);
    }

    /**
     * Each view is null-checked, so a layout lacking one of these ids just skips that part.
     */
    @Override
    protected void initListeners() {
        if (titleView != null) {
            titleView.setText(title);
        }

        if (stopLiveView != null) {
            stopLiveView.setText(stopText);
            stopLiveView.setOnClickListener(stopListener);
        }

        if (quitLiveView != null) {
            quitLiveView.setText(quitText);
            quitLiveView.setOnClickListener(quitListener);
        }

        if (closeView != null) {
            closeView.setOnClickListener(closeListener);
        }
    }

    @Override
    protected void initAdapters() {
    }

    @Override
    public void show() {
        super.show();
    }
}
