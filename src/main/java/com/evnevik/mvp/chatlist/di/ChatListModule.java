/*
 * Turns an UpdateFragment into the objects the chat-list screen depends on: its parameters, a
 * dialog helper tied to the fragment's activity, a conversation view built from four
 * collaborators, and the update presenter. The factory classes in this package call these methods.
 * Nothing is cached, so each call reads the fragment's current state and builds new objects where
 * it builds any.
 */
package com.evnevik.mvp.chatlist.di;

import android.app.Activity;

import com.evnevik.mvp.update.UpdateFragment;
import com.evnevik.mvp.update.UpdatePresenter;
import com.evnevik.mvp.update.UpdatePresenterImpl;
import com.evnevik.mvp.avatar.ConversationView;
import com.evnevik.mvp.avatar.ConversationViewImpl;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;

public final
class
ChatListModule
    {

    private final
    UpdateFragment fragment;

    public
    ChatListModule(UpdateFragment fragment)
        {
        this.
            fragment = fragment;
        }

    private
    Activity
    activity()
        {
        return fragment.getActivity();
        }

    public
    ChatListParam
    provideChatListParam()
        {
        // Throws ClassCastException if the fragment holds params of another type; only a null
        // value reaches the fallback below.
        ChatListParam param = (ChatListParam) fragment.getParams();
        if (param == null)
            {
            timber.log.Timber.w("Cannot find ChatListParam extra, returning default");
            // The fallback has enabled false and no chat info or title.
            return new ChatListParam(false);
            }
        return param;
        }

    public
    com.evnevik.util.android.Dialogs
    provideAlertProvider()
        {
        Activity activity = activity();
        // the dialogs need the fragment to be attached to its activity
        if (activity == null)
            {
            // Thrown with no message, so a call made while getActivity returns null surfaces as a
            // bare NullPointerException.
            throw new NullPointerException();
            }
        return new AndroidDialogs(activity);
        }

    public
    ConversationView
    providePresenter(MainView activityDelegate,
                          Navigator navigator,
                          Dialogs alertProvider,
                          ToolbarView toolbarDelegate)
        {
        return new ConversationViewImpl(activityDelegate, navigator, alertProvider, toolbarDelegate);
        }

    public
    UpdatePresenter
    provideUpdateView(UpdatePresenterImpl updateHandler)
        {
        // Exposes the concrete implementation under the UpdatePresenter interface without wrapping
        // it.
        return updateHandler;
        }

    }
