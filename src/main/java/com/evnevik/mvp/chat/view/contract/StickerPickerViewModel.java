/*
 * Data-binding state for the sticker picker. It keeps a list of packs for the pack icon list and a
 * flat list of rows in which each pack contributes a header followed by its stickers.
 * updateStickerPacks rebuilds both lists together and then reports the first pack to the pack
 * listener, which keeps the two lists in step. Selection lives in each pack's selected flag rather
 * than in this class, and selectStickerPack and selectStickerPackAt clear the current pack before
 * setting the new one. Both listeners start as logging defaults and are read at bind time.
 */
package com.evnevik.mvp.chat.view.contract;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableList;

import com.tungsten.app.R;
import com.tungsten.app.BR;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class StickerPickerViewModel extends BaseObservable {
    /**
     * Both listeners start as the shared logging defaults, and their setters reject null.
     */
    private StickerPackSelectListener packSelectListener;
    private StickerSelectListener stickerSelectListener;
    /**
     * Packs in display order. items mirrors them as header-plus-stickers rows and is rebuilt from
     * the same input in updateStickerPacks.
     */
    private final ObservableList<StickerPack> stickerPacks;
    private final me.tatarka.bindingcollectionadapter2.OnItemBind<StickerPack> stickerPackItemBinding;
    private final ObservableList<StickerListItem> items;
    private final me.tatarka.bindingcollectionadapter2.OnItemBind<StickerListItem> itemBinding;
    private int selectedIndex;

    public final void setPackSelectListener(StickerPackSelectListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
        this.packSelectListener = listener;
    }

    public final StickerPackSelectListener getPackSelectListener() {
        return this.packSelectListener;
    }

    public final void setStickerSelectListener(StickerSelectListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
        this.stickerSelectListener = listener;
    }

    public final StickerSelectListener getStickerSelectListener() {
        return this.stickerSelectListener;
    }

    public final ObservableList<StickerPack> getStickerPacks() {
        return this.stickerPacks;
    }

    public final me.tatarka.bindingcollectionadapter2.OnItemBind<StickerPack> getStickerPackItemBinding() {
        return this.stickerPackItemBinding;
    }

    public final ObservableList<StickerListItem> getItems() {
        return this.items;
    }

    public final me.tatarka.bindingcollectionadapter2.OnItemBind<StickerListItem> getItemBinding() {
        return this.itemBinding;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void updateStickerPacks(List<StickerPack> stickerPacksList) {
        Intrinsics.checkParameterIsNotNull(stickerPacksList, "stickerPacksList");
        // Both lists are cleared and refilled before the notification, so observers of
        // stickersLoaded see the new contents. For example, pack A with stickers a1 and a2 plus
        // pack B with b1 gives items [header A, a1, a2, header B, b1].
        this.stickerPacks.clear();
        this.stickerPacks.addAll((Collection)stickerPacksList);
        this.items.clear();
        Iterator packIterator = stickerPacksList.iterator();

        while(packIterator.hasNext()) {
            StickerPack stickerPack = (StickerPack)packIterator.next();
            this.items.add(new StickerListHeader(stickerPack.getId(), stickerPack.getTitle()));
            this.items.addAll((Collection)stickerPack.getStickers());
        }

        this.notifyPropertyChanged(BR.stickersLoaded);
        // With an empty input, both lists end up empty and the pack listener is not called.
        if (!stickerPacksList.isEmpty()) {
            // This only reports the first pack to the listener and does not set its selected flag.
            this.packSelectListener.onStickerPackSelected((StickerPack)stickerPacksList.get(0));
        }

    }

    public final void selectStickerPack(StickerPack stickerPack) {
        Intrinsics.checkParameterIsNotNull(stickerPack, "stickerPack");
        // At least one pack is needed. With none selected, this clears the first pack's flag, and
        // with an empty list getSelectedStickerPack throws. Because the old pack is cleared first,
        // passing the already selected pack leaves it selected.
        this.getSelectedStickerPack().setSelected(false);
        stickerPack.setSelected(true);
    }

    // Falls back to the first pack when none is selected.
    public final StickerPack getSelectedStickerPack() {
        // Scans in list order and returns the first pack whose flag is set.
        Iterator packIterator = this.stickerPacks.iterator();

        StickerPack stickerPack;
        do {
            if (!packIterator.hasNext()) {
                // An empty pack list makes this get throw IndexOutOfBoundsException.
                Object firstPack = this.stickerPacks.get(0);
                Intrinsics.checkExpressionValueIsNotNull(firstPack, "stickerPacks[0]");
                return (StickerPack)firstPack;
            }

            stickerPack = (StickerPack)packIterator.next();
        } while(!stickerPack.isSelected());

        Intrinsics.checkExpressionValueIsNotNull(stickerPack, "it");
        return stickerPack;
    }

    public final void selectStickerPackAt(int index) {
        // Nothing is done when the index already matches. Because findSelectedIndex returns 0 when
        // nothing is selected, a call with 0 then leaves every pack unselected.
        if (this.findSelectedIndex() != index) {
            this.getSelectedStickerPack().setSelected(false);
            // An index outside the pack list throws only after the old selection has been cleared.
            this.stickerPacks.get(index).setSelected(true);
        }

    }

    // Position of the pack's header in the item list, or 0 when not found.
    public final int indexOfStickerPack(String stickerPackId) {
        Intrinsics.checkParameterIsNotNull(stickerPackId, "stickerPackId");
        int index = 0;
        Iterator itemIterator = ((Iterable)this.items).iterator();

        while(itemIterator.hasNext()) {
            Object item = itemIterator.next();
            // The guard throws if the counter wraps negative, which only a list longer than
            // Integer.MAX_VALUE rows could cause.
            int stickerIndex = index++;
            if (stickerIndex < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            StickerListItem listItem = (StickerListItem)item;
            // Only header rows can match, so stickers are skipped. For [header A, a1, a2, header
            // B], asking for B returns 3.
            if (listItem instanceof StickerListHeader && Intrinsics.areEqual((Object) ((StickerListHeader)listItem).getId(), (Object) stickerPackId)) {
                return stickerIndex;
            }
        }

        // A missing id gives 0, which is also the index of the first pack's header.
        return 0;
    }

    public final boolean hasStickerPacks() {
        return !this.stickerPacks.isEmpty();
    }

    /**
     * Returns the index of the first pack whose flag is set, falling back to 0 as
     * getSelectedStickerPack does, so the two agree on which pack counts as selected.
     */
    private final int findSelectedIndex() {
        int index = 0;
        Iterator packIterator = ((Iterable)this.stickerPacks).iterator();

        while(packIterator.hasNext()) {
            Object pack = packIterator.next();
            int packIndex = index++;
            if (packIndex < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            if (((StickerPack)pack).isSelected()) {
                return packIndex;
            }
        }

        return 0;
    }

    public StickerPickerViewModel() {
        this.packSelectListener = StickerPackSelectListeners.getDefaultListener();
        this.stickerSelectListener = StickerSelectListeners.getDefaultListener();
        this.stickerPacks = (ObservableList)(new androidx.databinding.ObservableArrayList<>());
        // Each pack icon row binds the pack as model with item_sticker_pack_icon. The listener is
        // read when a row binds, so a listener set later applies only to rows bound after that.
        this.stickerPackItemBinding = (me.tatarka.bindingcollectionadapter2.OnItemBind)(new me.tatarka.bindingcollectionadapter2.OnItemBind() {
            @Override
            public void onItemBind(ItemBinding itemBinding, int position, Object item) {
                this.bind(itemBinding, position, (StickerPack)item);
            }

            public final void bind(ItemBinding<Object> itemBinding, int position, StickerPack stickerPack) {
                Intrinsics.checkParameterIsNotNull(itemBinding, "itemBinding");
                itemBinding.set(BR.model, R.layout.item_sticker_pack_icon).bindExtra(BR.listener, StickerPickerViewModel.this.getPackSelectListener());
            }
        });
        this.items = (ObservableList)(new androidx.databinding.ObservableArrayList<>());
        this.itemBinding = (me.tatarka.bindingcollectionadapter2.OnItemBind)(new me.tatarka.bindingcollectionadapter2.OnItemBind() {
            @Override
            public void onItemBind(ItemBinding itemBinding, int position, Object item) {
                this.bind(itemBinding, position, (StickerListItem)item);
            }

            public final void bind(ItemBinding<Object> itemBinding, int position, StickerListItem item) {
                Intrinsics.checkParameterIsNotNull(itemBinding, "itemBinding");
                // Stickers bind to item_sticker_icon with the sticker listener, and headers use
                // item_sticker_section_title with no listener. Any other row type leaves the
                // binding unset.
                if (item instanceof Sticker) {
                    itemBinding.set(BR.model, R.layout.item_sticker_icon).bindExtra(BR.listener, StickerPickerViewModel.this.getStickerSelectListener());
                } else if (item instanceof StickerListHeader) {
                    itemBinding.set(BR.model, R.layout.item_sticker_section_title);
                }

            }
        });
        this.selectedIndex = 5;
    }
}
