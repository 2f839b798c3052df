/*
 * Chat screen fragment that routes activity results by request code to the ChatPresenter or
 * ChatView. Both are injected when bindDashboardFlow runs, so they must be set before any result
 * or back press arrives. Most handlers first require a non-null intent, then check the result
 * code, then unpack extras or the data uri for the presenter.
 */
package com.evnevik.mvp.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import com.theartofdev.edmodo.cropper.CropImage
import com.evnevik.domain.attachment.AttachmentType
import com.evnevik.domain.conversations.models.Conversation
import com.evnevik.mvp.chat.di.ChatModule
import com.evnevik.mvp.chat.presenter.ChatPresenter
import com.evnevik.mvp.chat.upload.attachmentpreview.param.ResultAttachmentPreviewParam
import com.evnevik.mvp.chat.view.ChatView
import com.evnevik.mvp.core.BaseFragment
import com.evnevik.mvp.core.LifecyclePresenter
import com.evnevik.mvp.dashboard.DashboardView
import com.evnevik.mvp.dashboard.di.DashboardComponent
import org.parceler.Parcels

class ChatFragment : BaseFragment<ChatView>() {

    lateinit var mvpvmView: ChatView
    @get:JvmName("getChatPresenter") lateinit var presenter: ChatPresenter

    override fun getScreenView(): ChatView = mvpvmView

    override fun getPresenter(): LifecyclePresenter<ChatView> = presenter

    override fun bindDashboardView(dashboardListener: DashboardView) {
    }

    override fun bindDashboardFlow(dashboardActivityComponent: DashboardComponent) {
        dashboardActivityComponent.chatComponent(ChatModule(this)).inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes not listed here fall through to the base class.
        when (requestCode) {
            1339 -> handleSelectedUri(data)
            1337, 1341 -> handleImageCaptured(resultCode, data)
            1348 -> handleCancelled(resultCode)
            203 -> handleCropResult(resultCode, data)
            1338 -> handleDocumentPicked(data)
            1345 -> handleClosed(resultCode)
            1342 -> handleConversationResult(resultCode, data)
            1344 -> handleAttachmentPreviewResult(resultCode, data)

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * If the activity is gone, the uri is null or the resolver knows no MIME type, the
     * force-unwraps throw instead of skipping the result.
     */
    private fun handleDocumentPicked(intent: Intent?) = withNonNullIntent(intent) {
        val contentUri = it.data
        val mimeType = activity?.contentResolver?.getType(contentUri!!)
        val attachmentType = AttachmentType.fromMimeType(mimeType!!)
        presenter.onAttachmentPicked(contentUri, attachmentType)
    }

    /**
     * The result code is not checked here, and the data uri is passed on even when the intent has
     * none.
     */
    private fun handleSelectedUri(intent: Intent?) = withNonNullIntent(intent) {
        presenter.onContentPicked(it.data)
    }

    private fun handleCropResult(resultCode: Int, intent: Intent?) = withNonNullIntent(intent) {
        if (resultCode == Activity.RESULT_OK) {
            val result = CropImage.getActivityResult(it)
            presenter.onCropResult(result)
        }
    }

    private fun handleAttachmentPreviewResult(resultCode: Int, intent: Intent?) = withNonNullIntent(intent) {
        if (resultCode == Activity.RESULT_OK) {
            // Destructuring is positional, so these names follow the component order of
            // ResultAttachmentPreviewParam. Only the video case uses the thumbnail, and other
            // attachment types are ignored.
            val (type, uri, thumbnailUri, caption) = Parcels.unwrap<ResultAttachmentPreviewParam>(it.getParcelableExtra<Parcelable>("RESULT_ATTACHMENT_PREVIEW"))
            when (type) {
                AttachmentType.PHOTO -> presenter.onPhotoPicked(uri, caption)
                AttachmentType.VIDEO -> presenter.onVideoPicked(uri, caption, thumbnailUri)
                AttachmentType.FILE -> presenter.onFilePicked(uri, caption)
                else -> {
                }
            }
        }
    }

    /**
     * A successful result without a changed conversation makes the fragment leave the screen
     * through a back press.
     */
    private fun handleConversationResult(resultCode: Int, intent: Intent?) = withNonNullIntent(intent) {
        if (resultCode == Activity.RESULT_OK) {
            val conversation = parseConversation(it)
            if (conversation != null) {
                presenter.onConversationSelected(conversation)
            } else {
                activity?.onBackPressed()
            }
        }
    }

    private fun handleClosed(resultCode: Int) {
        // Any result code other than 5 is ignored.
        if (resultCode == 5) presenter.refreshView()
    }

    /**
     * This handler runs even with a null intent, because resolveCameraUri falls back to the
     * presenter's photo uri, and it opens the media through the view rather than the presenter.
     */
    private fun handleImageCaptured(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val uri = resolveCameraUri(intent)
            if (uri != null) {
                mvpvmView.openMedia(uri)
            }
        }
    }

    private fun handleCancelled(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            presenter.onPhotoReady()
        }
    }

    // a result without data, or one from the camera action, uses the presenter's photo uri
    private fun resolveCameraUri(intent: Intent?): Uri? {
        // For example, an intent carrying a gallery uri and no capture action returns that uri,
        // while a capture-action intent returns the presenter's uri even if it has data.
        val isCameraCapture = intent == null || intent.data == null ||
                intent.action == MediaStore.ACTION_IMAGE_CAPTURE
        return if (isCameraCapture) presenter.getPhotoUri() else intent?.data
    }

    /**
     * If the extra is present but is not a Conversation, or is null, the cast throws instead of
     * returning null.
     */
    private fun parseConversation(intent: Intent?): Conversation? {
        return if (intent != null && intent.hasExtra("RESULT_GROUP_CONVERSATION_CHANGED"))
            intent.getSerializableExtra("RESULT_GROUP_CONVERSATION_CHANGED") as Conversation
        else
            null
    }

    /**
     * A null intent drops the result silently, so wrapped handlers do nothing without data even on
     * RESULT_OK.
     */
    private fun withNonNullIntent(intent: Intent?, block: (Intent) -> Unit) {
        intent?.let { block(it) }
    }

    /**
     * The answer comes entirely from the presenter's handleBackPressed.
     */
    fun canNavigateBack() = presenter.handleBackPressed()
}
