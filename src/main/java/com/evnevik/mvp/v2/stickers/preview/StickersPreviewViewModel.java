/*
 * Drives the sticker pack preview sheet through LiveData values and an observable sticker list.
 * loadStickerPack remembers the pack id, shows loading, and on success stores the pack and fills
 * title, count and stickers. saveStickerPack needs that stored pack, and removeStickerPackFiles
 * needs the id. Failed loads and saves are logged and reported as PackEvent.ERROR on events; a
 * successful save is reported as STICKER_PACK_SAVED.
 */
package com.evnevik.mvp.v2.stickers.preview;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tungsten.app.R;
import com.evnevik.domain.sticker.StickerPack;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.interactors.AddStickerPackUseCase;
import com.evnevik.domain.stickers.interactors.InstallStickerPackUseCase;
import com.evnevik.domain.stickers.interactors.RemoveStickerPackFilesUseCase;
import com.evnevik.mvp.chat.view.contract.Sticker;
import com.evnevik.mvp.chat.view.contract.StickerMapperKt;
import com.evnevik.mvp.v2.DefaultValueLiveData;
import com.evnevik.mvp.v2.SingleEventLiveData;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Preview of a sticker pack before it is added: loadStickerPack downloads and extracts the pack,
 * saveStickerPack adds it to the installed packs, removeStickerPackFiles drops the files of a pack
 * that was not added.
 */
public final class StickersPreviewViewModel extends ViewModel {

    /**
     * Column count of the stickers grid, read through getSpanCount.
     */
    private static final int SPAN_COUNT = 5;

    private final InstallStickerPackUseCase installStickerPackUseCase;
    private final AddStickerPackUseCase addStickerPackUseCase;
    private final RemoveStickerPackFilesUseCase removeStickerPackFilesUseCase;
    private final StickerPathProvider stickerPathProvider;

    /**
     * Starts false so observers have a value before any load; loadStickerPack sets it true and it
     * returns to false on success or error.
     */
    private final DefaultValueLiveData<Boolean> loading = new DefaultValueLiveData<>(false);
    // True while the pack is being saved.
    private final MutableLiveData<Boolean> selected = new MutableLiveData<>();
    private final DefaultValueLiveData<String> title = new DefaultValueLiveData<>("");
    private final DefaultValueLiveData<Integer> count = new DefaultValueLiveData<>(0);
    private final ObservableList<Sticker> stickers = new ObservableArrayList<>();
    /**
     * Binds each Sticker into item_sticker_preview under the binding variable id given as the
     * first argument.
     */
    private final ItemBinding<Sticker> stickersConfiguration = ItemBinding.of(124, R.layout.item_sticker_preview);
    /**
     * Carries the outcome of a load or save as PackEvent values.
     */
    private final SingleEventLiveData<PackEvent> events = new SingleEventLiveData<>();

    /**
     * Set by loadStickerPack before the download starts, so removal and error logs can use it even
     * when loading fails; null if no load was requested.
     */
    private String stickerPackId;
    /**
     * Set only after a load succeeds; until then saveStickerPack returns without doing anything.
     */
    private StickerPack stickerPack;

    public StickersPreviewViewModel(InstallStickerPackUseCase installStickerPackUseCase,
                                    AddStickerPackUseCase addStickerPackUseCase,
                                    RemoveStickerPackFilesUseCase removeStickerPackFilesUseCase,
                                    StickerPathProvider stickerPathProvider) {
        // Rejects a null dependency at construction with an exception naming the parameter.
        Intrinsics.checkParameterIsNotNull(installStickerPackUseCase, "installStickerPackUseCase");
        Intrinsics.checkParameterIsNotNull(addStickerPackUseCase, "addStickerPackUseCase");
        Intrinsics.checkParameterIsNotNull(removeStickerPackFilesUseCase, "removeStickerPackFilesUseCase");
        Intrinsics.checkParameterIsNotNull(stickerPathProvider, "stickerPathProvider");
        this.installStickerPackUseCase = installStickerPackUseCase;
        this.addStickerPackUseCase = addStickerPackUseCase;
        this.removeStickerPackFilesUseCase = removeStickerPackFilesUseCase;
        this.stickerPathProvider = stickerPathProvider;
    }

    public final DefaultValueLiveData<Boolean> isLoading() {
        return loading;
    }

    public final MutableLiveData<Boolean> isSelected() {
        return selected;
    }

    public final DefaultValueLiveData<String> getTitle() {
        return title;
    }

    public final DefaultValueLiveData<Integer> getCount() {
        return count;
    }

    public final ObservableList<Sticker> getStickers() {
        return stickers;
    }

    public final ItemBinding<Sticker> getStickersConfiguration() {
        return stickersConfiguration;
    }

    public final int getSpanCount() {
        return SPAN_COUNT;
    }

    public final SingleEventLiveData<PackEvent> getEvents() {
        return events;
    }

    /**
     * A later call replaces the remembered id, so error logs and file removal then refer to the
     * newest pack.
     */
    public final void loadStickerPack(String stickerPackId) {
        Intrinsics.checkParameterIsNotNull(stickerPackId, "stickerPackId");
        this.stickerPackId = stickerPackId;
        loading.setValue(true);
        installStickerPackUseCase.execute(stickerPackId, new CallbackSubscriber<StickerPack>() {
            @Override
            public void onNext(StickerPack pack) {
                showStickerPack(pack);
            }

            @Override
            public void handleError(Throwable error) {
                // Loading is cleared so the spinner stops; title, count and stickers keep whatever
                // they held before.
                timber.log.Timber.e(error, "Could not load sticker pack %s", stickerPackId);
                loading.setValue(false);
                events.setValue(PackEvent.ERROR);
            }
        });
    }

    /**
     * Adds the loaded pack to the installed packs; does nothing before the pack has loaded.
     */
    public final void saveStickerPack() {
        if (stickerPack == null) {
            return;
        }
        // Both outcomes below set this back to false before posting their event, so an observer
        // handling the event sees no save running.
        selected.setValue(true);
        addStickerPackUseCase.execute(stickerPack, new CallbackSubscriber<Unit>() {
            @Override
            public void handleComplete() {
                selected.setValue(false);
                events.setValue(PackEvent.STICKER_PACK_SAVED);
            }

            @Override
            public void handleError(Throwable error) {
                timber.log.Timber.e(error, "Could not save sticker pack %s", stickerPackId);
                selected.setValue(false);
                events.setValue(PackEvent.ERROR);
            }
        });
    }

    /**
     * Deletes the downloaded files of the pack unless it is installed.
     */
    public final void removeStickerPackFiles() {
        // A running load is disposed even when no id was set; without an id there are no files to
        // name, so nothing is removed.
        installStickerPackUseCase.dispose();
        if (stickerPackId == null) {
            return;
        }
        // Only errors are handled, and only by logging; completion changes no state.
        removeStickerPackFilesUseCase.execute(stickerPackId, new CallbackSubscriber<Unit>() {
            @Override
            public void handleError(Throwable error) {
                timber.log.Timber.e(error, "Could not remove sticker pack files %s", stickerPackId);
            }
        });
    }

    /**
     * Runs on a successful load: it stores the pack for saving and copies its name and size. For
     * example, a pack of 12 stickers gives count 12 and twelve mapped list items. Loading is
     * cleared last, after the list is filled.
     */
    private void showStickerPack(StickerPack pack) {
        stickerPack = pack;
        title.setValue(pack.getName());
        count.setValue(pack.getStickers().size());
        // Clearing first keeps a repeated load from appending to the previous pack's stickers.
        stickers.clear();
        for (com.evnevik.domain.sticker.Sticker sticker : pack.getStickers()) {
            stickers.add(StickerMapperKt.toSticker(sticker, stickerPathProvider));
        }
        loading.setValue(false);
    }

    @Override
    protected void onCleared() {
        // Disposes the load and save work of this model when its owner clears it.
        installStickerPackUseCase.dispose();
        addStickerPackUseCase.dispose();
        super.onCleared();
    }

    /**
     * Values posted on events; ERROR covers both a failed load and a failed save.
     */
    public enum PackEvent {
        STICKER_PACK_SAVED,
        ERROR
    }
}
