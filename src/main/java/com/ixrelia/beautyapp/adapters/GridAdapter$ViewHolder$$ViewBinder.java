/*
 * Binds and releases the holder's imageview field for ButterKnife. The bind method looks up the
 * view with id theme_imageview in the source and assigns it, and unbind clears the reference.
 */
package com.ixrelia.beautyapp.adapters;

import android.view.View;

import com.ixrelia.beautyapp.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// ButterKnife finds this binder by the holder's class name plus "$$ViewBinder"
public class GridAdapter$ViewHolder$$ViewBinder<T extends GridAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.theme_imageview, "field 'imageview'");
        target.imageview = finder.castView(view, R.id.theme_imageview, "field 'imageview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the field lets the holder drop its reference to the view.
        target.imageview = null;
    }
}
