/*
 * Connects a SearchArticleFragment to its layout: bind finds tv_search_article_status in the
 * source and stores it in the target's tvSearchArticleStatus field, and unbind sets that field
 * back to null.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class SearchArticleFragment$$ViewBinder<T extends SearchArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_article_status, "field 'tvSearchArticleStatus'");
    target.tvSearchArticleStatus = finder.castView(view, R.id.tv_search_article_status, "field 'tvSearchArticleStatus'");
  }

  @Override public void unbind(T target) {
    target.tvSearchArticleStatus = null;
  }
}
