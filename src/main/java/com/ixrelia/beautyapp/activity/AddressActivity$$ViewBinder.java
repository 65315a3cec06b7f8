/*
 * Binds the address form views and click handlers onto an AddressActivity instance through
 * ButterKnife's Finder. bind looks up each view by id, casts it into the target's field, and
 * attaches debouncing click listeners that forward to commit, goback and chooseArea. unbind sets
 * the stored view fields back to null. findRequiredView throws if an id is missing from the
 * layout, so bind must run after the activity's content view is set.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class AddressActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.AddressActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address_area, "field 'tvAddressArea'");
    target.tvAddressArea = finder.castView(view, R.id.tv_address_area, "field 'tvAddressArea'");
    view = finder.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'");
    target.etAddressName = finder.castView(view, R.id.et_address_name, "field 'etAddressName'");
    view = finder.findRequiredView(source, R.id.et_address_tel, "field 'etAddressTel'");
    target.etAddressTel = finder.castView(view, R.id.et_address_tel, "field 'etAddressTel'");
    view = finder.findRequiredView(source, R.id.et_address_adr, "field 'etAddressAdr'");
    target.etAddressAdr = finder.castView(view, R.id.et_address_adr, "field 'etAddressAdr'");
    // The commit button is both kept in tvAddressCommit and given the click listener, so the same
    // view reference serves both.
    view = finder.findRequiredView(source, R.id.adress_commit, "field 'tvAddressCommit' and method 'commit'");
    target.tvAddressCommit = finder.castView(view, R.id.adress_commit, "field 'tvAddressCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.commit(v);
      }
    });
    // The back and area-chooser views are not stored in fields; they only receive click listeners.
    view = finder.findRequiredView(source, R.id.address_goback, "method 'goback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.goback();
      }
    });
    view = finder.findRequiredView(source, R.id.adress_choose_area, "method 'chooseArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.chooseArea(v);
      }
    });
  }

  /**
   * Only the five field references are cleared; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvAddressArea = null;
    target.etAddressName = null;
    target.etAddressTel = null;
    target.etAddressAdr = null;
    target.tvAddressCommit = null;
  }
}
