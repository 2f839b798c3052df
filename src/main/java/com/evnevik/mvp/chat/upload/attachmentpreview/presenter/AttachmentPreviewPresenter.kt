/*
 * Drives the attachment preview screen. restoreState reuses a saved view model or creates one,
 * binds it and this listener to the view, then runs the thumbnail use case for the incoming Uri
 * and type. On success it updates the param's type and the model's thumbnail path, label and file
 * name. On failure it shows the error. saveState stores the model under one key. The next button
 * builds a ResultAttachmentPreviewParam from the param and the model, so it depends on
 * restoreState having run first.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.presenter

import android.net.Uri
import com.evnevik.domain.attachment.ThumbnailDetails
import com.evnevik.domain.attachment.thumbnail.ThumbnailDetailsUseCase
import com.evnevik.domain.attachment.thumbnail.ThumbnailDetailsUseCaseParam
import com.evnevik.mvp.chat.upload.attachmentpreview.param.AttachmentPreviewParam
import com.evnevik.mvp.chat.upload.attachmentpreview.param.ResultAttachmentPreviewParam
import com.evnevik.mvp.chat.upload.attachmentpreview.view.AttachmentPreviewView
import com.evnevik.mvp.chat.upload.attachmentpreview.viewmodel.AttachmentPreviewModel
import com.evnevik.mvp.core.LifecyclePresenter
import com.evnevik.util.schedulers.CallbackSubscriber
import java.io.Serializable
import java.util.Collections

class AttachmentPreviewPresenter(
        view: AttachmentPreviewView,
        private val thumbnailDetailsUseCase: ThumbnailDetailsUseCase,
        private val param: AttachmentPreviewParam
) : LifecyclePresenter<AttachmentPreviewView>(view), AttachmentPreviewView.Listener {

    // Key under which the view model is kept in the saved state.
    private object ViewModelKeys {
        object Key {
            /**
             * Resolves to the canonical name of the nested ViewModelKeys class plus a suffix. For
             * example,
             * com.evnevik.mvp.chat.upload.attachmentpreview.presenter.AttachmentPreviewPresenter.ViewModelKeys.VIEW_MODEL.
             */
            val keyName = "${ViewModelKeys::class.java.canonicalName}.VIEW_MODEL"
        }
    }

    private var viewModel: AttachmentPreviewModel? = null

    override fun restoreState(args: Map<String, Serializable>?) {
        super.restoreState(args)
        if (args != null) {
            // A saved model is reused so its values carry over from before the state was saved. A
            // fresh model is created below only when none was assigned.
            viewModel = args[ViewModelKeys.Key.keyName] as AttachmentPreviewModel
        }
        viewModel = viewModel ?: AttachmentPreviewModel()
        view.setViewModel(viewModel!!)
        view.setListener(this)
        thumbnailDetailsUseCase.execute(
                ThumbnailDetailsUseCaseParam(param.attachmentUri, param.attachmentPreviewType),
                object : CallbackSubscriber<ThumbnailDetails>() {
                    override fun onNext(thumbnailDetails: ThumbnailDetails) {
                        // The type resolved by the use case replaces the one passed in, so the
                        // result built in onNextButtonClick carries it.
                        param.attachmentPreviewType = thumbnailDetails.attachmentPreviewType
                        viewModel?.attachmentImageId = thumbnailDetails.pathToThumbnail
                        viewModel?.toShareLabel = param.addresseeName
                        // fileName is optional, so the model keeps its previous file name when
                        // none is returned.
                        thumbnailDetails.fileName?.let {
                            viewModel?.fileName = it
                        }
                    }

                    override fun handleError(e: Throwable) {
                        view.showError(e)
                    }
                })
    }

    override fun saveState(): Map<String, Serializable> {
        return Collections.singletonMap<String, Serializable>(ViewModelKeys.Key.keyName, viewModel)
    }

    override fun onNextButtonClick() {
        // Reads viewModel with !!, relying on restoreState having set it. attachmentImageId holds
        // the thumbnail path from the use case and becomes the result's thumbnail Uri.
        view.returnResult(
                ResultAttachmentPreviewParam(
                        param.attachmentPreviewType,
                        param.attachmentUri,
                        Uri.parse(viewModel!!.attachmentImageId),
                        viewModel!!.commentMessage
                )
        )
    }

    override fun start() {
        super.start()
        thumbnailDetailsUseCase.dispose()
    }

}
