/*
 * Shows the last screen of security-key pairing and leaves the wizard for the dashboard. bindViews
 * gets PairSecurityKeySuccessViewModel from the injected factory, binds it to the layout and
 * observes its events. Both a CLOSE_WIZARD event and the back button call openDashboard, which
 * starts the intent from DashboardActivity.createChatListIntentNewTask.
 */
package com.evnevik.mvp.v2.securitykey.success

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tungsten.app.R
import com.evnevik.binding.TabPagerBinding
import com.evnevik.mvp.chatlist.model.ChatListParam
import com.evnevik.mvp.dashboard.DashboardActivity
import com.evnevik.mvp.v2.HostActivity
import com.evnevik.mvp.v2.base.BackPressHandler
import com.evnevik.mvp.v2.base.BaseFragment

class PairSecurityKeySuccessFragment : BaseFragment<TabPagerBinding>(), BackPressHandler {

    private lateinit var viewModel: PairSecurityKeySuccessViewModel

    override fun injectMembers() {
        (requireActivity() as HostActivity).activityComponent.securityKeyComponent.injectSuccessFragment(this)
    }

    override fun bindViews(binding: TabPagerBinding) {
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(PairSecurityKeySuccessViewModel::class.java)
        viewModel.events.observe(this, Observer { handleEvent(it) })
        binding.setViewModel(viewModel)
    }

    private fun handleEvent(event: PairSecurityKeySuccessViewModel.SuccessEvent?) {
        when (event) {
            PairSecurityKeySuccessViewModel.SuccessEvent.CLOSE_WIZARD -> openDashboard()
            else -> {}
        }
    }

    /**
     * Back does not return to earlier wizard screens. It opens the dashboard, as closing the
     * wizard does, and reports the press as handled by returning true.
     */
    override fun handleBackPressed(): Boolean {
        openDashboard()
        return true
    }

    private fun openDashboard() {
        startActivity(DashboardActivity.createChatListIntentNewTask(requireActivity(), ChatListParam(true)))
    }

    override val layoutId: Int
        get() = R.layout.view_pair_security_key_success
}
