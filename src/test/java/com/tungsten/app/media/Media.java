package com.tungsten.app.media;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.chat.ChatFragment;
import com.evnevik.mvp.chat.param.ChatParam;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.profile.component.ProfileComponent;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import org.robolectric.RuntimeEnvironment;

/** What the media job tests do as a user: sign up, have a group with a peer, open its chat, find views. */
final class Media {
    private Media() {
    }

    /** Signs a profile up with a password through the app's screens; it becomes the active one. */
    static com.evnevik.domain.profile.model3.Profile signUp(String handle) throws Exception {
        Accounts.signUp(handle, handle);
        return Accounts.own();
    }

    static ProfileComponent profile() {
        return ((TungstenApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getProfileComponentResolver().getProfileConnection();
    }

    /** A group the peer makes with the active profile; waits until the app has synced it. */
    static String groupWith(Accounts.Remote peer) throws Exception {
        ProfileComponent profile = profile();
        String me = profile.getProfile().getActiveProfile().blockingGet().getId();
        String id = peer.newGroup("Media", me);
        assertTrue("the group did not reach the app", TestApp.await(() -> hasConversation(profile, id)));
        return id;
    }

    static boolean hasConversation(ProfileComponent profile, String id) {
        try {
            return profile.getConversationRepository().findConversation(id).blockingGet() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static DashboardActivity openChat(String conversationId) throws Exception {
        Intent chat = DashboardActivity.createChatGroupListIntent(RuntimeEnvironment.getApplication(),
                new ChatListParam(false, ChatParam.forConversation(conversationId)));
        return (DashboardActivity) TestApp.launch(chat);
    }

    static ChatFragment chatOf(FragmentActivity dashboard) {
        return (ChatFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.secondary_container);
    }

    /** The first view of the type in the tree, as a user finds the one text field or button. */
    static <T extends android.view.View> T first(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first data binding of the type in the tree, as a user finds the one bubble of a kind. */
    static <T extends androidx.databinding.ViewDataBinding> T bindingIn(android.view.View root, Class<T> type) {
        androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.getBinding(root);
        if (type.isInstance(binding)) {
            return type.cast(binding);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = bindingIn(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
