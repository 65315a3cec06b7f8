/*
 * Connects a BeautyHelperActivity to its layout. bind finds each required view by id in source,
 * casts it to the field's type and assigns it to target. It then makes the back arrow call
 * currentFinish through a debouncing click listener. unbind sets the four view fields back to
 * null, but leaves the listener on the back arrow. The activity's methods read these fields, so
 * bind has to run before they do.
 */
package com.ixrelia.beautyapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.view.funcKeyboard.BeautyFuncKeyBoard;

public class BeautyHelperActivity$$ViewBinder<T extends BeautyHelperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	// The description string names the field or method, so a view that is missing or has the wrong
	// type can be reported by name.
	target.rlBeautyHelperTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_beauty_helper_title, "field 'rlBeautyHelperTitle'"), R.id.rl_beauty_helper_title, "field 'rlBeautyHelperTitle'");
	target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
	target.srlBeautyHelper = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_beauty_helper, "field 'srlBeautyHelper'"), R.id.srl_beauty_helper, "field 'srlBeautyHelper'");
	target.fkHelperKeyboard = (BeautyFuncKeyBoard) finder.castView((View) finder.findRequiredView(source, R.id.fk_helper_keyboard, "field 'fkHelperKeyboard'"), R.id.fk_helper_keyboard, "field 'fkHelperKeyboard'");
	((View)finder.findRequiredView(source, R.id.iv_go_back, "method 'currentFinish'")).setOnClickListener(
		new DebouncingOnClickListener() {
		  // The debouncing listener ignores taps that arrive in quick succession, so a double tap
		  // does not call currentFinish twice.
		  @Override public void doClick(View v) {
			target.currentFinish();
          }
		});
  }

  @Override
  public void unbind(T target) {
	target.rlBeautyHelperTitle = null;
	target.tvTitle = null;
	target.srlBeautyHelper = null;
	target.fkHelperKeyboard = null;
  }
}
