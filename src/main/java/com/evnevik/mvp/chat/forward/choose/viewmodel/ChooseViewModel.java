package com.evnevik.mvp.chat.forward.choose.viewmodel;

import androidx.databinding.BaseObservable;

import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.chat.forward.item.ForwardConversation;
import com.evnevik.mvp.contacts.item.ContactViewModel;

import java.io.Serializable;
import java.util.List;

import me.a.a.a.b_2;
import me.a.a.j;

/**
 * Bindable state for the forward screen: three item lists, a binder for each, and a loading flag.
 */
public final class ChooseViewModel extends BaseObservable implements Serializable {

    /**
     * Contacts and spinner profiles share item type and diff rules but are kept as separate lists.
     */
    private final b_2<ContactViewModel> contactItems;
    private final b_2<ForwardConversation> conversationItems;
    private final b_2<ContactViewModel> spinnerItems;
    private final j<ContactViewModel> contactBinding;
    private final j<ForwardConversation> conversationBinding;
    private final j<ContactViewModel> spinnerBinding;
    private boolean loading;

    public final j<ContactViewModel> getContactBinding() {
        return contactBinding;
    }

    public final b_2<ContactViewModel> getContactItems() {
        return contactItems;
    }

    public final j<ForwardConversation>  getConversationBinding() {
        return conversationBinding;
    }

    public final b_2<ForwardConversation> getConversationItems() {
        return conversationItems;
    }

    public final j<ContactViewModel> getSpinnerBinding() {
        return spinnerBinding;
    }

    public final b_2<ContactViewModel> getSpinnerItems() {
        return spinnerItems;
    }

    public final boolean getLoading() {
        return loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        // Observers are notified on every call, even when the value does not change.
        this.notifyPropertyChanged(141);
    }

    public final void setContacts(List<? extends ContactViewModel> contactList) {
        e.e.b.j.b(contactList, "contactList");
        contactItems.a((List<ContactViewModel>) contactList);
    }

    public final void setConversations(List<ForwardConversation> conversationsList) {
        e.e.b.j.b(conversationsList, "conversationsList");
        conversationItems.a(conversationsList);
    }

    public final void setProfiles(List<? extends ContactViewModel> profilesList) {
        e.e.b.j.b(profilesList, "profilesList");
        spinnerItems.a((List<ContactViewModel>) profilesList);
    }

    private final b_2<ContactViewModel> createContactItems() {
        ContactDiffCallback callback = new ContactDiffCallback();
        return new b_2<>(callback);
    }

    private final b_2<ForwardConversation> createConversationItems() {
        ConversationDiffCallback callback = new ConversationDiffCallback();
        return new b_2<>(callback);
    }

    /**
     * All three binders get this same listener, so row events from every list reach it. The lists
     * are created before the listener is checked.
     */
    public ChooseViewModel(ChooseView.ChooseListener listener) {
        super();
        this.contactItems = this.createContactItems();
        this.conversationItems = this.createConversationItems();
        // Built with the contact diff rules, so profiles are also matched by sort key.
        this.spinnerItems = this.createContactItems();
        e.e.b.j.b(listener, "listener");
        ContactItemBinder contactItemBinder = new ContactItemBinder<>(listener);
        this.contactBinding = contactItemBinder;
        ConversationItemBinder conversationBinder = new ConversationItemBinder(listener);
        this.conversationBinding = conversationBinder;
        SpinnerItemBinder spinnerItemBinder = new SpinnerItemBinder<>(listener);
        this.spinnerBinding = spinnerItemBinder;
    }

}
