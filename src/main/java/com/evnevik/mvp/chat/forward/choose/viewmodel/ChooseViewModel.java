/*
 * Holds the three observable lists the forward chooser shows (contacts, conversations and profile
 * spinner entries), the item binders that pick each row's layout, and a loading flag. The setters
 * replace a list's content through DiffObservableList.update, which diffs old and new items with
 * the list's callback and notifies bound adapters of only the changes. All binders share the one
 * listener given to the constructor.
 */
package com.evnevik.mvp.chat.forward.choose.viewmodel;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.chat.forward.item.ForwardConversation;
import com.evnevik.mvp.contacts.item.ContactViewModel;

import java.io.Serializable;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public final class ChooseViewModel extends BaseObservable implements Serializable {

    private final DiffObservableList<ContactViewModel> contactItems;
    private final DiffObservableList<ForwardConversation> conversationItems;
    private final DiffObservableList<ContactViewModel> spinnerItems;
    private final OnItemBind<ContactViewModel> contactBinding;
    private final OnItemBind<ForwardConversation> conversationBinding;
    private final OnItemBind<ContactViewModel> spinnerBinding;
    private boolean loading;

    public final OnItemBind<ContactViewModel> getContactBinding() {
        return contactBinding;
    }

    public final DiffObservableList<ContactViewModel> getContactItems() {
        return contactItems;
    }

    public final OnItemBind<ForwardConversation>  getConversationBinding() {
        return conversationBinding;
    }

    public final DiffObservableList<ForwardConversation> getConversationItems() {
        return conversationItems;
    }

    public final OnItemBind<ContactViewModel> getSpinnerBinding() {
        return spinnerBinding;
    }

    public final DiffObservableList<ContactViewModel> getSpinnerItems() {
        return spinnerItems;
    }

    public final boolean getLoading() {
        return loading;
    }

    /**
     * Fires a change for the progressVisible binding id, so layout expressions keyed on it
     * re-evaluate. The change fires even when the value is unchanged.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        this.notifyPropertyChanged(BR.progressVisible);
    }

    /**
     * The cast only changes the static element type, and the list is passed to update as it is. An
     * empty list clears the displayed contacts.
     */
    public final void setContacts(List<? extends ContactViewModel> contactList) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(contactList, "contactList");
        contactItems.update((List<ContactViewModel>) contactList);
    }

    public final void setConversations(List<ForwardConversation> conversationsList) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(conversationsList, "conversationsList");
        conversationItems.update(conversationsList);
    }

    /**
     * Spinner entries use the contact diff callback too, so profiles are matched by sort key just
     * like contacts.
     */
    public final void setProfiles(List<? extends ContactViewModel> profilesList) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(profilesList, "profilesList");
        spinnerItems.update((List<ContactViewModel>) profilesList);
    }

    /**
     * Each call builds a new list with its own callback, so the contact list and the spinner
     * entries stay separate lists even though both come from this factory.
     */
    private final DiffObservableList<ContactViewModel> createContactItems() {
        ContactDiffCallback callback = new ContactDiffCallback();
        return new DiffObservableList<>(callback);
    }

    private final DiffObservableList<ForwardConversation> createConversationItems() {
        ConversationDiffCallback callback = new ConversationDiffCallback();
        return new DiffObservableList<>(callback);
    }

    /**
     * The lists are created before the listener null check, so a null listener throws only after
     * they exist and before any binder is made. The same listener reaches every row through each
     * binder's bindExtra.
     */
    public ChooseViewModel(ChooseView.ChooseListener listener) {
        super();
        this.contactItems = this.createContactItems();
        this.conversationItems = this.createConversationItems();
        this.spinnerItems = this.createContactItems();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");
        ContactItemBinder contactItemBinder = new ContactItemBinder<>(listener);
        this.contactBinding = contactItemBinder;
        ConversationItemBinder conversationBinder = new ConversationItemBinder(listener);
        this.conversationBinding = conversationBinder;
        SpinnerItemBinder spinnerItemBinder = new SpinnerItemBinder<>(listener);
        this.spinnerBinding = spinnerItemBinder;
    }

}
