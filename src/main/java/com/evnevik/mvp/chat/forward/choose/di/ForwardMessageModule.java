/*
 * Binds the values the forward-choose screen needs, all derived from the single activity passed to
 * the constructor: an ActivityView delegate, a ForwardChooseView, plus the message list, shared
 * file and shared text read from that activity's intent, and a dialog theme id. Each factory class
 * in this package calls one of these methods on the same module instance, and ForwardViewFactory
 * combines the delegate and theme id bindings with outside providers to build the view.
 */
package com.evnevik.mvp.chat.forward.choose.di;

import androidx.appcompat.app.AppCompatActivity;

import com.j.core.config.CoreConfig;
import com.tungsten.app.R;
import com.evnevik.mvp.chat.forward.choose.ForwardMessageActivity;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.chat.forward.choose.view.ForwardChooseView;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.util.SharedContent;
import com.evnevik.util.android.ResourceProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ForwardMessageModule {

    public static final ForwardMessageModuleHelpers helpers = new ForwardMessageModuleHelpers((DefaultConstructorMarker)null);
    private final ForwardMessageActivity activity;

    /**
     * Wraps the activity in a new ActivityView on each call; ActivityDelegateFactory feeds the
     * result to provideView as activityDelegate.
     */
    public final MainView provideActivityDelegate() {
        return (MainView)(new ActivityView((AppCompatActivity) activity));
    }

    /**
     * Receives the delegate and theme id from the other bindings via ForwardViewFactory;
     * themeResId is a primitive, so it needs no null check.
     */
    public final ChooseView provideView(MainView activityDelegate, ResourceProvider resourcesProvider, Navigator navigator, CoreConfig coreConfig, int themeResId) {
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        Intrinsics.checkParameterIsNotNull(resourcesProvider, "resourcesProvider");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        Intrinsics.checkParameterIsNotNull(coreConfig, "coreConfig");
        return new ForwardChooseView(activityDelegate, resourcesProvider, navigator, coreConfig, themeResId);
    }

    public final List<OriginalMessageParam> provideMessages() {
        List<OriginalMessageParam> originalMessages = activity.getMessages();
        // Without passed messages, fall back to a single default entry.
        return originalMessages != null?originalMessages:CollectionsKt.listOf(OriginalMessageParam.getEMPTY());
    }

    /**
     * Missing or wrongly typed file extras arrive here as null and are replaced by
     * SharedContent.empty(), so the file binding never yields null.
     */
    public final SharedContent provideShareableFile() {
        SharedContent shareableFile = activity.getShareableFile();
        return shareableFile != null?shareableFile:SharedContent.empty();
    }

    /**
     * Unlike the other payloads this may return null, and ShareableTextFactory passes it on
     * without a check.
     */
    public final String provideShareableText() {
        return activity.getShareableText();
    }

    public final int provideThemeResId() {
        // The dialog style is fixed; ThemeResIdFactory exposes it boxed and ForwardViewFactory
        // unboxes it for provideView.
        return R.style.AppTheme_Dialog;
    }

    public ForwardMessageModule(ForwardMessageActivity activity) {
        super();
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public static final class ForwardMessageModuleHelpers {
        private ForwardMessageModuleHelpers() {
        }

        public ForwardMessageModuleHelpers(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
