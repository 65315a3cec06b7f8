package com.ixrelia.beautyapp.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.service.HeartbeatService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Helpers of the live tests: the bound chat service, finding views. */
public final class LiveScreens {
    private LiveScreens() {
    }

    /** Stores the login of the seed user with this id, as the login screen does after 1013. */
    /**
     * ButterKnife's click listener takes no click until the main looper ran once after the last
     * one; a test that ended before that would leave the next test's first click dropped.
     */
    static void freshClicks() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** A click on a view bound with ButterKnife's @OnClick, then the frame that takes clicks again. */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Android creates the HeartbeatService when a screen binds it; Robolectric needs it named. */
    static HeartbeatService chatService() {
        HeartbeatService service = Robolectric.buildService(HeartbeatService.class).create().get();
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), HeartbeatService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                name, service.onBind(new Intent().setComponent(name)));
        return service;
    }

    /** The most recent activity the screen started, as Android would create it. */
    static Intent next(Activity from, Class<?> expected) {
        AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Scrolls the screen's lists row by row, as a user looking for the text; true once it is shown. */
    static boolean scrollsTo(Activity screen, String text) {
        if (AppRunner.texts(screen).contains(text)) return true;
        List<RecyclerView> lists = new ArrayList<>();
        find(screen.getWindow().getDecorView(), RecyclerView.class, list -> !lists.add(list));
        for (RecyclerView list : lists) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                if (AppRunner.texts(screen).contains(text)) return true;
            }
        }
        return false;
    }

    /** Scrolls the screen's lists back to their first row. */
    static void scrollToTop(Activity screen) {
        find(screen.getWindow().getDecorView(), RecyclerView.class, list -> {
            list.scrollToPosition(0);
            return false;
        });
        ShadowLooper.idleMainLooper();
    }

    /** The view with this id in the list row that shows the title (scrolled into sight). */
    static <T extends View> T inRow(Activity list, String title, int id) {
        if (!scrollsTo(list, title)) throw new AssertionError("no row " + title);
        View view = find(list.getWindow().getDecorView(), android.widget.TextView.class, t -> title.contentEquals(t.getText()));
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, Predicate<T> which) {
        if (type.isInstance(root) && root.isShown() && which.test((T) root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, which);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * ImageView.setImageURI of a file Uri goes through ImageDecoder, which Robolectric cannot
     * open from a file; this decodes the file as the platform would and shows it.
     */
    @org.robolectric.annotation.Implements(android.widget.ImageView.class)
    public static class FileUriImageView extends org.robolectric.shadows.ShadowView {
        @org.robolectric.annotation.RealObject
        private android.widget.ImageView image;

        @org.robolectric.annotation.Implementation
        protected void setImageURI(android.net.Uri uri) {
            image.setImageBitmap(uri == null ? null : android.graphics.BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    /** The same for the AppCompat image views the layouts inflate (a cached plain shadow would not cast). */
    @org.robolectric.annotation.Implements(android.support.v7.widget.AppCompatImageView.class)
    public static class FileUriAppCompatImageView extends FileUriImageView {
    }
}
