/*
 * Supplies the screen's objects from the activity it wraps: the launch args, an ActivityView
 * navigator, AndroidDialogs helpers and the CreateChatView. Each provider method builds a new
 * object per call. The Provide factories call these methods and reject a null result.
 */
package com.evnevik.mvp.chat.create.di;

import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.chat.create.interlocutors.CreateChatView;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;

public class ChatCreateModule {

    private final ChatCreateActivity activity;

    public ChatCreateModule(ChatCreateActivity activity) {
        this.activity = activity;
    }

    /**
     * Null when the launching Intent lacks the args extra; ProvideArgsFactory then throws.
     */
    public ChatCreationArgs getArgs() { return activity.getArgs(); }

    MainView provideNavigator() {
        return new ActivityView(activity);
    }

    Dialogs provideViewHelper() {
        return new AndroidDialogs(activity);
    }

    /**
     * CreateChatView takes the dialogs before the resources, unlike this method's parameter order.
     */
    CreateChatContract provideView(MainView activityDelegate,
                                   Navigator navigator,
                                   ResourceProvider resources,
                                   Dialogs dialogs) {
        return new CreateChatView(activityDelegate, navigator, dialogs, resources);
    }
}
