/*
 * Declares the views of the chat screen and four variables that a concrete binding stores through
 * the abstract setters: a burn-on-read view model, a chosen-item listener, a chat view model and a
 * chat view listener. The views include the message list, the message input, the send, attach and
 * emoji buttons, the side and bottom panels, and two included bindings. The static inflate methods
 * create the layout detached from any parent, with the default binding component unless one is
 * given.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.view.ChatRecyclerView;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.bubble.ChatViewModel;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.emoji.EmojiReplacementEditText;

public abstract class ChatBinding extends ViewDataBinding {

    // views
    public final AvatarImageView avatarImage;

    /**
     * Included binding, registered as a contained binding in the constructor.
     */
    public final BurnOnReadBinding inputBinding;

    /**
     * Second included binding, registered the same way.
     */
    public final ProfileHeaderBinding inputBinding2;

    public final View divider;

    public final FrameLayout bottomPanel;

    public final ImageButton attachButton;

    public final ImageButton emojiButton;

    public final EmojiReplacementEditText messageInput;

    public final Guideline guideline;

    public final FrameLayout leftPanel;

    public final LinearLayout headerLayout;

    public final ChatRecyclerView recyclerView;

    public final ImageButton sendButton;

    public final FrameLayout rightPanel;

    /**
     * This is the ConstraintLayout passed as root2, not the View passed to the base constructor.
     */
    @NonNull
    public final ConstraintLayout root;

    // variables
    protected BurnOnReadViewModel presenterItem;
    protected BurnOnReadNavigator.ItemChosenListener presenterChat;
    protected ChatViewModel viewModelChat;
    protected ChatView.ChatViewListener presenterInput;

    /**
     * Arguments arrive in a fixed order that differs from the field order, so a subclass must pass
     * each mapped view in exactly this position; only the two included bindings are registered as
     * contained ones.
     */
    protected ChatBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            int localFieldCount,
            ImageButton sendButton,
            BurnOnReadBinding inputBinding,
            View divider,
            @NonNull ConstraintLayout root2,
            AvatarImageView avatarImage,
            LinearLayout headerLayout,
            ChatRecyclerView recyclerView,
            FrameLayout leftPanel,
            FrameLayout rightPanel,
            ImageButton attachButton,
            FrameLayout bottomPanel,
            Guideline guideline,
            ImageButton emojiButton,
            ProfileHeaderBinding inputBinding2,
            EmojiReplacementEditText messageInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.inputBinding = inputBinding;
        setContainedBinding(this.inputBinding);
        this.divider = divider;
        // root2 fills the public root field; the root parameter only goes to the base constructor.
        this.root = root2;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.attachButton = attachButton;
        this.bottomPanel = bottomPanel;
        this.guideline = guideline;
        this.emojiButton = emojiButton;
        this.inputBinding2 = inputBinding2;
        setContainedBinding(this.inputBinding2);
        this.messageInput = messageInput;
    }

    public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChatBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent
    ) {
        // Inflated with no parent and not attached, so the caller adds the returned view; the cast
        // relies on view_chat being bound by a ChatBinding subclass.
        return (ChatBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.view_chat,
                null,
                false,
                bindingComponent
        );
    }

    /**
     * The four abstract setters leave storing and rebinding these variables to the concrete
     * binding.
     */
    public abstract void setPresenterItem(@Nullable BurnOnReadViewModel presenterItem);

    public abstract void setPresenterInput(@Nullable ChatView.ChatViewListener presenterInput);

    public abstract void setViewModelChat(@Nullable ChatViewModel viewModelChat);

    public abstract void setPresenterChat(@Nullable BurnOnReadNavigator.ItemChosenListener presenterChat);
}
