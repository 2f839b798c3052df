/*
 * Host activity whose injection goes through the currently connected profile. setupInjection takes
 * the ProfileComponent from the application's resolver, creates a
 * ProfileScopedHostActivityComponent from it and injects itself. It overrides the navigation graph
 * and arguments: when the launching intent's data is a sticker pack URI, it opens the sticker
 * preview graph with the pack id as its only argument. Otherwise the base class choices apply.
 * Intents are built through BaseHostActivity.Companion2 with this class as the target.
 */
package com.evnevik.mvp.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tungsten.app.R;
import com.evnevik.di.ProfileConnectionResolver;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.mvp.v2.di.ProfileScopedHostActivityComponent;
import com.evnevik.mvp.v2.di.ProfileScopedHostActivityModule;
import com.evnevik.util.StickerUri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public class ProfileScopedHostActivity extends BaseHostActivity  {
    public static final Companion companion = new Companion(null);

    public static final Intent createIntent(Context context, int startingDestinationId,
        Serializable args, boolean clearStackIfNoActiveProfile) {
        return ProfileScopedHostActivity.companion.createIntent(context, startingDestinationId, args, clearStackIfNoActiveProfile);
    }

    @Override
    protected void setupInjection() {
        ProfileConnectionResolver component = getAppComponent().getProfileComponentResolver();
        Intrinsics.checkExpressionValueIsNotNull(component, "getAppComponent()\n      \u2026rofileComponentResolver()");

        // With no connected profile this is null, and throwNpe throws a NullPointerException
        // during onCreate. The activity can therefore only be created while a profile is
        // connected.
        ProfileComponent profileComponentRef = component.getProfileConnection();
        if (profileComponentRef == null) {
            Intrinsics.throwNpe();
        }
        ProfileScopedHostActivityComponent hostActivityComponent = profileComponentRef.createV2Component(new ProfileScopedHostActivityModule(this));

        Intrinsics.checkExpressionValueIsNotNull(hostActivityComponent, "getAppComponent()\n      \u2026HostActivityModule(this))");

        // Kept on the activity and returned by getActivityComponent; that component also has inject
        // methods for the device and stickers fragments.
        this.profileComponent = hostActivityComponent;
        ProfileScopedHostActivityComponent injector = this.profileComponent;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hostActivityComponent");
        }
        // This fills the activity's injected fields, including the delegate that
        // BaseActivity.onResume needs.
        injector.inject(this);
    }

    /**
     * A sticker pack link (tungsten://stickers/<ID>) the activity is opened with shows that pack's
     * preview; otherwise the graph named in the intent.
     */
    @Override
    public int getNavigationGraph() {
        // The intent data is checked again on each call, so the graph follows the current intent.
        return StickerUri.Companion.isStickerPackUri(getIntent().getData())
                ? R.navigation.nav_stickers_preview : super.getNavigationGraph();
    }

    @Override
    public Bundle getNavigationArgs() {
        if (!StickerUri.Companion.isStickerPackUri(getIntent().getData())) {
            return super.getNavigationArgs();
        }
        // A fresh Bundle is built, so any arguments the base class would supply are not included
        // for sticker links.
        Bundle args = new Bundle();
        // The pack id is extracted from the full URI string of the intent data.
        args.putString("EXTRA_STICKER_PACK_ID", StickerUri.Companion.extractStickerId(getIntent().getData().toString()));
        return args;
    }

    public ProfileScopedHostActivityComponent profileComponent;

    /**
     * @see ProfileScopedHostActivityComponent
     */
    public final ProfileScopedHostActivityComponent getActivityComponent() {
        // This throws if it is read before setupInjection has assigned the component.
        ProfileScopedHostActivityComponent component = this.profileComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hostActivityComponent");
        }
        return component;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, int startingDestinationId,
            Serializable args, boolean clearStackIfNoActiveProfile) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // A null context throws here. ProfileScopedHostActivity.class makes the intent open
            // this activity.
            return BaseHostActivity.Companion2.createIntent(context, startingDestinationId, args,
                clearStackIfNoActiveProfile, ProfileScopedHostActivity.class);
        }
    }
}
