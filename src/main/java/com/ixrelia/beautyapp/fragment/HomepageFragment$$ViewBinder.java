/*
 * Binds the eight view fields of HomepageFragment. bind finds each required view by id in the
 * source and casts it to the field's type, so a missing id makes binding fail. unbind sets the
 * same eight fields back to null. HomepageFragment calls ButterKnife.unbind in onDestroyView, and
 * from then on these fields are null until they are bound again.
 */
package com.ixrelia.beautyapp.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.view.DrivingSRL;

public class HomepageFragment$$ViewBinder<T extends HomepageFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.srlHomepageGroup = finder.castView((View) finder.findRequiredView(source, R.id.srl_homepage_group, "field 'srlHomepageGroup'"), R.id.srl_homepage_group, "field 'srlHomepageGroup'");
    target.coordinatorHomepage = finder.castView((View) finder.findRequiredView(source, R.id.coordinator_homepage, "field 'coordinatorHomepage'"), R.id.coordinator_homepage, "field 'coordinatorHomepage'");
    target.rlPicturePoster = finder.castView((View) finder.findRequiredView(source, R.id.rl_picture_poster, "field 'rlPicturePoster'"), R.id.rl_picture_poster, "field 'rlPicturePoster'");
    target.cbPosterPicture = finder.castView((View) finder.findRequiredView(source, R.id.cb_poster_picture, "field 'cbPosterPicture'"), R.id.cb_poster_picture, "field 'cbPosterPicture'");
    target.tlHomepageTab = finder.castView((View) finder.findRequiredView(source, R.id.tl_homepage_tab, "field 'tlHomepageTab'"), R.id.tl_homepage_tab, "field 'tlHomepageTab'");
    target.vpHomepageContent = finder.castView((View) finder.findRequiredView(source, R.id.vp_homepage_content, "field 'vpHomepageContent'"), R.id.vp_homepage_content, "field 'vpHomepageContent'");
    // The field name differs from its id, app_bar_layout; any change to the layout must keep that
    // id.
    target.mAppBarHomePage = finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarHomePage'"), R.id.app_bar_layout, "field 'mAppBarHomePage'");
    target.ibnHomeBask = finder.castView((View) finder.findRequiredView(source, R.id.ibn_home_bask, "field 'ibnHomeBask'"), R.id.ibn_home_bask, "field 'ibnHomeBask'");
  }

  @Override
  public void unbind(T target) {
    // Clears fields in the same order bind sets them; the listeners added to these views are not
    // removed here.
    target.srlHomepageGroup = null;
    target.coordinatorHomepage = null;
    target.rlPicturePoster = null;
    target.cbPosterPicture = null;
    target.tlHomepageTab = null;
    target.vpHomepageContent = null;
    target.mAppBarHomePage = null;
    target.ibnHomeBask = null;
  }
}
