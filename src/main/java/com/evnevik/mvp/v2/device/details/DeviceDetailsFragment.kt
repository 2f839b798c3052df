/*
 * Shows one device's details and lets the user copy its fingerprint or remove the device. The
 * fragment injects itself through the host activity and binds the layout to a fragment-scoped view
 * model. It reacts to the view model's events with navigation, clipboard copies or error dialogs.
 * The device loads on every start, and open dialogs close on every stop.
 */
package com.evnevik.mvp.v2.device.details

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evnevik.binding.DeviceDetailsBinding
import com.evnevik.mvp.navigation.Navigator
import com.evnevik.mvp.v2.ProfileScopedHostActivity
import com.evnevik.mvp.v2.base.BaseFragment
import com.tungsten.app.R
import javax.inject.Inject

class DeviceDetailsFragment : BaseFragment<DeviceDetailsBinding>(), DeviceDetailsView {

    @JvmField
    @Inject
    var navigator: Navigator? = null

    private lateinit var viewModel: DeviceDetailsViewModel
    /**
     * The dialog fields hold the currently shown dialogs, or null when none is shown. This lets
     * the fragment replace or dismiss a dialog later.
     */
    private var errorDialog: Dialog? = null
    private var confirmDialog: Dialog? = null

    private val args by navArgs<DeviceDetailsFragmentArgs>()

    override val layoutId: Int get() {
        return R.layout.view_my_device_details
    }

    /**
     * The cast throws if the fragment is hosted by any other activity type.
     */
    override fun initViews() {
        (activity as ProfileScopedHostActivity).getActivityComponent().inject(this)
    }

    override fun bindViews(binding: DeviceDetailsBinding) {
        // The fragment is the store owner, so the view model lives as long as this fragment
        // instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DeviceDetailsViewModel::class.java)
        viewModel.empty.value = true

        // The fragment itself is the lifecycle owner here, so events are delivered only while it
        // is started.
        viewModel.events.observe(this, Observer {
            when (it) {
                DeviceDetailsViewModel.DeviceDetailsEvent.FINGERPRINT_CLICKED -> copyFingerprint()
                DeviceDetailsViewModel.DeviceDetailsEvent.DEVICE_REMOVED ->
                    findNavController().navigateUp()
                DeviceDetailsViewModel.DeviceDetailsEvent.ERROR_WHEN_LOADING -> {
                    // Any previous error dialog is closed first, so `errorDialog` never loses
                    // track of a visible dialog.
                    dismissErrorDialog()
                    errorDialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.dialog_error_title)
                        .setMessage(R.string.my_device_details__error_missing_device)
                        .setPositiveButton(
                            R.string.generic__ok
                        ) { _, _ ->
                            dismissErrorDialog()
                            // A device that can't be loaded leaves nothing to show, so
                            // acknowledging the error leaves the screen.
                            findNavController().navigateUp()
                        }
                        .show()
                }
                // A failed removal only informs the user and keeps the details screen open.
                DeviceDetailsViewModel.DeviceDetailsEvent.ERROR_WHEN_REMOVING_DEVICE -> {
                    dismissErrorDialog()
                    errorDialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.dialog_error_title)
                        .setMessage(R.string.my_device_details__error_cannot_remove_device)
                        .setPositiveButton(
                            R.string.generic__ok
                        ) { _, _ ->
                            dismissErrorDialog()
                        }
                        .show()
                }
                else -> {
                }
            }
        })

        binding.setDeviceDetailsViewModel(viewModel)
        // The fragment is passed as the header's handler because it implements the
        // `DeviceDetailsView` actions.
        binding.setHeaderViewModel(this)
    }

    override fun copyFingerprint() {
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val fingerprint = getString(R.string.my_device_details__fingerprint)
        // The clip is labelled with the localized fingerprint title. Its content is the view
        // model's raw `description` value, not the formatted, bolded text.
        val clip = ClipData.newPlainText(fingerprint, viewModel.description.value)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            context,
            R.string.my_device_details__fingerprint_copied_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun confirmRemoval() {
        confirmDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.my_devices__details__delete_confirmation__title)
            .setPositiveButton(R.string.dialog_button_yes) { _, _ ->
                dismissConfirmDialog()
                // The confirm dialog is dismissed before removal starts, so later error dialogs
                // don't stack on top of it.
                viewModel.removeDevice()
            }
            .setNegativeButton(R.string.dialog_button_no) { _, _ ->
                dismissConfirmDialog()
            }
            .show()
    }


    override fun onStart() {
        super.onStart()
        // Loading in `onStart` reloads the device each time the screen becomes visible again,
        // using the id from the navigation arguments.
        viewModel.loadDevice(args.deviceId)
    }

    override fun onStop() {
        super.onStop()
        // Dialogs are closed when the fragment stops, so none outlives the visible screen. The
        // references are cleared as well.
        dismissAllDialogs()
    }


    /**
     * Dismisses all dialogs.
     */
    private fun dismissAllDialogs() {
        dismissErrorDialog()
        dismissConfirmDialog()
    }


    /**
     * Dismiss error dialog.
     */
    private fun dismissErrorDialog() {
        // Clearing the field after dismissing makes repeated calls no-ops.
        if (errorDialog != null) {
            errorDialog!!.dismiss()
            errorDialog = null
        }
    }

        /**
         * Dismiss remove dialog.
         */
        private fun dismissConfirmDialog() {
            if (confirmDialog != null) {
                confirmDialog!!.dismiss()
                confirmDialog = null
            }
        }
    }
