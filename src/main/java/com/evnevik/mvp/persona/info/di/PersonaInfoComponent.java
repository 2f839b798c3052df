package com.evnevik.mvp.persona.info.di;

/**
 * Subcomponent of the persona info screen, built by ProfileComponent.createPersonaInfoComponent
 * from a {@link PersonaInfoModule}. No screen in the app injects through it.
 */
public interface PersonaInfoComponent {
}
