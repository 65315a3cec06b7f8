/*
 * Binds TopicHomepageActivity's swipe layout: bind looks up srl_topic_homepage in the source view
 * and stores it in srlTopicHomepage, and unbind sets that field back to null.
 */
package com.ixrelia.beautyapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixrelia.beautyapp.R;

public class TopicHomepageActivity$$ViewBinder<T extends TopicHomepageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.srl_topic_homepage, "field 'srlTopicHomepage'");
    target.srlTopicHomepage = (SwipeRefreshLayout) finder.castView(view, R.id.srl_topic_homepage, "field 'srlTopicHomepage'");
  }

  @Override public void unbind(T target) {
    target.srlTopicHomepage = null;
  }
}
