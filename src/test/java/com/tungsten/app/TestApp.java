package com.tungsten.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * What the job tests share: opening the app's screens as Android would, following the screens the
 * app opens by itself, and waiting for the work the app does off the main thread.
 */
public final class TestApp {

    private TestApp() {
    }

    /** Creates, starts and resumes the activity the intent names, and lets its first work run. */
    public static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits for the activity to open another screen, and opens that screen. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = awaitStarted(from);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        return launch(next);
    }

    /** The next intent the activity started, waiting up to thirty seconds for it; null if none. */
    public static Intent awaitStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Runs the main looper and waits until the condition holds, up to thirty seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    /** Taps the view as a user does: only a view that is shown, has a size, lies in its window and is not covered. */
    public static void click(View view) {
        assertTouchable(view);
        view.performClick();
        idle();
        // A tap in the drawer: it slides closed (or stays) before the user taps again. The host draws
        // no frames, so the frame that moves a settling drawer is run here.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof DrawerLayout && ((DrawerLayout.LayoutParams) v.getLayoutParams()).gravity != 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                ((View) v.getParent()).computeScroll();
                idle();
                break;
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull("no text field " + activity.getResources().getResourceEntryName(id), view);
        type(view, text);
    }

    /** Types into the field as a user does: only a field that is shown, has a size, lies in its window and is not covered. */
    public static void type(TextView view, String text) {
        assertTouchable(view);
        view.setText(text);
        idle();
    }

    /** Fails unless a user sees the text: a view shows it, scrolled into view and with nothing drawn over it, as for a tap. */
    public static void assertSeen(View root, String text) {
        TextView view = findText(root, text);
        assertNotNull("nothing shows \"" + text + "\"", view);
        assertTouchable(view);
    }

    /**
     * Fails with the view's name unless a user could touch it; scrolls it into view first, as a user
     * would. A tap at its centre must land on it (or, for a view that takes no touch, on what holds it).
     */
    private static void assertTouchable(View view) {
        String name = view.getId() != View.NO_ID && view.getResources() != null
                ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        assertTrue(name + " lies outside the window", view.getGlobalVisibleRect(new Rect()));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View hit = topmostAt(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        boolean reached = false;
        for (View v = hit; v != null && !reached; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            reached = v == view;
        }
        // A view that takes no touch itself is reached through the row or list that holds it.
        for (View v = view; v != null && !reached && !view.isClickable(); v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            reached = v == hit;
        }
        assertTrue(name + " lies under " + (hit == null ? "nothing" : hit.getClass().getSimpleName()
                + (hit.getId() != View.NO_ID ? " " + hit.getResources().getResourceEntryName(hit.getId()) : "")), reached);
    }

    /**
     * The view a tap at the window point lands on: the last drawn shown view under it that takes
     * touches or draws a background; an open drawer's scrim covers the drawer layout's content.
     */
    private static View topmostAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE
                || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The order Android dispatches touches in (Z, then the drawing order), or null for the children's order.
            java.util.List<View> ordered = group.buildTouchDispatchChildList();
            java.util.List<View> drawn = new java.util.ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                drawn.add(ordered == null ? group.getChildAt(i) : ordered.get(i));
            }
            if (ordered != null) {
                ordered.clear();
            }
            boolean scrim = false;
            for (int i = drawn.size() - 1; i >= 0; i--) {
                View child = drawn.get(i);
                if (group instanceof DrawerLayout && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0) {
                    scrim |= ((DrawerLayout) group).isDrawerVisible(child);
                } else if (scrim) {
                    return group;
                }
                View hit = topmostAt(child, x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || view.getBackground() != null ? view : null;
    }

    /** Opens the dashboard's drawer as a user does: a swipe from the window's start edge across the screen. */
    public static void openDrawer(Activity dashboard) {
        View view = dashboard.findViewById(R.id.content_container);
        while (!(view instanceof DrawerLayout)) {
            view = (View) view.getParent();
        }
        DrawerLayout drawer = (DrawerLayout) view;
        long down = SystemClock.uptimeMillis();
        float y = drawer.getHeight() / 2f;
        drawer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int step = 1; step <= 8; step++) {
            drawer.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * step, MotionEvent.ACTION_MOVE,
                    drawer.getWidth() * step / 8f, y, 0));
        }
        drawer.dispatchTouchEvent(MotionEvent.obtain(down, down + 160, MotionEvent.ACTION_UP, drawer.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the drawer does not open", drawer.isDrawerOpen(GravityCompat.START));
    }

    /** The first shown view whose text equals the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view (it and its parents visible) whose text contains the given text, or null. */
    public static TextView shownText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
