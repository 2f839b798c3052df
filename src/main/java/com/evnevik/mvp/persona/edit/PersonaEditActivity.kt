/*
 * Hosts the persona edit screen by injecting a PersonaEditView and PersonaEditPresenter from the
 * app component and handing them to MvpActivity. It then routes activity results, menu actions and
 * the launch parameter to those two objects. Image picker results go to the view to start
 * cropping, and crop results go to the presenter, which updates the avatar state. newIntent stores
 * the param and the param property reads it back under the same extra key.
 */
package com.evnevik.mvp.persona.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import com.theartofdev.edmodo.cropper.CropImage
import com.tungsten.app.R
import com.evnevik.TungstenApplication
import com.evnevik.mvp.core.MvpActivity
import com.evnevik.mvp.persona.edit.di.PersonaEditModule
import com.evnevik.mvp.persona.edit.factory.PersonaEditPresenter
import com.evnevik.mvp.persona.edit.param.PersonaEditParam
import com.evnevik.mvp.persona.edit.view.PersonaEditView
import com.evnevik.mvp.splashscreen.SplashScreenActivity
import javax.inject.Inject

class PersonaEditActivity : MvpActivity<PersonaEditView>() {

    /**
     * Both lateinit fields are set only by injectInto in setupComponent; createView and
     * createPresenter read them, so reading them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var injectedView: PersonaEditView
    @Inject lateinit var injectedPresenter: PersonaEditPresenter

    override fun createView(): PersonaEditView {
        return injectedView
    }

    override fun createPresenter(): PersonaEditPresenter {
        return injectedPresenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // image picker results
                1341, 1337 -> {
                    val imageUri = resolveResultUri(data)
                    injectedView.cropImage(imageUri)
                }
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val cropResult = CropImage.getActivityResult(data)
                    injectedPresenter.onCropResult(cropResult)
                }
            }
        }
    }

    private fun resolveResultUri(data: Intent?): Uri {
        // Falls back to the presenter's defaultImageUri, the same Uri onAvatarClick passes to
        // showImageSelector, when the result carries no data Uri or its action is
        // ACTION_IMAGE_CAPTURE; otherwise the Uri returned in the intent is used.
        return if (data?.data == null || data.action?.equals(MediaStore.ACTION_IMAGE_CAPTURE) == true) injectedPresenter.defaultImageUri
        else data!!.data!!
    }

    override fun setupComponent() {
        // If any step of the component chain yields null, nothing is injected and the splash
        // screen is started instead.
        provideComponent(TungstenApplication.get(this).appComponent)
            ?.createPersonaEditComponent(PersonaEditModule(this))
            ?.injectInto(this) ?: run {
            startActivity(SplashScreenActivity.createIntent(this))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.persona_edit, menu)
        val saveMenuItem = menu.findItem(R.id.save_persona_button)
        // The view keeps the save item so it can enable or disable it later.
        injectedView.setSaveMenuItem(saveMenuItem)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save_persona_button -> {
                injectedPresenter.saveProfile()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * The class name is the extra key that both newIntent and param use.
         */
        private val TAG = PersonaEditActivity::class.java.name

        @JvmStatic
        fun newIntent(context: Context, param: PersonaEditParam): Intent {
            return Intent(context, PersonaEditActivity::class.java).apply {
                putExtra(TAG, param)
            }
        }
    }

    val param: PersonaEditParam
        get() = intent.getSerializableExtra(TAG) as PersonaEditParam

}
