/*
 * Supplies, as a Dagger Factory, the ProfileInfo that the module reads from its activity's
 * parameter. Each get goes through the static helpers to one module call, so the value is read
 * again on every request rather than held.
 */
package com.evnevik.mvp.persona.edit.di;

import com.evnevik.mvp.persona.edit.profile.ProfileInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditDependencyFactory implements Factory<ProfileInfo> {
    private final PersonaEditModule module;

    @Override
    public ProfileInfo get() {
        return EditDependencyFactory.provideInstance(this.module);
    }

    public static ProfileInfo provideInstance(PersonaEditModule module) {
        return EditDependencyFactory.checkedProvide(module);
    }

    public static EditDependencyFactory create(PersonaEditModule module) {
        return new EditDependencyFactory(module);
    }

    public static ProfileInfo checkedProvide(PersonaEditModule module) {
        ProfileInfo profileInfo = module.provideEditDependency();
        // Rejects a null parameter at provision time with a NullPointerException.
        return Preconditions.checkNotNull(profileInfo, "Cannot return null from a non-@Nullable @Provides method");
    }

    public EditDependencyFactory(PersonaEditModule module) {
        this.module = module;
    }
}
