/*
 * Drives the persona edit screen. It holds a PersonaEditViewModel seeded from PersonaEditParam,
 * tracks a cropped avatar Uri, and allows saving only when the name or avatar differs from the
 * param and the name is not blank. restoreState must run first, because it creates or restores the
 * view model that the other methods dereference. Saving passes the crop Uri and name to
 * AvatarUpdateUseCase, whose callback either shows the error or closes the view. saveState stores
 * the view model under a fixed key for the next restoreState.
 */
package com.evnevik.mvp.persona.edit.factory

import android.annotation.SuppressLint
import android.net.Uri
import kotlin.Unit
import com.theartofdev.edmodo.cropper.CropImage
import com.evnevik.domain.profile.usecase.AvatarUpdateUseCase
import com.evnevik.mvp.core.LifecyclePresenter
import com.evnevik.mvp.core.LinkRepository
import com.evnevik.mvp.persona.edit.param.PersonaEditParam
import com.evnevik.mvp.persona.edit.view.PersonaEditView
import com.evnevik.mvp.persona.edit.view.viewmodel.PersonaEditViewModel
import com.evnevik.util.android.CameraUriFactory
import com.evnevik.util.schedulers.CallbackSubscriber
import java.io.Serializable
import java.util.HashMap

class PersonaEditPresenter constructor(view: PersonaEditView,
                                       private val param: PersonaEditParam,
                                       private val filesProvider: CameraUriFactory,
                                       private val updateProfileUseCase: AvatarUpdateUseCase,
                                       private val permissions: LinkRepository) :
    LifecyclePresenter<PersonaEditView>(view), PersonaEditView.Listener {

    private var viewModel: PersonaEditViewModel? = null

    private var cropUri: Uri? = null

    val defaultImageUri: Uri
        get() = filesProvider.getProviderUri(param.profileId) ?: Uri.EMPTY

    override fun restoreState(state: Map<String, Serializable>?) {
        super.restoreState(state)
        // A non-null state is expected to hold the view model written by saveState; a null state
        // leads to a fresh view model built from param.
        state?.let {
            viewModel = it[ViewModelKey.key] as PersonaEditViewModel
        }
        if (viewModel == null) {
            viewModel = PersonaEditViewModel(param.profileName, param.profileAvatarUrl, param.profileHandle)
        }
        view.setViewModel(viewModel!!)
        view.setListener(this)
    }

    override fun start() {
        super.start()
        updateProfileUseCase.dispose()
    }

    fun saveProfile() {
        // enabled is set while the update runs, and both UpdateCallback outcomes reset it to
        // false; cropUri is still null when only the name changed.
        viewModel!!.enabled = true
        val params = AvatarUpdateUseCase.UpdateParams(cropUri, viewModel!!.name)
        updateProfileUseCase.execute(params, UpdateCallback())
    }

    @SuppressLint("CheckResult")
    override fun onAvatarClick() {
        view.showImageSelector(defaultImageUri, permissions)
    }

    override fun onPersonaNameChanged(personaName: String) {
        updateSaveButton()
    }

    override fun saveState(): Map<String, Serializable> {
        val data = HashMap<String, Serializable>()
        data[ViewModelKey.key] = viewModel!!
        return data
    }

    private interface ViewModelKey {
        companion object ViewModelKeyHolder {
            /**
             * The key is the key interface's canonical name plus ".VIEW_MODEL", so saveState and
             * restoreState agree on one map key.
             */
            private val KEY = ViewModelKey::class.java.getCanonicalName() + ".VIEW_MODEL"

            val key: String
                get() = KEY
        }
    }

    fun onCropResult(cropResult: CropImage.ActivityResult) {
        cropUri = cropResult.uri
        // The crop Uri's string becomes the description, which isImageChanged compares with
        // param.profileAvatarUrl, so a new crop counts as an image change.
        viewModel!!.setDescription(cropUri!!.toString())
        updateSaveButton()
    }

    private fun updateSaveButton() {
        // Example: with the avatar unchanged, editing the name from "Ann" to "Bob" enables saving,
        // while editing it to "   " counts as a change but fails isNameValid, so saving stays
        // disabled.
        val changeValid = (isImageChanged || isNameChanged) && isNameValid
        view.setSaveEnabled(changeValid)
    }

    private val isImageChanged: Boolean
        get() = viewModel!!.getDescription() != param.profileAvatarUrl


    private val isNameChanged: Boolean
        get() = viewModel!!.name != param.profileName

    private val isNameValid: Boolean
        get() {
            val model = viewModel ?: return false
            // Null, empty and whitespace-only names are invalid.
            return !model.name.isNullOrEmpty() && model.name!!.trim().isNotEmpty()
        }

    private inner class UpdateCallback : CallbackSubscriber<Unit>() {

        override fun handleError(e: Throwable) {
            // Resets the enabled flag set in saveProfile before showing the error.
            viewModel!!.enabled = false
            view.showError(e)
        }

        override fun handleComplete() {
            viewModel!!.enabled = false
            view.close()
        }
    }
}
