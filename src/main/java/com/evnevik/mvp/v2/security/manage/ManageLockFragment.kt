/*
 * Hosts the screen for setting or changing the app lock passcode. Dependencies come from the host
 * activity's security component. bindViews gets ManageLockViewModel, turns the LockMode argument
 * into the view model's ManageLockMode and hands the view model to the data binding. Observers
 * move input focus when the lock type changes and close the activity once the passcode is set.
 * Back presses go to the view model's goBack.
 */
package com.evnevik.mvp.v2.security.manage

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.tungsten.app.R
import com.evnevik.binding.ManageSecurityBinding
import com.evnevik.domain.passcode.PasswordType
import com.evnevik.mvp.navigation.Navigator
import com.evnevik.mvp.v2.HostActivity
import com.evnevik.mvp.v2.base.BackPressHandler
import com.evnevik.mvp.v2.base.BaseFragment
import com.evnevik.util.android.view.adjustCenteredInputLayout
import com.evnevik.util.android.view.ViewUtilsKt.collectDescendants
import javax.inject.Inject

class ManageLockFragment : BaseFragment<ManageSecurityBinding>(), BackPressHandler {
    @Inject lateinit var navigator: Navigator

    private lateinit var viewModel: ManageLockViewModel

    /**
     * Argument type read in bindViews; each value maps one-to-one onto a ManageLockMode value.
     */
    enum class LockMode {
        Set, Change
    }

    /**
     * The cast needs the fragment to be attached to a HostActivity; any other host throws
     * ClassCastException.
     */
    override fun initViews() {
        (activity as HostActivity)
                .activityComponent
                .securityComponent
                .injectManageLock(this)
    }

    override val layoutId: Int get() {
        return R.layout.view_manage_app_lock
    }

    override fun bindViews(binding: ManageSecurityBinding) {
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(ManageLockViewModel::class.java)

        viewModel.lockType.observe(this, InputFocusObserver(binding))

        viewModel.passcodeSetEvent.observe(this, Observer { event ->
            event?.let {
                when (it) {
                    // Only PASSCODE_SET finishes the host activity, and other events are ignored;
                    // activity!! throws if the fragment is already detached.
                    ManageLockViewModel.ManageEvent.PASSCODE_SET -> activity!!.finish()
                    else -> {}
                }
            }
        })

        // A result matching neither value leaves mode unchanged.
        when (getSerializableParam<LockMode>()) {
            LockMode.Set -> viewModel.mode.value = ManageLockMode.Set
            LockMode.Change -> viewModel.mode.value = ManageLockMode.Change
        }

        binding.setViewModel(viewModel)

        // Every TextInputLayout found anywhere under the binding root gets adjusted, not just
        // direct children.
        resetTextLayouts()
    }

    override fun handleBackPressed(): Boolean {
        // The Boolean from goBack is passed straight back to the back-press caller.
        return viewModel.goBack()
    }


    private fun resetTextLayouts() {
        val root = binding.root
        collectDescendants(root)
                .filterIsInstance(TextInputLayout::class.java)
                .forEach {
                    it.adjustCenteredInputLayout()
                }
    }

    /**
     * Numeric focuses newPassword, Alphanumeric focuses currentPassword, and a null type changes
     * nothing.
     */
    private class InputFocusObserver(private val binding: ManageSecurityBinding) : Observer<PasswordType> {
        override fun onChanged(type: PasswordType?) {
            focusField(type)
        }

        private fun focusField(type: PasswordType?) {
            type?.let {
                when (it) {
                    PasswordType.Numeric -> binding.newPassword.requestFocus()
                    PasswordType.Alphanumeric -> binding.currentPassword.requestFocus()
                }
            }
        }
    }
}
