/*
 * Previews a sticker pack in a bottom sheet and finishes the host activity when the preview ends.
 * bindViews gets the view model, sets loading, binds this fragment as presenter and observes pack
 * events. onViewCreated then loads the pack named by the EXTRA_STICKER_PACK_ID argument. A saved
 * pack finishes the activity and an error shows a modal dialog. Closing the sheet or swiping it
 * away removes the pack files before finishing.
 */
package com.evnevik.mvp.v2.stickers.preview

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tungsten.app.R
import com.evnevik.binding.StickerPreviewBinding
import com.evnevik.mvp.v2.ProfileScopedHostActivity
import com.evnevik.mvp.v2.base.BaseFragment
import com.evnevik.util.android.StatusBarHelper

class StickersPreviewFragment : BaseFragment<StickerPreviewBinding>(), PreviewView {

    private lateinit var viewModel: StickersPreviewViewModel
    private var errorDialog: Dialog? = null

    override fun injectMembers() {
        (requireActivity() as ProfileScopedHostActivity).activityComponent.inject(this)
    }

    override fun bindViews(binding: StickerPreviewBinding) {
        viewModel = ViewModelProvider(this, viewModelFactory).get(StickersPreviewViewModel::class.java)
        // Loading is set before loadStickerPack starts in onViewCreated, so bindings that read
        // isLoading see true from the start.
        viewModel.isLoading.value = true
        binding.presenter = this
        binding.viewModel = viewModel
        viewModel.events.observe(this, Observer { handleEvent(it) })
        setupBottomSheet()
        StatusBarHelper.instance.applyStatusBarColor(requireActivity(), true)
    }

    private fun handleEvent(event: StickersPreviewViewModel.PackEvent?) {
        when (event) {
            StickersPreviewViewModel.PackEvent.STICKER_PACK_SAVED -> finishActivity()
            StickersPreviewViewModel.PackEvent.ERROR -> showInstallErrorDialog()
            null -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The error dialog is dismissed together with the view, so it never outlives the screen it
        // was shown over.
        hideErrorDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewModel is assigned only in bindViews, so the load below depends on that having run
        // before this point.
        super.onViewCreated(view, savedInstanceState)
        val stickerPackId = arguments?.getString("EXTRA_STICKER_PACK_ID")
        if (stickerPackId != null) {
            viewModel.loadStickerPack(stickerPackId)
        } else {
            // Without a pack id there is nothing to preview, so the activity closes at once.
            requireActivity().finish()
        }
    }

    override fun onCloseRequested() {
        // The sheet's hidden state also leads here, so swiping the sheet away removes the pack
        // files just as a close request does.
        viewModel.removeStickerPackFiles()
        finishActivity()
    }

    override fun onRetryRequested() = viewModel.saveStickerPack()

    private fun showInstallErrorDialog() {
        // Any earlier dialog is dismissed first, so repeated ERROR events never stack dialogs.
        hideErrorDialog()
        errorDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_error_title)
                .setCancelable(false)
                .setMessage(R.string.stickers__install_error_message)
                .setPositiveButton(R.string.generic__ok) { _, _ ->
                    hideErrorDialog()
                    // Unlike onCloseRequested, the OK button finishes without removing the pack
                    // files.
                    finishActivity()
                }
                .show()
    }

    private fun hideErrorDialog() {
        errorDialog?.dismiss()
        errorDialog = null
    }

    private fun finishActivity() = requireActivity().finish()

    private fun setupBottomSheet() {
        val previewContainer = binding.previewContainer
        val behavior = BottomSheetBehavior.from(previewContainer)
        // Because the sheet is hideable, the user can drag it off screen, and STATE_HIDDEN is
        // handled below as a close request.
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onCloseRequested()
                }
            }

        })
    }

    override val layoutId: Int
        get() = R.layout.view_stickers_preview
}
