/*
 * Shows the first screen of security-key pairing. After injection through the host activity's
 * security-key component, bindViews gets PairSecurityKeyStartViewModel from the injected factory,
 * hands it to the layout binding and observes its events. A PAIR_BUTTON_CLICKED event moves to the
 * pair screen through a navigation action, and other events and null are ignored.
 */
package com.evnevik.mvp.v2.securitykey.start

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tungsten.app.R
import com.evnevik.binding.AbstractSecurityKeyStartBinding
import com.evnevik.mvp.v2.HostActivity
import com.evnevik.mvp.v2.base.BaseFragment
import com.evnevik.mvp.v2.base.NavigationExtensionsKt.navigate

class PairSecurityKeyStartFragment : BaseFragment<AbstractSecurityKeyStartBinding>() {

    private lateinit var viewModel: PairSecurityKeyStartViewModel

    override fun injectMembers() {
        (requireActivity() as HostActivity).activityComponent.securityKeyComponent
                .injectStartFragment(this)
    }

    override fun bindViews(binding: AbstractSecurityKeyStartBinding) {
        // The provider is scoped to this fragment, so it returns the same view model when the view
        // is recreated, and the observer below attaches to that instance again.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PairSecurityKeyStartViewModel::class.java)
        // The fragment's view is the lifecycle owner, so LiveData only delivers events to
        // handleEvent while the view is at least started.
        viewModel.events.observe(viewLifecycleOwner, Observer { handleEvent(it) })
        binding.setStartViewModel(viewModel)
    }

    private fun handleEvent(event: PairSecurityKeyStartViewModel.StartEvent?) {
        when (event) {
            PairSecurityKeyStartViewModel.StartEvent.PAIR_BUTTON_CLICKED ->
                navigateToPairScreen()
            else -> {}
        }
    }

    private fun navigateToPairScreen() {
        navigate(this, R.id.action_pair_security_key_start_to_pair_security_key_pair)
    }

    override val layoutId: Int
        get() = R.layout.view_pair_security_key_start
}
