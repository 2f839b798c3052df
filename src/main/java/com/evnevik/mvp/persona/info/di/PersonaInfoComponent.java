package com.evnevik.mvp.persona.info.di;

import com.evnevik.mvp.persona.info.PersonaInfoActivity;

/**
 * Subcomponent of the persona info screen, built by ProfileComponent.createPersonaInfoComponent
 * from a {@link PersonaInfoModule}.
 */
public interface PersonaInfoComponent {

    /** Gives the activity its screen view and presenter. */
    void inject(PersonaInfoActivity activity);
}
