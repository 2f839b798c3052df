/*
 * Base activity that forces portrait orientation when both its own flag and a resource flag allow
 * it, and applies a task description on API 21 and above. It runs the subclass's injection before
 * super.onCreate, then reads a profile flag from the intent. On every resume it hands that flag to
 * the injected MainView delegate's ensureProfile. Companion.createIntent writes the same extra,
 * plus an optional Serializable under EXTRA_PARAM. getAppComponent gives subclasses the
 * application-wide component to build their own injection from.
 */
package com.evnevik.mvp.v2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tungsten.app.R;
import com.evnevik.TungstenApplication;
import com.evnevik.di.AppComponent;
import com.evnevik.mvp.core.MainView;
import com.evnevik.util.TaskDescriptionHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class BaseActivity extends AppCompatActivity {

    protected boolean isPortraitOnly() {
        return this.portraitOnly;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is forced only when the overridable isPortraitOnly and the portrait_only
        // resource are both true. Otherwise the requested orientation is left as it is.
        if (this.isPortraitOnly() && getResources().getBoolean(R.bool.portrait_only)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            TaskDescriptionHelper.INSTANCE.applyTaskDescription(this);
        }
        // setupInjection must set tungstenActivityDelegate, because onResume throws if it is still
        // null.
        this.setupInjection();
        super.onCreate(savedInstanceState);

        // A missing extra yields true, so an intent not built with createIntent still passes true
        // to ensureProfile.
        this.clearStackIfProfileMissing =
            this.getIntent().getBooleanExtra("EXTRA_CLEAR_STACK_IF_ACTIVE_PROFILE_MISSING", true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This throws UninitializedPropertyAccessException if setupInjection left the delegate
        // unset.
        MainView delegate = this.tungstenActivityDelegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tungstenActivityDelegate");
        }
        // The delegate receives the flag that onCreate read from the intent.
        if (delegate.ensureProfile(Boolean.valueOf(this.clearStackIfProfileMissing))) {
            return;
        }
    }

    /**
     * @see MainView
     */
    public MainView tungstenActivityDelegate;

    /**
     * Builds and injects the activity's dependencies; called before {@code super.onCreate}.
     */
    protected abstract void setupInjection();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an intent for the given activity class.
         *
         * @param context caller context
         * @param extra optional extra stored under {@code EXTRA_PARAM}
         * @param clearStackIfActiveProfileMissing value of {@code EXTRA_CLEAR_STACK_IF_ACTIVE_PROFILE_MISSING}
         * @param activityClass activity class
         */
        public final Intent createIntent(Context context, Serializable extra, boolean clearStackIfActiveProfileMissing,
            Class<?> activityClass) {
            // A null context or a null activityClass throws here, before any Intent is built.
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(activityClass, "activityClass");
            Intent intent = new Intent(context, activityClass)
                .putExtra("EXTRA_CLEAR_STACK_IF_ACTIVE_PROFILE_MISSING", clearStackIfActiveProfileMissing);
            // A null extra leaves EXTRA_PARAM absent from the intent instead of storing a null
            // value.
            if (extra != null) {
                intent.putExtra("EXTRA_PARAM", extra);
            }
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, activity\u2026tra(EXTRA_PARAM, extra) }");

            return intent;
        }
    }

    private boolean portraitOnly = true;

    /**
     * This default matches the default used when reading the extra, and onCreate overwrites it
     * every time.
     */
    private boolean clearStackIfProfileMissing = true;

    public static final Companion Companion = new Companion(null);

    /** Kotlin callers' name for Companion.createIntent. */
    public static Intent getIntent(Context context, Serializable extra, boolean clearStackIfActiveProfileMissing,
                                   Class<?> activityClass) {
        return Companion.createIntent(context, extra, clearStackIfActiveProfileMissing, activityClass);
    }

    /**
     * This throws if the application lookup or its component returns null.
     */
    protected final AppComponent getAppComponent() {
        TungstenApplication application = TungstenApplication.get(this);
        Intrinsics.checkExpressionValueIsNotNull(application, "TungstenApplication.get(this)");
        AppComponent appComponent = application.getAppComponent();
        Intrinsics.checkExpressionValueIsNotNull(appComponent, "TungstenApplication.get(this).appComponent");
        return appComponent;
    }
}
