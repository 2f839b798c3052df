/*
 * Declares the binding surface for a create-chat screen. It exposes public fields for a name
 * editor, a chip editor, an inner container and an included toolbar binding, plus abstract setters
 * for a presenter and a members model that a concrete subclass implements. The inflate methods
 * build it from the view_chat_create layout through DataBindingUtil.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.chat.create.interlocutors.members.AddRemoveMembersViewModel;
import com.evnevik.util.android.view.ChipEditText;

public abstract class ChatCreateBinding2 extends ViewDataBinding {
    protected AddRemoveMembersViewModel item;

    public final ChipEditText chipsEdit;

    public final EditText nameEdit;

    public final LinearLayout root;

    public final ChatCreateBinding toolbar;

    protected CreateChatContract.ViewListener presenter;

    protected ChatCreateBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 ChipEditText chipsEdit, EditText nameEdit, LinearLayout root, ChatCreateBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipsEdit = chipsEdit;
        this.nameEdit = nameEdit;
        this.root = root;
        this.toolbar = toolbar;
        // Registers the included toolbar as a child binding, so its rebind requests go through
        // this one.
        setContainedBinding(this.toolbar);
    }

    public static ChatCreateBinding2 inflate(LayoutInflater inflater) {
        // Uses the process-wide default component, which may be null when none was installed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChatCreateBinding2 inflate(LayoutInflater inflater,
                                             DataBindingComponent component) {
        // No parent and attachToParent false, so the caller must place the returned root into a
        // view hierarchy itself.
        return DataBindingUtil.<ChatCreateBinding2>inflate(inflater,
                R.layout.view_chat_create, null, false, component);
    }

    public abstract void setPresenter(CreateChatContract.ViewListener presenter);

    public abstract void setItem(AddRemoveMembersViewModel item);
}
