/*
 * Links the close button in the playback layout to the activity's currentFinish through a
 * debouncing click listener each time bind runs. unbind does nothing, because bind stores no view
 * fields on the target.
 */
package com.ixrelia.beautyapp.live.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class LivePlaybackActivity$$ViewBinder<T extends LivePlaybackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ibn_playback_close, "method 'currentFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.currentFinish();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
