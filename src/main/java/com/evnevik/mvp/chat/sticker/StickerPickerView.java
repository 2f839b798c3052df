package com.evnevik.mvp.chat.sticker;

import com.j.mvp.ErrorView;
import com.evnevik.mvp.chat.view.contract.StickerPickerViewModel;

import java.util.List;

public interface StickerPickerView extends ErrorView {

  /**
   * NoOpView's constructor is private, so INSTANCE is its only instance.
   */
  public final static NoOpView NO_OP = NoOpView.INSTANCE;

  void bindViewModel(StickerPickerViewModel viewModel);

  /**
   * Takes the start positions computed by the presenter, one per pack.
   */
  void showPackPositions(List<Integer> packPositions);

  void showPickerAt(int packPosition);

  void scrollToPack(int stickerPackPosition);

  /**
   * Sets the number of sticker columns from the width the picker has, in pixels.
   */
  void updateColumnCount(int width);

  final class NoOpView {
    static final NoOpView INSTANCE = new NoOpView();

    private NoOpView() {}
  }
}
