/*
 * Binds HotDetailActivity's four view fields to their views by id and routes clicks: the three
 * sort images call OnClick and the back view calls goback. Each click goes through a
 * DebouncingOnClickListener, so taps that come too close together are dropped. unbind clears the
 * fields only; the click listeners stay attached to the views.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class HotDetailActivity$$ViewBinder<T extends HotDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout and names the quoted field and
    // method in the message, so binding fails at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.im_score, "field 'im_score' and method 'OnClick'");
    target.im_score = finder.castView(view, R.id.im_score, "field 'im_score'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_hot, "field 'im_hot' and method 'OnClick'");
    target.im_hot = finder.castView(view, R.id.im_hot, "field 'im_hot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_time, "field 'im_time' and method 'OnClick'");
    target.im_time = finder.castView(view, R.id.im_time, "field 'im_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_title, "field 'title'");
    target.title = finder.castView(view, R.id.detail_title, "field 'title'");
    // The back view has no field; it is looked up only to attach the goback listener.
    view = finder.findRequiredView(source, R.id.detail_goback, "method 'goback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, a click that is still delivered reaches OnClick with these fields null.
    target.im_score = null;
    target.im_hot = null;
    target.im_time = null;
    target.title = null;
  }
}
