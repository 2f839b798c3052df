/*
 * Drives a sticker picker for one conversation. openPicker builds a fresh view model, binds it to
 * the view with this presenter as both pack and sticker listener, and starts loading packs. Loaded
 * domain packs are mapped into the view model, and their start positions in a flat list go to the
 * view. Choosing a pack selects it and scrolls there; choosing a sticker sends it to the stored
 * conversation and hands the resulting message to the stored callbacks. Nothing is kept in saved
 * state.
 */
package com.evnevik.mvp.chat.sticker;

import io.reactivex.Observer;

import com.j.mvp.BasePresenter;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.usecase.SendStickerUseCase;
import com.evnevik.domain.messaging.usecase.SendStickerUseCaseParam;
import com.evnevik.domain.stickers.interactors.GetStickerPacksUseCase;
import com.evnevik.mvp.chat.view.contract.Sticker;
import com.evnevik.mvp.chat.view.contract.StickerPack;
import com.evnevik.mvp.chat.view.contract.StickerPackMapper;
import com.evnevik.mvp.chat.view.contract.StickerPackSelectListener;
import com.evnevik.mvp.chat.view.contract.StickerPickerViewModel;
import com.evnevik.mvp.chat.view.contract.StickerSelectListener;
import com.evnevik.util.schedulers.CallbackSubscriber;

import timber.log.Timber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class StickerPickerPresenter extends BasePresenter<StickerPickerView>
    implements StickerPackSelectListener, StickerSelectListener {

  private final StickerPickerView view;
  private final GetStickerPacksUseCase fetchPacksUseCase;
  private final SendStickerUseCase sendStickerUseCase;

  private final StickerPackMapper stickerViewModelFactory;

  /**
   * Null until restoreState runs, which isInitialized reports; the listener methods and the pack
   * subscriber use it without a check.
   */
  private StickerPickerViewModel viewModel;
  private StickerCallbacks callbacks;

  /**
   * Set by openPicker and read when a sticker is chosen; it stays null until openPicker runs.
   */
  private String conversationId;


  public StickerPickerPresenter(StickerPickerView view,
                         GetStickerPacksUseCase fetchLocalStickerPacksUseCase,
                         StickerPackMapper stickerViewModelFactory,
                         SendStickerUseCase sendStickerUseCase) {
    super(view);

    this.view = view;
    this.fetchPacksUseCase = fetchLocalStickerPacksUseCase;
    this.stickerViewModelFactory = stickerViewModelFactory;
    this.sendStickerUseCase = sendStickerUseCase;
  }

  public boolean isInitialized() {
    return viewModel != null;
  }

  @Override
  public void restoreState(Map<String, Serializable> savedState) {
    // The saved map is never read, which is why openPicker can pass null; each call replaces any
    // earlier view model and starts a new load.
    viewModel = new StickerPickerViewModel();
    view.bindViewModel(viewModel);
    viewModel.setPackSelectListener(this);
    viewModel.setStickerSelectListener(this);

    fetchPacksUseCase.execute(new StickerPacksSubscriber());
  }

  /**
   * Reuses the current view model, so restoreState or openPicker must have run first.
   */
  public void reloadStickerPacks() {
    fetchPacksUseCase.execute(new StickerPacksSubscriber());
  }

  @Override
  public void onStickerPackSelected(StickerPack stickerPack) {
    Timber.d("Selected pack: %s", stickerPack.getId());
    viewModel.selectStickerPack(stickerPack);
    // The index is looked up by id after selecting, so the scroll target follows the view model's
    // current pack order.
    int stickerPackPosition = viewModel.indexOfStickerPack(stickerPack.getId());
    view.scrollToPack(stickerPackPosition);
  }

  @Override
  public void onStickerSelected(Sticker sticker) {
    Timber.d("Selected sticker: %s", sticker);
    // Copies the view-layer sticker field by field into the domain sticker and sends it to
    // whatever conversation openPicker last stored.
    sendStickerUseCase.execute(new SendStickerUseCaseParam(conversationId,
        new com.evnevik.domain.sticker.Sticker(sticker.getId(), sticker.getPackId(),
            sticker.getIconPath(), sticker.getEmoji())), new StickerSendSubscriber());
  }

  public void openPicker(String conversationId,
                  StickerCallbacks stickerPickerCallbacks,
                  int scrollToPackPosition) {
    // State is rebuilt first; the conversation and callbacks stored next are what the send path
    // reads later.
    this.restoreState(null);
    this.conversationId = conversationId;
    this.callbacks = stickerPickerCallbacks;
    view.showPickerAt(scrollToPackPosition);
  }

  @Override
  public Map<String, Serializable> saveState() {
    // Nothing persists, so any restore starts from a fresh fetch.
    return Collections.emptyMap();
  }

  public void restoreSelectedPack() {
    // Replays selection of the view model's current pack, which scrolls the view back to it.
    onStickerPackSelected(viewModel.getSelectedStickerPack());
  }

  @Override
  public void start() {
    super.start();
    fetchPacksUseCase.dispose();
    sendStickerUseCase.dispose();
  }

  /**
   * Returns the start index of each pack in a flat list. Example: packs with 3, 5 and 2 stickers
   * give 0, then 0+1+3=4, then 4+1+5=10.
   */
  private List<Integer> computePackPositions(List<com.evnevik.domain.sticker.StickerPack> stickerPacks) {
    List<Integer> packPositions = new ArrayList<>();
    int position = 0;
    for (com.evnevik.domain.sticker.StickerPack stickerPack : stickerPacks) {
      packPositions.add(position);
      // each pack takes one position more than its number of stickers
      position += (1 + stickerPack.getStickers().size());
    }

    return packPositions;
  }

  private final class StickerPacksSubscriber extends CallbackSubscriber {

    @Override
    public void onNext(Object o) {
        // The fetch must emit a list of domain packs; any other value makes this cast throw
        // ClassCastException.
        onStickerPacksLoaded((List<com.evnevik.domain.sticker.StickerPack>)o);

    }

    public void onStickerPacksLoaded(List<com.evnevik.domain.sticker.StickerPack> stickerPacks) {
      super.onNext(stickerPacks);
      Timber.d("Sticker packs loaded");
      // Positions are computed from the same domain list, in the order received.
      List<StickerPack> viewModelPacks = stickerViewModelFactory.map(stickerPacks);
      viewModel.updateStickerPacks(viewModelPacks);
      view.showPackPositions(computePackPositions(stickerPacks));
    }

    @Override
    public void handleError(Throwable e) {
      // A failed load is only logged; the view model keeps the packs it already had.
      Timber.e(e, "Could not load sticker packs");
    }
  }

  private final class StickerSendSubscriber extends CallbackSubscriber {

    @Override
    public void onNext(Object o) {

        onStickerSent((PlainChatMessage)o);

    }

    public void onStickerSent(PlainChatMessage message) {
      super.onNext(message);
      Timber.d("Sticker sent! " + message);
      // Uses the callbacks stored by openPicker, so openPicker must have run before a sticker is
      // chosen.
      callbacks.onStickerSent(message);
    }

    @Override
    public void handleError(Throwable e) {
      // A failed send is only logged; the callbacks are not told.
      Timber.e(e, "Could not send sticker");
    }
  }
}
