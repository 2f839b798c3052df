/*
 * Runs the NFC security key pairing screen. The view model is registered with
 * SecurityKeyCallbackManager only between onResume and onPause, so key callbacks reach it only
 * while the fragment is resumed. Pairing events lead to navigation to the success destination, a
 * progress toast, or error output. The loading state toggles a progress dialog. A sweet-spot
 * marker is placed over the phone image using per-device data from NfcSweetspotData and placed
 * again on every layout change.
 */
package com.evnevik.mvp.v2.securitykey.pair

import android.app.AlertDialog
import android.app.Dialog
import android.util.Pair
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tungsten.app.R
import com.evnevik.binding.AbstractSecurityKeyPairBinding
import com.evnevik.domain.profile.upload.ProfileMissingException
import com.evnevik.mvp.signup.setpassword.SignupMessageHelper
import com.evnevik.mvp.signup.setpassword.model.SignupParams
import com.evnevik.mvp.v2.HostActivity
import com.evnevik.mvp.v2.base.BaseFragment
import com.evnevik.mvp.v2.base.NavigationExtensionsKt.navigate
import com.evnevik.mvp.widgets.ProgressDialogManager
import com.evnevik.util.securitykey.SecurityKeyCallbackManager
import de.dranonor.sweetspot.NfcSweetspotData
import javax.inject.Inject

class PairSecurityKeyPairFragment : BaseFragment<AbstractSecurityKeyPairBinding>() {

    @Inject
    lateinit var securityKeyCallbackManager: SecurityKeyCallbackManager

    @Inject
    lateinit var signupMessageHelper: SignupMessageHelper

    @Inject
    lateinit var dialogsHelper: ProgressDialogManager

    /**
     * Readable from outside but set only here; buildAlreadyPairedDialog assigns it and
     * dismissPairingDialog clears it.
     */
    var pairingDialog: Dialog? = null
        private set
    private lateinit var viewModel: PairSecurityKeyViewModel

    override val layoutId: Int get() = R.layout.view_pair_security_key_pair

    public override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so each resume registers exactly once.
        securityKeyCallbackManager.register(viewModel)
    }

    public override fun onPause() {
        super.onPause()
        securityKeyCallbackManager.unregister(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissPairingDialog()
        dialogsHelper.dismissAll()
    }

    override fun initViews() {
        (activity as HostActivity)
                .activityComponent
                .securityKeyComponent
                .injectPairFragment(this)
    }

    override fun bindViews(binding: AbstractSecurityKeyPairBinding) {
        this.viewModel = ViewModelProvider(this, viewModelFactory)
                .get(PairSecurityKeyViewModel::class.java)

        // Each event is split into an id and a payload whose type depends on the id.
        // PROGRESS_UPDATED carries a String and ERROR a Throwable, and any other type makes the
        // cast throw ClassCastException.
        this.viewModel.events.observe(this, Observer { (eventId, data) ->
            when (eventId) {
                PairSecurityKeyViewModel.PairingEvent.PAIRING_COMPLETE -> navigateToSuccessScreen()
                PairSecurityKeyViewModel.PairingEvent.PROGRESS_UPDATED -> signupMessageHelper.showToast(data as String)
                PairSecurityKeyViewModel.PairingEvent.ERROR -> {
                    // ProfileMissingException gets the already-paired dialog instead of the
                    // generic error message.
                    if (data is ProfileMissingException)
                        buildAlreadyPairedDialog()
                    else
                        signupMessageHelper.showError(data as Throwable)
                }
                else -> {}
            }
        })

        this.viewModel.loading.observe(this, Observer { loading ->
            if (loading)
                dialogsHelper.show() else dialogsHelper.hide()

            // When loading starts, an open pairing dialog is dismissed, but its reference stays in
            // pairingDialog until dismissPairingDialog runs.
            if (loading) pairingDialog?.dismiss()
        })

        // The signup parameters come from the fragment arguments and must be set before the
        // binding exposes the view model.
        this.viewModel.setSignupParams(getSerializableParam<SignupParams>())
        binding.setPairViewModel(viewModel)
        initSweetSpot()
    }

    private fun initSweetSpot() {
        // fall back to a default position when no sweet spot is provided
        val current = NfcSweetspotData.getSweetspotForBuildModel() ?: Pair(0.5, .2)

        // Before the first layout pass the views report width and height 0, so this first call may
        // place the marker at offset 0. The layout listener below repeats the placement with the
        // real sizes.
        positionSweetSpot(current)

        binding.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            positionSweetSpot(current)
        }
    }

    /**
     * The pair gives fractions of the space left once the ripple is placed inside the phone image.
     * For example, a phone 400 wide with a ripple 100 wide and first=0.5 gives translationX 150. A
     * height of 800 with a ripple 100 high and second=0.2 gives translationY 140. The image card
     * gets the same offsets, so the two stay aligned.
     */
    private fun positionSweetSpot(current: Pair<Double, Double>) {
        val imageCard = binding.imageCard
        val phoneImage = binding.phoneImage
        val rippleBackground = binding.sweetSpot

        val xScale = (phoneImage.width - rippleBackground.width) * current.first
        val yScale = (phoneImage.height - rippleBackground.height) * current.second

        rippleBackground.translationX = xScale.toFloat()
        rippleBackground.translationY = yScale.toFloat()
        imageCard.translationX = xScale.toFloat()
        imageCard.translationY = yScale.toFloat()
    }

    private fun buildAlreadyPairedDialog() {
        // Dismisses any earlier dialog first, so at most one pairing dialog is held at a time.
        dismissPairingDialog()

        pairingDialog = AlertDialog.Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessage(R.string.pair_security_key_already_paired_error)
                .setPositiveButton(R.string.generic__ok) { _, _ ->
                    dismissPairingDialog()
                }.show()
    }

    private fun dismissPairingDialog() {
        pairingDialog?.dismiss()
        pairingDialog = null
    }

    private fun navigateToSuccessScreen() {
        // Moves on through the navigation action from this pair screen to the success screen.
        navigate(this, R.id.action_pair_security_key_pair_to_pair_security_key_success)
    }
}
