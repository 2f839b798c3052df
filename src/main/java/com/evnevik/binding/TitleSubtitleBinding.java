/*
 * Binds a clickable notice row: a container with two text views filled from an observed notice
 * item, and a click that forwards the item's action to a chat listener. setNoticeItem registers
 * the item as field 0 and sets bit 0x1, setListener sets 0x2, and invalidateAll sets 0x4.
 * executeBindings rereads text, title and icon on 0x1 or 0x4 and attaches the click listener only
 * on 0x4. The listener variable is read only when a click happens.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.bubble.ChatNoticeItem;

public class TitleSubtitleBinding extends ImageItemBaseBinding implements com.evnevik.callback.IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subtitleView;
    // listeners
    private final android.view.View.OnClickListener callback;

    public TitleSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three views: slot 0 the root container, slot 1 the title view, slot 2 the subtitle view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private TitleSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new com.evnevik.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 2 takes the listener and 74 the notice item; other ids return false.
            if (2 == variableId) {
                setListener((ChatMessageListener) variable);
            }
            else if (74 == variableId) {
                setNoticeItem((ChatNoticeItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setListener(ChatMessageListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setNoticeItem(ChatNoticeItem noticeItem) {
        // Registering replaces any previous item's observer, so only the current item's
        // notifications set bit 0x1.
        updateRegistration(0, noticeItem);
        this.noticeItem = noticeItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNoticeItemChange((ChatNoticeItem) object, fieldId);
        }
        return false;
    }
    private boolean onNoticeItemChange(ChatNoticeItem noticeItem, int fieldId) {
        // Only the all-properties id 0 triggers a rebind; a change to a single property returns
        // false and leaves the views as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnevik.mvp.chat.view.ChatMessageListener listener = this.listener;
        com.evnevik.mvp.chat.view.bubble.ChatNoticeItem noticeItem = this.noticeItem;
        java.lang.String noticeItemTitle = null;
        java.lang.String noticeItemText = null;
        android.graphics.drawable.Drawable noticeItemIcon = null;
        java.lang.String noticeItemTextR10 = null;
        java.lang.String noticeItemTitleR11 = null;
        int colorPrimary = 0;
        java.lang.String fontName = null;

        // Example: a null item leaves text, title and icon null, and those nulls are passed to the
        // setters while the color and font are still resolved.
        if ((dirtyFlags & 0x5L) != 0) {
                if (noticeItem != null) {
                    // read noticeItem.text
                    noticeItemText = noticeItem.getText();
                    // read noticeItem.title
                    noticeItemTitle = noticeItem.getTitle();
                    // read noticeItem.icon
                    noticeItemIcon = noticeItem.getIcon();
                }
                    noticeItemTextR10 = noticeItemText;
                    noticeItemTitleR11 = noticeItemTitle;
                    // The primary color is resolved from the subtitle view's resources on each
                    // such pass rather than cached.
                    colorPrimary = getColorFromResource(this.subtitleView, com.tungsten.app.R.color.colorPrimary);
                    fontName = "roboto_bold";
        }
        // Only the full bit attaches the listener; the callback object never changes, so later
        // passes have nothing new to attach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // titleView receives the item's text, and subtitleView its title, formatted in the
            // primary color with the named font and the icon drawn on its left.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, noticeItemTextR10);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.subtitleView, noticeItemIcon);
            com.evnevik.util.animation.TextViewBindings.setFormattedText(this.subtitleView, noticeItemTitleR11, Integer.valueOf(colorPrimary), (Float) null, fontName);
        }
    }

    public final void onIndexedClick(int callbackArg_0, android.view.View callbackArg_1) {
        com.evnevik.mvp.chat.view.ChatMessageListener listener = this.listener;
        com.evnevik.mvp.chat.view.bubble.ChatNoticeItem noticeItem = this.noticeItem;
        // noticeItem.action
        com.evnevik.mvp.chat.view.bubble.ChatNoticeItem.Action noticeItemActionInt0 = null;

        // Both the listener and the item must be set; otherwise the click is ignored. The action
        // may be null and is passed on unchanged, and the index and view arguments are not used.
        if (listener != null && noticeItem != null) {
                // read noticeItem.action
                noticeItemActionInt0 = noticeItem.getAction();

            listener.onTechnicalMessageClick(noticeItemActionInt0);
        }
    }
}
