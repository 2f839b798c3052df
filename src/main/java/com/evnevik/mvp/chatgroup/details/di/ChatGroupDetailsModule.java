/*
 * Builds the details screen's collaborators from one ChatGroupDetailsActivity held for the
 * module's lifetime. Each provide method creates a new object on every call, except
 * provideDetailsArgs, which returns whatever the activity's getArgs returns. The presenter method
 * takes its MainView, Navigator and Dialogs as parameters rather than building them itself.
 */
package com.evnevik.mvp.chatgroup.details.di;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evnevik.mvp.chatgroup.details.ChatGroupDetailsActivity;
import com.evnevik.mvp.chatgroup.details.args.ChatGroupArgs;
import com.evnevik.mvp.chatgroup.details.menu.DetailsPresenter;
import com.evnevik.mvp.chatgroup.details.menu.DetailsView;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.ApiLinkRepository;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;

public class ChatGroupDetailsModule {
    private final ChatGroupDetailsActivity activity;

    public ChatGroupDetailsModule(final ChatGroupDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Wraps the activity in AndroidDialogs; ProvideUriPickerFactory is the caller of this method.
     */
    public Dialogs provideAndroidHelper() {
        return new AndroidDialogs(activity);
    }



    MainView provideConversationRouter() {
        return new ActivityView(activity);
    }

    /**
     * The DetailsPresenter built here is handed back under the DetailsView type.
     */
    DetailsView provideDetailsInteractor(final MainView activityDelegate,
                                                final Navigator navigator, final Dialogs dialogs) {

        return new DetailsPresenter(activityDelegate, navigator, dialogs);
    }

    /**
     * The activity must already hold its args; a null here makes ProvideDetailsArgsFactory throw.
     */
    ChatGroupArgs provideDetailsArgs() {
        return activity.getArgs();
    }

    LinkRepository provideConversationLoader() {
        // Permission requests are bound to this activity, and their logging is turned on only when
        // the debug flag is set.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.setLogging(com.j.core.config.DebugFlags.isDebug());
        return new ApiLinkRepository(rxPermissions);
    }

}
