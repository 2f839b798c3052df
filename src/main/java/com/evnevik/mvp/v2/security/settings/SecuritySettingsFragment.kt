/*
 * Shows the app lock security settings and turns presenter output into navigation and dialogs.
 * After injection through the security component, bindViews gets SecuritySettingsPresenter and
 * observes its actions and loadingData. The actions open the set or change lock screens or prompt
 * for fingerprint enrollment, and loadingData drives a progress dialog. Every onResume reloads the
 * app lock store. onDestroyView dismisses both the progress dialogs and the fingerprint dialog so
 * none outlives the view.
 */
package com.evnevik.mvp.v2.security.settings

import android.app.AlertDialog
import android.app.Dialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tungsten.app.R
import com.evnevik.binding.SecuritySettingsBinding
import com.evnevik.mvp.navigation.Navigator
import com.evnevik.mvp.v2.HostActivity
import com.evnevik.mvp.v2.base.BaseFragment
import com.evnevik.mvp.widgets.ProgressDialogManager
import javax.inject.Inject

class SecuritySettingsFragment : BaseFragment<SecuritySettingsBinding>() {
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var dialogsHelper: ProgressDialogManager

    private lateinit var viewModel: SecuritySettingsPresenter
    /**
     * Holds the open enrollment prompt so the button handlers and onDestroyView can dismiss it;
     * null while none is shown.
     */
    private var fingerprintDialog: Dialog? = null

    override val layoutId: Int get() = R.layout.view_security_settings

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the lock screens or settings reloads the store.
        // viewModel must already be assigned by bindViews, or the lateinit access throws.
        viewModel.loadAppLockStore()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialogsHelper.dismissAll()
        dismissFingerprintDialog()
    }

    override fun initViews() {
        (activity as HostActivity)
                .activityComponent
                .securityComponent
                .injectSecuritySettings(this)
    }

    override fun bindViews(binding: SecuritySettingsBinding) {
        this.viewModel = ViewModelProvider(this, viewModelFactory)
                .get(SecuritySettingsPresenter::class.java)

        viewModel.actions.observe(this, Observer { action ->
            action?.let {
                // Each action maps to exactly one reaction, and any other value is ignored.
                when (it) {
                    SecuritySettingsPresenter.AppCodeAction.SET_APP_CODE -> navigator.openSetAppLock()
                    SecuritySettingsPresenter.AppCodeAction.CHANGE_APP_CODE -> navigator.openChangeAppLock()
                    SecuritySettingsPresenter.AppCodeAction.REQUEST_FINGERPRINT_ENROLLMENT -> showFingerprintDialog()
                    else -> { }
                }
            }
        })

        // true shows the progress dialog and false hides it, so the dialog follows the presenter's
        // loading state.
        viewModel.loadingData.observe(this, Observer { showLoading ->
            if (showLoading) dialogsHelper.show() else dialogsHelper.hide()
        })

        binding.setViewModel(viewModel)
    }

    /**
     * The positive button opens settings through the navigator and then dismisses the prompt. The
     * negative button dismisses the prompt and calls disableFingerprint on the presenter.
     */
    private fun showFingerprintDialog() {
        fingerprintDialog = AlertDialog.Builder(context)
                .setTitle(R.string.security_settings__app_lock_fingerprint_dialog_title)
                .setMessage(R.string.security_settings__app_lock_fingerprint_dialog_fingerprint_no_fingerprints_enrolled_warning)
                .setPositiveButton(R.string.security_settings__app_lock_fingerprint_dialog_go_to_settings) { _, _ ->
                    navigator.openSettings()
                    dismissFingerprintDialog()
                }
                .setNegativeButton(R.string.generic__cancel) { _, _ ->
                    dismissFingerprintDialog()
                    viewModel.disableFingerprint()
                }
                .show()
    }

    private fun dismissFingerprintDialog() {
        fingerprintDialog?.dismiss()
        // Clearing the field after dismissing makes later calls do nothing.
        fingerprintDialog = null
    }
}
