/*
 * Shows the invite options in a bottom sheet by wiring a fresh view and presenter each time, and
 * closes itself once the presenter reports a choice.
 */
package com.evnevik.mvp.contacts.invite;

import android.content.Context;

import com.evnevik.mvp.contacts.invite.presenter.InvitePresenter;
import com.evnevik.mvp.contacts.invite.view.InviteViewImpl;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evnevik.mvp.navigation.Navigator;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;

public final class InviteDialog extends BottomSheetDialog {
    public InviteDialog(Context context) {
        super(context);
    }

    /**
     * The view's content is set before the presenter loads items. Null lists become empty lists
     * because loadInvites iterates both. The dismiss callback returns Unit.INSTANCE to satisfy the
     * Kotlin Function0 type.
     */
    public final void showInvite(
            Navigator navigator,
            String visibleProfileUsername,
            List<String> phoneNumbers,
            List<String> emailAddresses
    ) {
        InviteViewImpl view = new InviteViewImpl(getContext(), navigator);
        setContentView(view.getContentView());

        InvitePresenter presenter = new InvitePresenter(view, visibleProfileUsername, () -> {
            InviteDialog.this.dismiss();
            return Unit.INSTANCE;
        });
        presenter.loadInvites(
                phoneNumbers == null ? Collections.<String>emptyList() : phoneNumbers,
                emailAddresses == null ? Collections.<String>emptyList() : emailAddresses);
        // The sheet is shown only after the items are bound.
        super.show();
    }
}
