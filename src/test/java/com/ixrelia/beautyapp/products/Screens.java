package com.ixrelia.beautyapp.products;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the product and trial tests: finding views by text or id, the screens started, logging out. */
final class Screens {
    private Screens() {
    }

    /** Every view of the screen (shown or not) that is a TextView with exactly this text. */
    static List<TextView> withText(Activity activity, String text) {
        List<TextView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, out);
        return out;
    }

    private static void collect(View view, String text, List<TextView> out) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    /** Waits until the screen holds a view with the text, and gives the first one. */
    static TextView waitText(Activity activity, String text) {
        AppRunner.waitFor(() -> !withText(activity, text).isEmpty());
        return withText(activity, text).get(0);
    }

    /** Waits until the screen started another one, and takes that intent. */
    static Intent started(Activity activity, Class<?> expected) {
        AppRunner.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return next;
    }

    /** The texts of the TextViews under a view, in layout order. */
    static List<String> textsUnder(View view) {
        List<String> out = new ArrayList<>();
        under(view, out);
        return out;
    }

    private static void under(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) under(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Waits until the list (a RefreshRecycleView) shows a row with the text. */
    static void waitListed(View list, String text) {
        try {
            AppRunner.waitFor(() -> textsUnder(list).contains(text));
        } catch (AssertionError e) {
            RecyclerView rv = ((RefreshRecycleView) list).getRefreshableView();
            throw new AssertionError("rows " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount())
                    + ", height " + rv.getHeight() + ", shown " + textsUnder(list));
        }
    }

    /** A view with the id in the newest window (a popup shown over the screen). */
    static View inNewestWindow(int id) {
        try {
            Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
            List<View> roots = ReflectionHelpers.getField(global, "mViews");
            return roots.get(roots.size() - 1).findViewById(id);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs a seed user in as the login screen does with the server's login answer. */
    static void logout() {
        UserSession.getInstance().logout();
        PreferenceUtils.putBoolean("firstLoad", false);
    }
}
