/*
 * Presents adding a contact by QR code: a code is read either live from the camera or from a
 * picked image, and its text is sent as a handle to the profile lookup use case. restoreState must
 * run first, because it creates or restores the lateinit QrCodeState, binds it and registers this
 * presenter as the view listener. loadPersonaProfile then asks for the camera permission and fills
 * the state from the profile. A grant installs this presenter as the barcode callback, and every
 * decoded code goes through submitContactRequest. That method either goes back on completion or
 * shows a message that re-arms scanning.
 */
package com.evnevik.mvp.contacts.add.qrcode.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.tbruyelle.rxpermissions2.Permission
import com.evnevik.domain.contacts.ProfileLookupUseCase
import com.evnevik.domain.contacts.QrCodeFromImageUseCase
import com.evnevik.domain.contacts.QrCodeToCacheUseCase
import com.evnevik.domain.common.ErrorMessageMapper
import com.evnevik.domain.profile.model3.Profile
import com.evnevik.domain.profile.usecase.ProfileByIdUseCase
import com.evnevik.mvp.contacts.add.qrcode.param.AddContactByQrCodeParam
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView
import com.evnevik.mvp.contacts.add.qrcode.state.QrCodeState
import com.evnevik.mvp.core.LifecyclePresenter
import com.evnevik.mvp.core.LinkRepository
import com.evnevik.util.schedulers.CallbackSubscriber
import timber.log.Timber
import java.io.File
import java.io.Serializable
import java.util.Collections

class AddContactByQrCodePresenter(
    view: AddContactByQrCodeView,
    private val param: AddContactByQrCodeParam,
    private val getPersonaByIdUseCase: ProfileByIdUseCase,
    private val permissionsHandler: LinkRepository,
    private val createContactRequestUseCase: ProfileLookupUseCase,
    private val errorMessageProvider: ErrorMessageMapper,
    private val getQrCodeResultsFromUriUseCase: QrCodeFromImageUseCase,
    private val getQrCodeFileFromBitmapUseCase: QrCodeToCacheUseCase
) : LifecyclePresenter<AddContactByQrCodeView>(view),
    BarcodeCallback,
    AddContactByQrCodeView.QrCodeListener {

    /**
     * Set only in restoreState, so any earlier access throws. It is the only value kept across
     * recreation.
     */
    private lateinit var viewModel: QrCodeState

    init {
        // Registered in the constructor, before restoreState has created the state that the
        // listener callbacks write to.
        view.setPageChangeListener(this)
    }

    override fun restoreState(savedState: Map<String, Serializable>?) {
        super.restoreState(savedState)
        // Gets back the object that saveState stored under VIEW_MODEL. If that entry is missing,
        // the cast of null to the non-null QrCodeState throws.
        viewModel = if (savedState != null) {
            savedState[SavedState.VIEW_MODEL] as QrCodeState
        } else {
            QrCodeState()
        }
        view.bindViewModel(viewModel)
        view.setViewListener(this)
    }

    /**
     * Only the view model is saved, in an immutable single-entry map.
     */
    override fun saveState(): Map<String, Serializable> =
        Collections.singletonMap(SavedState.VIEW_MODEL, viewModel)

    fun loadPersonaProfile() {
        checkCameraPermission()
        // The permission request and the profile load run side by side. A profile failure is only
        // logged and leaves title, message and subtitle as they were.
        getPersonaByIdUseCase.execute(param.profileId, object : CallbackSubscriber<Profile>() {
            override fun onNext(profile: Profile) {
                viewModel.title = profile.avatarUrl
                viewModel.message = profile.handle
                viewModel.subtitle = profile.name
            }

            override fun handleError(e: Throwable?) {
                Timber.e(e, "Cannot get persona %s", param.profileId)
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun checkCameraPermission(requested: Boolean = false) {
        // Only a grant clears ready and starts the scanner. Every refusal leaves ready true, so
        // onResume and onPause do nothing.
        permissionsHandler.requestPermission(Manifest.permission.CAMERA).subscribe({ permission: Permission?, throwable: Throwable? ->
            when {
                // No permission delivered means nothing changes here; an error, if any, is logged
                // below.
                permission == null -> Unit
                permission.granted -> {
                    viewModel.ready = false
                    view.showScanner()
                    // Until this runs, barcodeResult receives nothing, so a refused permission
                    // leaves scanning off.
                    view.setBarcodeCallback(this)
                }
                // The rationale case never opens settings, even when the user asked for the
                // camera.
                permission.shouldShowRequestPermissionRationale -> viewModel.ready = true
                else -> {
                    viewModel.ready = true
                    // Only the request from onCameraRequested opens settings after a plain
                    // refusal. The automatic check from loadPersonaProfile never does.
                    if (requested) {
                        view.openSettings()
                    }
                }
            }
            // Errors are only logged. Without a permission the when block changes nothing.
            throwable?.let { Timber.e(throwable) }
        })
    }

    override fun onResume() {
        if (!viewModel.ready) {
            view.resumeScanner()
        }
    }

    override fun onPause() {
        if (!viewModel.ready) {
            view.pauseScanner()
        }
    }

    override fun start() {
        super.start()
        createContactRequestUseCase.dispose()
        getPersonaByIdUseCase.dispose()
        getQrCodeFileFromBitmapUseCase.dispose()
        getQrCodeResultsFromUriUseCase.dispose()
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {
        //nothing
    }

    /** The scanner page's button (the binding's FAB): a picture with a code, from the image picker. */
    override fun onPickImageClicked() {
        view.openImagePicker()
    }

    /** The own-code page's toolbar button, shown only there: shares the own code as an image. */
    override fun onShareCodeClicked() {
        // captureQrCode supplies the picture of the own code. The use case turns it into a File,
        // which is passed to the share action; failures are only logged.
        getQrCodeFileFromBitmapUseCase.execute(view.captureQrCode(), object : CallbackSubscriber<File>() {
            override fun onNext(file: File) {
                view.shareQrCode(file)
            }

            override fun handleError(throwable: Throwable) {
                Timber.e(throwable)
            }
        })
    }

    override fun barcodeResult(result: BarcodeResult) {
        // The decoded text is taken as the handle exactly as scanned.
        submitContactRequest(result.text)
    }

    private fun submitContactRequest(handle: String) {
        // error stays true while the request runs and is set false only on failure. On completion
        // the screen closes instead.
        viewModel.error = true
        createContactRequestUseCase.execute(handle, object : CallbackSubscriber<Profile>() {
            override fun handleComplete() {
                view.goBack()
            }

            override fun handleError(e: Throwable) {
                Timber.e(e, "Cannot create contact request")
                // The callback given with the message sets this presenter as the barcode callback
                // again, so another code can be scanned after a failure.
                view.showMessage(errorMessageProvider.getTimeoutMessage(e)) {
                    view.setBarcodeCallback(this@AddContactByQrCodePresenter)
                }
                viewModel.error = false
            }
        })
    }

    override fun onCameraRequested() {
        checkCameraPermission(true)
    }

    override fun onStepProgress(index: Int, value: Float) {}

    override fun onStep(state: Int) {
        // Only states 0 and 1 are handled; any other value changes neither the progress display
        // nor loading.
        when (state) {
            0 -> {
                view.showProgress()
                viewModel.loading = false
            }
            1 -> {
                view.hideProgress()
                viewModel.loading = true
            }
        }
    }

    /**
     * A decoded handle goes through the same request path as a live scan. A decode failure is
     * logged, shown to the user and clears error.
     */
    fun decodeQrCodeFromUri(imageUri: Uri) {
        // As in submitContactRequest, error is true while work runs. A successful decode leaves it
        // true through the following request.
        viewModel.error = true
        getQrCodeResultsFromUriUseCase.execute(imageUri, object : CallbackSubscriber<String>() {
            override fun onNext(handle: String) {
                submitContactRequest(handle)
            }

            override fun handleError(throwable: Throwable) {
                Timber.e(throwable)
                view.showMessage(errorMessageProvider.getTimeoutMessage(throwable)) {}
                viewModel.error = false
            }
        })
    }

    /**
     * Serves only to scope the saved-state key, which is built from this nested interface's
     * canonical name.
     */
    private interface SavedState {
        companion object {
            // Key under which the view model is kept in the saved state
            val VIEW_MODEL = SavedState::class.java.canonicalName + ".VIEW_MODEL"
        }
    }
}
