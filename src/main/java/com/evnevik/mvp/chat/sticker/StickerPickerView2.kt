/*
 * Shows the sticker grid grouped by pack and keeps the selected pack in step with scrolling. On
 * each scroll, the first visible grid position is mapped through the thresholds from
 * showPackPositions to a pack index, which goes to viewModel.selectStickerPackAt. scrollToPack and
 * showPickerAt move the grid the other way. bindViewModel has to be called before any scroll, span
 * lookup or updateColumnCount, since all of them read the lateinit viewModel.
 */
package com.evnevik.mvp.chat.sticker

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tungsten.app.R
import com.evnevik.binding.StickerPickerBinding
import com.evnevik.mvp.chat.view.contract.StickerPickerViewModel
import com.evnevik.mvp.core.ErrorDialogHandler
import com.evnevik.mvp.core.MainView
import com.evnevik.util.DeviceUtils

internal class StickerPickerView2(
        private val activityDelegate: MainView
) : com.j.mvp.BaseView(ErrorDialogHandler(activityDelegate)), StickerPickerView {

    private val binding: StickerPickerBinding = StickerPickerBinding.inflate(LayoutInflater.from(activityDelegate.context))
    private lateinit var viewModel: StickerPickerViewModel
    /**
     * Stays empty until showPackPositions is called; with no thresholds, findThresholdIndex
     * returns 0.
     */
    private var thresholds: List<Int> = emptyList()

    init {
        // Assumes the inflated categoryList uses a GridLayoutManager; the cast throws otherwise.
        binding.categoryList.layoutManager.run {
            (this as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Section title rows take as many spans as viewModel.selectedIndex holds, a
                    // value set by updateColumnCount; every other item takes one span.
                    return if (binding.categoryList.adapter?.getItemViewType(position) == R.layout.item_sticker_section_title)
                        viewModel.selectedIndex else 1
                }
            }
        }
        binding.categoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The topmost visible item decides which pack counts as selected.
                val position = (binding.categoryList.layoutManager as GridLayoutManager)
                        .findFirstVisibleItemPosition()
                val selectedIndex = findThresholdIndex(position)
                viewModel.selectStickerPackAt(selectedIndex)
            }
        })
    }

    override fun getContentView(): View = binding.root

    override fun start() {
        binding.executePendingBindings()
    }

    override fun bindViewModel(stickerPickerViewModel: StickerPickerViewModel) {
        viewModel = stickerPickerViewModel
        binding.viewModel = stickerPickerViewModel
    }

    override fun scrollToPack(position: Int) {
        (binding.categoryList.layoutManager as GridLayoutManager)
                .scrollToPositionWithOffset(position, 0)
    }

    override fun showPickerAt(packPosition: Int) {
        scrollToPack(packPosition)
    }

    override fun showPackPositions(thresholdsForStickerScrolling: List<Int>) {
        thresholds = thresholdsForStickerScrolling
    }

    override fun updateColumnCount(width: Int) {
        // On a Chromebook the count follows the available width; elsewhere it is fixed at 5.
        viewModel.selectedIndex = if (DeviceUtils.isChromebook()) computeColumnCount(width) else 5
    }

    private fun computeColumnCount(width: Int): Int {
        val stickerIconSize = activityDelegate.context.resources.getDimensionPixelSize(R.dimen.chat_stickers__sticker_icon_size)
        val stickerIconPadding = activityDelegate.context.resources.getDimensionPixelSize(R.dimen.chat_stickers__padding_for_chromebook)
        // Integer division rounds down. For example, a width of 1000 with an 80 px icon and 20 px
        // padding gives 10 columns.
        return width / (stickerIconSize + stickerIconPadding)
    }

    // Index of the last threshold that is not greater than the given position
    private fun findThresholdIndex(position: Int): Int {
        var selectedIndex = 0
        // Assumes ascending thresholds: the return exits findThresholdIndex at the first threshold
        // above the position. For example, with thresholds [0, 12, 30] and position 15, index 1 is
        // kept and returned when 30 is reached.
        thresholds.forEachIndexed { index, threshold ->
            if (threshold <= position) {
                selectedIndex = index
            } else {
                return selectedIndex
            }
        }
        return selectedIndex
    }
}
