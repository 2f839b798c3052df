/*
 * Turns phone numbers and email addresses into selectable invite items and routes a chosen item to
 * the matching send action on the view. loadInvites must run first: it registers the presenter as
 * the item listener and pushes the list. Every selection then closes the dialog.
 */
package com.evnevik.mvp.contacts.invite.presenter;

import com.evnevik.mvp.contacts.invite.InviteType;
import com.evnevik.mvp.contacts.invite.view.InviteView;
import com.evnevik.mvp.contacts.invite2.InviteItem;
import com.evnevik.mvp.contacts.invite2.InviteItemList;
import com.evnevik.mvp.core.LifecyclePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class InvitePresenter extends LifecyclePresenter<InviteView> implements InviteView.InviteItemListener {
    private final InviteView view;
    private final String visibleProfileUsername;
    /**
     * Supplied by the dialog, and invoked after every selection to close it.
     */
    private final Function0<Unit> dismissDialogCallback;

    public InvitePresenter(
            InviteView view,
            String visibleProfileUsername,
            Function0<Unit> dismissDialogCallback
    ) {
        super(view);
        this.view = view;
        this.visibleProfileUsername = visibleProfileUsername;
        this.dismissDialogCallback = dismissDialogCallback;
    }

    @Override
    public void onItemSelected(InviteItem item) {
        switch (item.getType()) {
            case PHONE_NUMBER:
                view.sendSms(item, visibleProfileUsername);
                break;
            case EMAIL_ADDRESS:
                view.sendEmail(item, visibleProfileUsername);
                break;
            case OTHER:
                view.shareWithOtherApps(item, visibleProfileUsername);
                break;
            default:
                break;
        }

        // Reached for every item type, so the dialog closes even when the switch matches nothing.
        dismissDialogCallback.invoke();
    }

    @Override
    public Map<String, Serializable> saveState() {
        // Holds nothing worth restoring, so the saved state is always empty.
        return Collections.emptyMap();
    }

    /**
     * Items keep input order: phones first, then emails, with the generic share entry always last.
     * For example, two phones and one email give four items, and empty inputs still give the share
     * entry alone. Null lists would throw here, which is why the dialog substitutes empty ones.
     */
    public final void loadInvites(List<String> phoneNumbers, List<String> emailAddresses) {
        view.setItemListener(this);

        List<InviteItem> items = new ArrayList<>();
        for (String phoneNumber : phoneNumbers) {
            items.add(new InviteItem(InviteType.PHONE_NUMBER, phoneNumber));
        }
        for (String emailAddress : emailAddresses) {
            items.add(new InviteItem(InviteType.EMAIL_ADDRESS, emailAddress));
        }
        items.add(new InviteItem(InviteType.OTHER, "Share with another App"));
        view.showItems(new InviteItemList(items));
    }

}
