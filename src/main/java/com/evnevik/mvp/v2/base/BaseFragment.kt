/*
 * Base for data-binding fragments: a subclass supplies a layout id and a bindViews step. The class
 * inflates the layout, ties the binding to the fragment's lifecycle, and calls bindViews once the
 * view exists. Injection runs in onCreate through initViews, before any view is created. As a
 * result, viewModelFactory is already set when bindViews runs, provided injectMembers performs the
 * injection.
 */
package com.evnevik.mvp.v2.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnevik.mvp.v2.HostActivity
import java.io.Serializable
import javax.inject.Inject

abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // the views automatically.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(binding)
    }

    @get:LayoutRes
    protected abstract val layoutId: Int
    /** Injects the fragment's members; subclasses override this or injectMembers. */
    protected open fun initViews() = injectMembers()
    protected open fun injectMembers() {}
    protected abstract fun bindViews(binding: VB)

    @Suppress("UNCHECKED_CAST")
    protected fun <T : Serializable> getSerializableParam(): T {
        return (activity as HostActivity).intent.getSerializableExtra("EXTRA_PARAM") as T
    }
}
