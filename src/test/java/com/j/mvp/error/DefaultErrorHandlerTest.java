/*
 * Checks how DefaultErrorHandler reacts to errors, depending on the debug and logOnly flags of a
 * CoreConfig. In debug an unknown exception is rethrown as HandlerException. In log-only mode it
 * is reported as handled and shows no dialog. A ValidationException gets a dialog even in debug.
 * RecordingHost stands in as the activity host and records every dialog the handler asks it to
 * show, so the tests can count them.
 */
package com.j.mvp.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Window;

import com.evnevik.domain.error.ValidationException;
import com.j.core.config.CoreConfig;
import com.j.mvp.ActivityHost;
import com.j.mvp.dialog.DialogHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultErrorHandlerTest {

    /**
     * JUnit creates a new test instance for each test, so every test starts with an empty dialog
     * list.
     */
    private final RecordingHost host = new RecordingHost();

    /**
     * With debug true and logOnly false, an IllegalStateException has to leave handleError as
     * HandlerException.
     */
    @Test(expected = DefaultErrorHandler.HandlerException.class)
    public void inDebugAnUnknownErrorIsRethrownSoTheFaultIsSeen() {
        new DefaultErrorHandler(host, config(true, false), 0).handleError(new IllegalStateException("boom"));
    }

    @Test
    public void inLogOnlyModeAnUnknownErrorShowsNoDialog() {
        // With logOnly set, handleError returns true for the unknown exception, and the host must
        // have recorded no dialog.
        assertTrue(new DefaultErrorHandler(host, config(false, true), 0).handleError(new IllegalStateException("boom")));
        assertEquals(0, host.dialogs.size());
    }

    @Test
    public void aValidationErrorGetsTheDefaultDialogEvenInDebug() {
        // Here debug is on as in the rethrow test, yet a ValidationException must not be thrown;
        // exactly one non-null dialog has to be recorded.
        new DefaultErrorHandler(host, config(true, false), 0).handleError(new ValidationException("handle taken"));

        assertEquals(1, host.dialogs.size());
        assertNotNull(host.dialogs.get(0));
    }

    /**
     * An anonymous CoreConfig that overrides only isDebug and isLogOnly, returning the given
     * flags.
     */
    private static CoreConfig config(boolean debug, boolean logOnly) {
        return new CoreConfig() {
            @Override
            public boolean isDebug() {
                return debug;
            }

            @Override
            public boolean isLogOnly() {
                return logOnly;
            }
        };
    }

    /**
     * Navigation and result calls do nothing, and getWindow returns null; only showDialog has an
     * effect, adding the dialog to the list.
     */
    private static final class RecordingHost implements ActivityHost {
        final List<DialogHolder> dialogs = new ArrayList<>();
        /**
         * The application context is wrapped in an AppCompat theme, because AppCompat widgets
         * built from this context require one.
         */
        final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);

        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityWithOptions(Intent intent, Bundle options) { }
        @Override public void startActivityForResult(Intent intent, int requestCode) { }
        @Override public void setResultCode(int result) { }
        @Override public void setResultWithData(int result, Intent data) { }
        @Override public Context getContext() { return context; }
        @Override public void finish() { }
        @Override public void navigateBack() { }
        @Override public Window getWindow() { return null; }
        @Override public void showDialog(DialogHolder dialog) { dialogs.add(dialog); }
    }
}
