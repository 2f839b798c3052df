/*
 * Binds a contact view model to a row with a name and a subtitle. setItem stores the model, marks
 * bit 0x1 dirty and requests a rebind. executeBindings then takes and clears the dirty bits under
 * the lock. When bit 0x1 or the full-refresh bit 0x2 is set, it reads the name and the subtitle
 * resource id from the model and writes them to the views.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.mvp.contacts.item.SubtitledContactViewModel;

public class ContactSubtitleBinding extends AbstractTextBinding {
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts with every bit set, so bindings count as pending until executeBindings first clears
     * them.
     */
    private long dirtyFlags = -1L;

    // views
    private final LinearLayout container;


    private final TextView subtitle;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x2 alone refreshes every view: executeBindings
            // tests the mask 0x3.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    public ContactSubtitleBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ContactSubtitleBinding(final DataBindingComponent bindingComponent, final View root,
                                   final Object[] bindings) {
        // mapBindings found three views: index 0 is the root layout, 1 the name view and 2 the
        // subtitle. Each tag is cleared once its view is taken.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        nameView.setTag(null);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        subtitle = (TextView) bindings[2];
        subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int index, final Object value) {
        boolean variableSet = false;
        // Only variable id 134 is accepted; any other id returns false, so the caller knows the
        // variable was not set.
        if (134 == index) {
            setItem((SubtitledContactViewModel) value);
            variableSet = true;
        }

        return variableSet;
    }

    public void setItem(final SubtitledContactViewModel value) {
        item = value;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nameValue = null;
        int SubtitleValue = 0;
        Integer subtitleBoxed = null;

        final SubtitledContactViewModel Item = this.item;

        if ((0x3L & dirtyFlags) != 0) {
            if (Item != null)
            {
                subtitleBoxed = Item.getSubtitle();
                nameValue = Item.getName();
            }
            // a missing subtitle resource becomes 0
            SubtitleValue = ViewDataBinding.safeUnbox(subtitleBoxed);
        }

        if ((0x3L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(nameView, nameValue);
            // A resource id of 0 is not valid for setText(int), so the subtitle is cleared
            // instead; for example, a null model leaves both views empty.
            if (SubtitleValue != 0) {
                subtitle.setText(SubtitleValue);
            } else {
                subtitle.setText((CharSequence) null);
            }
        }

    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
