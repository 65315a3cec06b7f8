/*
 * Connects a SearchTopicFragment to its layout: bind finds tv_search_topic_status in the source
 * and stores it in the target's tvSearchTopicStatus field, and unbind sets it back to null.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class SearchTopicFragment$$ViewBinder<T extends SearchTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_topic_status, "field 'tvSearchTopicStatus'");
    target.tvSearchTopicStatus = finder.castView(view, R.id.tv_search_topic_status, "field 'tvSearchTopicStatus'");
  }

  @Override public void unbind(T target) {
    target.tvSearchTopicStatus = null;
  }
}
