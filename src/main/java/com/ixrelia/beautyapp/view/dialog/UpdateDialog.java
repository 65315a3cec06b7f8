/*
 * Shows an app update prompt with the version, a description, an update-now button for a download
 * URL, a market button, a later button and a do-not-remind checkbox. The version, description and
 * URL setters write straight to the views found in initData, so they take effect only once those
 * views exist. Toggling the checkbox saves its state, together with the version last stored by
 * setVersion, in preferences.
 */
package com.ixrelia.beautyapp.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseDialog;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;

public class UpdateDialog extends BaseDialog {
    private TextView versionView;
    private TextView describeView;
    private TextView delayView;
    private CheckBox neglectCheckBox;
    private TextView updateNowView;
    private TextView marketView;
    private String version;
    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_version;
    }

    /**
     * Does nothing, not even storing version, until the views are found; otherwise the label shows
     * the update_version string followed by the given version.
     */
    public void setVersion(String versions) {
        if (versionView != null) {
            version = versions;
            versions = CommonHelper.getStringById(R.string.update_version) + versions;
            versionView.setText(versions);
        }

    }

    @Override
    protected void initViews() {
    }
    public void setDescribe(String describe) {
        if (describeView != null) {
            describeView.setText(describe);
        }
    }

    @Override
    protected void initData() {
        versionView = (TextView) findViewById(R.id.tv_update_version);
        describeView = (TextView) findViewById(R.id.tv_update_describe);
        neglectCheckBox = (CheckBox) findViewById(R.id.cb_update_neglect);
        delayView = (TextView) findViewById(R.id.tv_update_delay);
        marketView = (TextView) findViewById(R.id.tv_market_update);
        updateNowView = (TextView) findViewById(R.id.tv_update_now);
    }

    /**
     * Dereferences updateNowView, so initData must have run; a tap opens the URL with an
     * ACTION_VIEW intent started from the dialog's context.
     */
    public void setUpdateUrl(final String url) {
        updateNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        neglectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
             // Both keys are written on every toggle, so the saved version is whatever setVersion
             // last stored, or null if it never reached the view.
             PreferenceUtils.putBoolean("neglectUpdate",b);
                PreferenceUtils.putString("neglectVersion", version);
            }
        });
        delayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Looks up the MARKET constant by its own name and passes it the market button and the
        // context.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.MARKET.toString()).clickEnter(marketView,getContext());

    }

    @Override
    protected void initAdapters() {
    }

}
