/*
 * Lists the user's devices. Tapping an item opens its details through the navigation graph.
 * Devices reload on every start. A load failure shows a dialog that either retries or closes the
 * host activity.
 */
package com.evnevik.mvp.v2.device.list

import android.app.AlertDialog
import android.app.Dialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.evnevik.binding.DeviceListBaseBinding
import com.evnevik.mvp.navigation.Navigator
import com.evnevik.mvp.v2.ProfileScopedHostActivity
import com.evnevik.mvp.v2.base.BaseFragment
import com.evnevik.mvp.widgets.DividerDecoration
import timber.log.Timber
import com.tungsten.app.R
import javax.inject.Inject

class DeviceListFragment : BaseFragment<DeviceListBaseBinding>() {

    @JvmField
    @Inject
    var navigator: Navigator? = null

    private var errorDialog: Dialog? = null
    private lateinit var viewModel: DeviceListViewModel

    override val layoutId: Int get() {
        return R.layout.view_my_device_list
    }

    override fun initViews() {
        (activity as ProfileScopedHostActivity).getActivityComponent().inject(this)
    }

    override fun bindViews(binding: DeviceListBaseBinding) {
        viewModel = ViewModelProvider(this, viewModelFactory).get(DeviceListViewModel::class.java)
        // Events are tied to the view lifecycle, and null events are ignored.
        viewModel.viewModelEvents.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                when (it.type) {
                    DeviceListViewModel.EventType.SHOW_DETAILS ->
                        navigateToDetails(it.itemModel!!)
                    DeviceListViewModel.EventType.ERROR_WHEN_LOADING -> showErrorDialog()
                    else -> {
                    }
                }
            }
        })

        binding.setViewModel(viewModel)

        val dividerDecoration = DividerDecoration(
            requireContext(), R.drawable.divider_horizontal_devices
        )
        // The decoration is added each time views are bound, drawing the given divider between
        // device rows.
        binding.recyclerDevices.addItemDecoration(dividerDecoration)
    }

    override fun onStart() {
        super.onStart()
        // Loading on each start refreshes the list after returning from the details screen.
        viewModel.loadDevices()
    }

    override fun onStop() {
        super.onStop()
        dismissErrorDialog()
    }

    private fun showErrorDialog() {
        // Any existing error dialog is replaced, so only one is tracked and shown.
        dismissErrorDialog()
        errorDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_error_title)
            .setMessage(R.string.error__unknown_description)
            .setPositiveButton(
                R.string.dialog_button_retry
            ) { _, _ ->
                dismissErrorDialog()
                viewModel.loadDevices()
            }
            .setNeutralButton(R.string.generic__cancel) { _, _ ->
                dismissErrorDialog()
                // Cancel finishes the whole host activity rather than just leaving this screen.
                activity!!.finish()
            }
            .show()
    }

    private fun dismissErrorDialog() {
        if (errorDialog != null) {
            errorDialog!!.dismiss()
            errorDialog = null
        }
    }

    private fun navigateToDetails(item: DeviceListItemViewModel) {
        Timber.d("show device details for ${item.id}")
        // The generated directions carry the item's id as the navigation argument for the details
        // screen.
        val action = DeviceListFragmentDirections.actionShowDeviceDetails(item.id)
        findNavController().navigate(action)
    }
}
