/*
 * Drives the add-contact-by-username screen. The view calls onAddContact, which normalizes the
 * name and sends it to one of two use cases, depending on a feature toggle. On success, the screen
 * finishes with true. An "already contacts" error opens a confirm dialog: confirming looks up the
 * profile and opens a one-to-one conversation, while the other action finishes with true. Any
 * other error is written into the bound AddContactViewModel. The state is created only in
 * restoreState, so calls made before it quietly skip every state update.
 */
package com.evnevik.mvp.contacts.add.username.factory

import com.evnevik.FeatureToggle
import com.evnevik.domain.contacts.ContactProfileUseCase
import com.evnevik.domain.contacts.ProfileLookupUseCase
import com.evnevik.domain.conversation.interactor.ConversationRequest
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase
import com.evnevik.domain.conversations.models.Conversation
import com.evnevik.domain.profile.model3.Profile
import com.evnevik.domain.profile.usecase.ProfileStoreUseCase
import com.evnevik.domain.common.ErrorMessageMapper
import com.evnevik.mvp.contacts.add.username.view.AddContactView
import com.evnevik.mvp.contacts.add.username.view.model.AddContactViewModel
import com.evnevik.mvp.core.LifecyclePresenter
import com.evnevik.util.ErrorsKt.hasErrorCode
import com.evnevik.util.schedulers.CallbackSubscriber
import rx.functions.Action0
import timber.log.Timber
import java.io.Serializable

class AddContactByUsernamePresenter(
    private val view: AddContactView,
    private val linkContactUseCase: ContactProfileUseCase,
    private val createContactRequestUseCase: ProfileLookupUseCase,
    private val startConversationUseCase: CreateConversationUseCase,
    private val errorMessageProvider: ErrorMessageMapper,
    private val getProfileByHandleUseCase: ProfileStoreUseCase
) : LifecyclePresenter<AddContactView>(view), AddContactView.AddContactListener {

    companion object {
        /**
         * Compared through hasErrorCode to send a failed add request down the confirm-dialog path.
         */
        private const val ALREADY_CONTACTS_ERROR_CODE = "already_contacts-event_validator_errors-from_profile"
    }

    private var state: AddContactViewModel? = null
    /**
     * Set only when an add succeeds; onBackPressed reports whether that happened.
     */
    private var foundProfile: Profile? = null

    override fun restoreState(savedState: Map<String, Serializable>?) {
        super.restoreState(savedState)
        // Any non-null saved map ends the screen with false instead of rebuilding it, and the
        // listener is then never attached.
        if (savedState != null) {
            view.finishWithResult(false)
            return
        }

        // An existing model is kept, so a second call rebinds the same instance.
        if (state == null) {
            state = AddContactViewModel()
        }
        state?.let { view.bind(it) }

        view.setListener(this)
    }

    override fun start() {
        // Three of the four use cases are disposed before the base start;
        // createContactRequestUseCase is not among them.
        linkContactUseCase.dispose()
        startConversationUseCase.dispose()
        getProfileByHandleUseCase.dispose()
        super.start()
    }

    /**
     * Nothing is saved; restoreState treats even an empty non-null map as a reason to finish with
     * false.
     */
    override fun saveState(): Map<String, Serializable> = emptyMap()

    override fun onAddContact(username: String) {
        // Submitting stays true until onResult or the error branch resets it.
        state?.setSubmitting(true)
        // Both branches get the same normalized name and a new subscriber of the same kind.
        if (FeatureToggle.getInstance().isEnabled()) {
            createContactRequestUseCase.execute(normalizeUserName(username), createContactSubscriber())
        } else {
            linkContactUseCase.execute(normalizeUserName(username), createContactSubscriber())
        }
    }

    override fun onShareInviteLink(username: String) {
        view.showShareInviteLink(username)
    }

    override fun onClearInput() {
        state?.username = ""
    }

    fun onBackPressed() {
        // True only if createContactSubscriber's onResult has run.
        view.finishWithResult(foundProfile != null)
    }

    private fun normalizeUserName(username: String): String {
        return username
            .replace("@", "")
            .toLowerCase()
    }

    private fun createContactSubscriber(): CallbackSubscriber<Profile> = object : CallbackSubscriber<Profile>() {
        override fun onNext(value: Profile) {
            onResult(value)
        }

        fun onResult(result: Profile) {
            // onBackPressed reports true only once a profile has been stored here.
            foundProfile = result
            // Without a bound state, neither the submitting reset nor finishWithResult happens.
            state?.let {
                it.setSubmitting(false)
                view.finishWithResult(true)
            }
        }

        override fun handleError(throwable: Throwable) {
            Timber.e(throwable)
            if (hasErrorCode(throwable, ALREADY_CONTACTS_ERROR_CODE)) {
                // The first action starts the profile lookup chain, and the second closes the
                // screen as successful.
                view.showConfirmDialog(Action0 {
                    state?.let {
                        // Uses the username held in state, normalized as in the first request.
                        getProfileByHandleUseCase.execute(
                            normalizeUserName(it.username),
                            createProfileSubscriber()
                        )
                    }
                }, Action0 { getView().finishWithResult(true) })
            } else {
                state?.let {
                    // The message comes from the timeout mapping, the clear button shows only for
                    // network errors, and sharing an invite is enabled.
                    it.errorMessage = errorMessageProvider.getTimeoutMessage(throwable)
                    it.isClearVisible = isKnownError(throwable)
                    it.setSharing(true)
                    it.setSubmitting(false)
                }
            }
        }
    }

    private fun createProfileSubscriber(): CallbackSubscriber<Profile> =
        object : CallbackSubscriber<Profile>() {
            override fun onNext(value: Profile) {
                onProfile(value)
            }

            fun onProfile(profile: Profile) {
                // The looked-up profile becomes a one-to-one conversation request.
                startConversationUseCase.execute(
                    ConversationRequest.ofOneToOne(profile),
                    createConversationSubscriber()
                )
            }

            override fun handleError(throwable: Throwable) {
                // A failed lookup shows the error and re-enables submitting, but leaves the screen
                // open.
                view.showError(throwable)
                state?.let { it.setSubmitting(false) }
            }
        }

    private fun createConversationSubscriber(): CallbackSubscriber<Conversation> =
        object : CallbackSubscriber<Conversation>() {
            override fun onNext(value: Conversation) {
                onConversation(value)
            }

            fun onConversation(conversation: Conversation) {
                val contactView = getView()
                // Opens the conversation by id without calling finishWithResult.
                contactView.openConversation(conversation.id)
            }

            override fun handleError(throwable: Throwable) {
                view.showError(throwable)
                state?.let { it.setSubmitting(false) }
            }
        }

    private fun isKnownError(throwable: Throwable): Boolean = errorMessageProvider.isNetworkError(throwable)
}
