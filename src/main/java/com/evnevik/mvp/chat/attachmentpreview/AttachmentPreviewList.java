/*
 * Holds the ordered attachment previews in an observable list that data binding watches, and
 * supplies an OnItemBind that picks a layout and listener for each item's type. Items are added
 * once in the constructor, and the binding object is built lazily on the first getItemBinding. The
 * click listener comes later through setPresenter. It is transient, so it is not serialized, and
 * while it is absent the no-op listener is bound. Equality and hash both follow the list's items
 * in order.
 */
package com.evnevik.mvp.chat.attachmentpreview;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.j.core.exception.UnhandledCaseException;
import com.j.core.util.LazyValue;
import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.avatar.NoOpMessageClickListener;

import java.io.Serializable;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class AttachmentPreviewList implements Serializable {

    /**
     * LazyValue creates the list on first get; the constructor's addAll forces that straight away.
     */
    private final LazyValue<ObservableList<AttachmentPreviewItemViewModel>> items = new LazyValue<>(ObservableArrayList::new);
    private final LazyValue<OnItemBind<AttachmentPreviewItemViewModel>> itemBinding;
    /**
     * Null after construction or deserialization until setPresenter is called; getPresenter covers
     * that case.
     */
    private transient MessageClickListener presenter;

    public AttachmentPreviewList(List<AttachmentPreviewItemViewModel> cells) {
        // Copies the element references, so later changes to the passed list do not reach this
        // one.
        items.get().addAll(cells);
        this.itemBinding = new LazyValue<>(this::createItemBinding);
    }

    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AttachmentPreviewList that = (AttachmentPreviewList) o;
        ObservableList<AttachmentPreviewItemViewModel> thatItems = that.items.get();
        ObservableList<AttachmentPreviewItemViewModel> thisItems = this.items.get();
        // Comparing sizes first keeps the loop's get(i) on the other list in range.
        if (thisItems.size() != thatItems.size()) {
            return false;
        }
        for (int i = 0; i < thisItems.size(); i++) {
            AttachmentPreviewItemViewModel thisItem = thisItems.get(i);
            AttachmentPreviewItemViewModel thatItem = thatItems.get(i);
            // Each item's own equals includes its transfer state, so two lists for the same
            // messages differ if, say, one item's percentage differs.
            if (!thisItem.equals(thatItem)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // List.hashCode combines element hashes in order, which matches the ordered comparison in
        // equals.
        return items.get().hashCode();
    }

    public ObservableList<AttachmentPreviewItemViewModel> getItems() {
        return items.get();
    }

    public OnItemBind<AttachmentPreviewItemViewModel> getItemBinding() {
        return itemBinding.get();
    }

    /**
     * bindItem reads the listener at each bind, so only items bound after this call receive the
     * new one.
     */
    public void setPresenter(MessageClickListener presenter) {
        this.presenter = presenter;
    }

    private MessageClickListener getPresenter() {
        return presenter == null ? NoOpMessageClickListener.INSTANCE : presenter;
    }

    private OnItemBind<AttachmentPreviewItemViewModel> createItemBinding() {
        // Picks the layout for each attachment type

        return this::bindItem;
    }

    /**
     * Checked in this order. File items get the listener under chatItemClickListener, while image
     * and video items get it under listener. Any other item type throws UnhandledCaseException.
     */
    private void bindItem(ItemBinding binding, int i, AttachmentPreviewItemViewModel item) {
        MessageClickListener presenter = getPresenter();
        if (item instanceof FileAttachmentPreviewViewModel) {
            binding.set(BR.attachment, R.layout.item_chat_list_file_attachment_preview).bindExtra(BR.chatItemClickListener, presenter);
        } else if (item instanceof ImageAttachmentPreviewViewModel) {
            binding.set(BR.attachment, R.layout.item_chat_list_image_attachment_preview).bindExtra(BR.listener, presenter);
        } else if (item instanceof VideoAttachmentPreviewViewModel) {
            binding.set(BR.attachment, R.layout.item_chat_list_video_attachment_preview).bindExtra(BR.listener, presenter);
        } else {
            throw new UnhandledCaseException("Not handled AttachmentPreviewItemViewModel type");
        }
    }
}
