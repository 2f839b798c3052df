/*
 * Base for activities that host a single navigation-component graph. createIntent builds the
 * launch intent through BaseActivity.getIntent and adds the graph's resource id under
 * EXTRA_NAVIGATION_GRAPH. onCreate reads that id back through getNavigationGraph and sets it, with
 * getNavigationArgs, on the NavHostFragment in activity_host. A back press goes first to the
 * visible fragment if it is a BackPressHandler, and reaches the default handling only when that
 * fragment declines.
 */
package com.evnevik.mvp.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.tungsten.app.R
import com.evnevik.mvp.v2.base.BackPressHandler
import java.io.Serializable

abstract class BaseHostActivity : BaseActivity() {

    companion object Companion2 {
        fun createIntent(
            context: Context,
            navigationGraph: Int,
            serializableParam: Serializable?,
            clearStack: Boolean,
            hostActivityClass: Class<*>
        ): Intent {
            return BaseActivity.getIntent(
                context,
                serializableParam,
                clearStack,
                hostActivityClass
            ).putExtra("EXTRA_NAVIGATION_GRAPH", navigationGraph)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment
        navHostFragment.navController.setGraph(getNavigationGraph(), getNavigationArgs())
    }

    /**
     * Returns -1 when the intent has no such extra; a subclass can override this to supply a graph
     * directly.
     */
    open fun getNavigationGraph() = intent.getIntExtra("EXTRA_NAVIGATION_GRAPH", -1)

    open fun getNavigationArgs(): Bundle? = null

    override fun onBackPressed() {
        val backPressHandler = getCurrentFragment() as? BackPressHandler
        // True means the fragment consumed the press, and false falls through to the normal pop or
        // finish.
        if (backPressHandler != null && backPressHandler.handleBackPressed()) return
        super.onBackPressed()
    }

    // The fragment shown inside the nav host is the last one of its child fragment manager
    private fun getCurrentFragment(): Fragment? {
        var currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_nav_host)
        if (currentFragment is NavHostFragment) {
            currentFragment = currentFragment.childFragmentManager
                .fragments[currentFragment.childFragmentManager.fragments.size - 1]
        }
        return currentFragment
    }
}
