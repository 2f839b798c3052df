/*
 * Creates ViewModels from a Dagger-injected map of class to Provider. create looks up the exact
 * requested class first, then takes the first registered subtype of it in map iteration order. It
 * throws IllegalArgumentException when neither lookup finds a Provider. Each call returns whatever
 * the chosen Provider gives.
 */
package com.evnevik.mvp.v2.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject
constructor(private val creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // Fall back to the first creator registered for a subtype of the requested class
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null)
            throw IllegalArgumentException("unknown model class $modelClass")

        return creator.get() as T
    }
}
