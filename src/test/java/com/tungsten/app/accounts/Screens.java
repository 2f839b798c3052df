/*
 * Gives the accounts tests user-level steps on Robolectric activities, built on TestApp for
 * launching, idling, tapping and typing. Lookups walk the window's decor view depth-first through
 * shown, which keeps a view only when it and each ancestor on its path are VISIBLE. withText,
 * find, fields and dump therefore all see views in layout order. open turns launch failures into
 * AssertionError so callers need not declare them. next waits for the intent a screen starts
 * without opening it.
 */
package com.tungsten.app.accounts;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tungsten.app.TestApp;

import java.util.ArrayList;
import java.util.List;

/** What the accounts tests do as a user: start a screen, find a view by its text or type, click, follow. */
final class Screens {
    private Screens() {
    }

    static Activity open(Intent intent) {
        // A null intent, as next returns after its timeout, fails here with a clear message, so
        // callers can pass next(...) straight in.
        assertNotNull("no screen was opened", intent);
        try {
            return TestApp.launch(intent);
        } catch (Exception e) {
            // Wraps the reflective and launch exceptions that TestApp.launch declares, keeping
            // open free of checked exceptions.
            throw new AssertionError(e);
        }
    }

    static void idle() {
        TestApp.idle();
    }

    /** Lets background work run and post back until the screen opens another one (up to thirty seconds). */
    static Intent next(Activity activity) throws InterruptedException {
        return TestApp.awaitStarted(activity);
    }

    /** Waits (up to thirty seconds) until a shown view has this text. */
    static TextView waitForText(Activity activity, CharSequence text) throws InterruptedException {
        // Three hundred polls of 100 ms give thirty seconds; the looper is idled before each check
        // so posted text updates land first.
        for (int i = 0; i < 300; i++) {
            idle();
            TextView view = withText(activity, text);
            if (view != null) {
                return view;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The shown view with this text (letter case aside), else the first that holds it. */
    static TextView withText(Activity activity, CharSequence text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /**
     * An exact match (case ignored) wins wherever it comes. Example: for "Log in", with "Log in
     * with phone number" shown before "LOG IN", it returns "LOG IN". Without that second view it
     * returns the first one as the holder.
     */
    static TextView withText(View root, CharSequence text) {
        TextView holder = null;
        for (View view : shown(root)) {
            if (view instanceof TextView) {
                String shown = ((TextView) view).getText().toString();
                if (shown.equalsIgnoreCase(text.toString())) {
                    return (TextView) view;
                }
                // Only the first view that contains the text is kept as the fallback.
                if (holder == null && shown.toLowerCase().contains(text.toString().toLowerCase())) {
                    holder = (TextView) view;
                }
            }
        }
        return holder;
    }

    static void click(Activity activity, CharSequence text) {
        TextView view = withText(activity, text);
        assertNotNull("nothing shows \"" + text + "\"", view);
        // A tap on a label lands on the row that holds it.
        View target = view;
        // Climbs to the nearest clickable ancestor. If none is clickable it stops at the topmost
        // view, and TestApp.click then checks that view.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        TestApp.click(target);
    }

    /** The first shown view of this type. */
    static <T extends View> T find(Activity activity, Class<T> type) {
        for (View view : shown(activity.getWindow().getDecorView())) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        // Fails instead of returning null, so callers can use the result directly.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The shown text fields, in layout order. */
    static List<EditText> fields(Activity activity) {
        List<EditText> fields = new ArrayList<>();
        for (View view : shown(activity.getWindow().getDecorView())) {
            if (view instanceof EditText) {
                // Both indexes used by the tests, such as get(0) and get(1), depend on this layout
                // order.
                fields.add((EditText) view);
            }
        }
        return fields;
    }

    static void type(EditText field, String text) {
        // Focus comes first, as a tap on the field would give it, before TestApp.type checks the
        // field and sets the text.
        field.requestFocus();
        TestApp.type(field, text);
    }

    static List<View> shown(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> into) {
        // A view that is invisible or gone is dropped together with its whole subtree, so its
        // children are never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }

    /**
     * Lists the shown views of a screen, one per line, for use in failure messages.
     */
    static String dump(Activity activity) {
        return activity.getClass().getSimpleName() + ':' + dump(activity.getWindow().getDecorView());
    }

    static String dump(View root) {
        StringBuilder out = new StringBuilder();
        for (View view : shown(root)) {
            out.append("\n  ").append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    // getResourceEntryName throws a RuntimeException for an id with no resource
                    // entry; the numeric id is printed instead.
                    out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    out.append(" #").append(view.getId());
                }
            }
            if (view instanceof TextView) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
                // Edit fields also show their hint, since an empty field would otherwise print
                // only "".
                if (view instanceof EditText) {
                    out.append(" hint=\"").append(((TextView) view).getHint()).append('"');
                }
            }
        }
        return out.toString();
    }
}
