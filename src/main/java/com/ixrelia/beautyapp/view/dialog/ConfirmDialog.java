/*
 * A two-button confirm dialog with a title and a message, configured through chained setters that
 * only store text and click listeners. initListeners copies the stored values onto the views found
 * in initData, so values set after that point do not reach the views. The window is drawn at 0.9
 * alpha, and nothing here dismisses the dialog when a button is clicked; that is left to the
 * caller's listeners.
 */
package com.ixrelia.beautyapp.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;
    private TextView messageView;
    private String confirmText;
    private String cancelText;
    private String message;
    private String title;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_manager_article_status;
    }

    /**
     * Each setter returns this so calls chain, e.g. setTitle(..).setMessage(..).show().
     */
    public ConfirmDialog setTitle(String titleContent) {
        title = titleContent;
        return this;
    }

    /**
     * The listener is attached as given; closing the dialog on click is up to the listener.
     */
    public ConfirmDialog setConfirmButton(String confirmContent, View.OnClickListener listener) {
        confirmText = confirmContent;
        confirmListener = listener;
        return this;
    }

    public ConfirmDialog setMessage(String messageContent) {
        message = messageContent;
        return this;
    }

    public ConfirmDialog setCancelButton(String cancelContent, View.OnClickListener listener) {
        cancelText = cancelContent;
        cancelListener = listener;
        return this;
    }

    @Override
    protected void initViews() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window alpha 0.9 makes the whole window, content included, slightly see-through.
        lp.alpha = 0.9f;
        window.setAttributes(lp);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.tv_manager_article_title);
        messageView = (TextView) findViewById(R.id.tv_manager_article_message);
        cancelView = (TextView) findViewById(R.id.tv_manager_article_cancel);
        confirmView = (TextView) findViewById(R.id.tv_manager_article_confirm);
    }

    /**
     * Relies on initData having found the views. A null text leaves a view empty, and a null
     * listener attaches no handler.
     */
    @Override
    protected void initListeners() {
        if (titleView != null) {
            titleView.setText(title);
        }

        if (messageView != null) {
            messageView.setText(message);
        }

        if (cancelView != null) {
            confirmView.setText(confirmText);
            confirmView.setOnClickListener(confirmListener);
        }

        if (cancelView != null) {
            cancelView.setText(cancelText);
            cancelView.setOnClickListener(cancelListener);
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
