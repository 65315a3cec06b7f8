/*
 * Binds BeautyRankDetailActivity's back arrow: bind finds the required view by id, casts it to
 * ImageView and stores it, and unbind sets that field back to null.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class BeautyRankDetailActivity$$ViewBinder<T extends BeautyRankDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
	target.ivBeautyDetailGoBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_beauty_detail_go_back, "field 'ivBeautyDetailGoBack'"), R.id.iv_beauty_detail_go_back, "field 'ivBeautyDetailGoBack'");
  }

  @Override
  public void unbind(T target) {
	target.ivBeautyDetailGoBack = null;
  }
}
