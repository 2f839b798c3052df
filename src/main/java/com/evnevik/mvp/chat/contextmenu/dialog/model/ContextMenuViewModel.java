/*
 * Holds nine flags fixed at construction and answers the menu layout's show questions from them.
 * Seven questions return one flag each, and shouldShowCopy combines two. All fields are final, so
 * the answers the layout reads stay as they were built.
 */
package com.evnevik.mvp.chat.contextmenu.dialog.model;

import androidx.databinding.BaseObservable;

/**
 * The actions allowed on one chat message, worked out once by the presenter when the menu opens.
 * Copy needs the message feature as well as a supported message.
 */
public final class ContextMenuViewModel extends BaseObservable implements ChatMessageViewModel {

    private final boolean retryable;
    private final boolean forwardable;
    private final boolean repliable;
    private final boolean editable;
    private final boolean shareable;
    private final boolean supported;
    private final boolean messageFeatureEnabled;
    private final boolean deletable;
    private final boolean savable;

    /**
     * The nine arguments are all booleans, so swapping two still compiles and quietly shows the
     * wrong rows. Callers must pass them in the declared order: retryable, forwardable, repliable,
     * editable, shareable, supported, messageFeatureEnabled, deletable, savable.
     */
    public ContextMenuViewModel(boolean retryable, boolean forwardable, boolean repliable,
                                boolean editable, boolean shareable, boolean supported,
                                boolean messageFeatureEnabled, boolean deletable, boolean savable) {
        this.retryable = retryable;
        this.forwardable = forwardable;
        this.repliable = repliable;
        this.editable = editable;
        this.shareable = shareable;
        this.supported = supported;
        this.messageFeatureEnabled = messageFeatureEnabled;
        this.deletable = deletable;
        this.savable = savable;
    }

    @Override
    public boolean shouldShowResend() {
        return retryable;
    }

    @Override
    public boolean shouldShowSave() {
        return savable;
    }

    @Override
    public boolean shouldShowCopy() {
        // Both flags must be true. For example, a supported message with messageFeatureEnabled
        // false gives false, so Copy stays hidden even though the message itself allows it.
        return supported && messageFeatureEnabled;
    }

    @Override
    public boolean shouldShowForward() {
        return forwardable;
    }

    @Override
    public boolean shouldShowEdit() {
        return editable;
    }

    @Override
    public boolean shouldShowReply() {
        return repliable;
    }

    @Override
    public boolean shouldShowDelete() {
        return deletable;
    }

    @Override
    public boolean shouldShowShare() {
        return shareable;
    }
}
