/*
 * Binds the swipe-refresh layout and the floating action button of TopicPlazaFragment with
 * ButterKnife. Both views are required in the source and are cast into their fields. unbind nulls
 * both fields, so neither may be used after unbinding.
 */
package com.ixrelia.beautyapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.exlib.fab.FloatingActionButton;

public class TopicPlazaFragment$$ViewBinder<T extends TopicPlazaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_topic_plaza, "field 'srlTopicPlaza'");
    target.srlTopicPlaza = finder.castView(view, R.id.srl_topic_plaza, "field 'srlTopicPlaza'");
    view = finder.findRequiredView(source, R.id.fab_topic_plaza, "field 'fabTopicPlaza'");
    target.fabTopicPlaza = finder.castView(view, R.id.fab_topic_plaza, "field 'fabTopicPlaza'");
  }

  @Override public void unbind(T target) {
    target.srlTopicPlaza = null;
    target.fabTopicPlaza = null;
  }
}
