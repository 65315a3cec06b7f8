/*
 * Binds the four views that TryOutCenterActivity marks with @Bind. bind looks each one up by id in
 * source, casts it to the field's type and assigns it to target, and unbind sets the same four
 * fields back to null. The quoted field names are used only in the error ButterKnife raises when a
 * required view is missing or has the wrong type.
 */
package com.ixrelia.beautyapp.showui.homepage.tryoutcenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class TryOutCenterActivity$$ViewBinder<T extends com.ixrelia.beautyapp.showui.homepage.tryoutcenter.TryOutCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_go_back, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_go_back, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_detail, "field 'tvTitleDetail'");
    target.tvTitleDetail = finder.castView(view, R.id.tv_title_detail, "field 'tvTitleDetail'");
    view = finder.findRequiredView(source, R.id.srl_try_out_center, "field 'srlTryOutCenter'");
    target.srlTryOutCenter = finder.castView(view, R.id.srl_try_out_center, "field 'srlTryOutCenter'");
  }

  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitle = null;
    target.tvTitleDetail = null;
    target.srlTryOutCenter = null;
  }
}
