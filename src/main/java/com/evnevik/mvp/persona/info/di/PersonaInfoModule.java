package com.evnevik.mvp.persona.info.di;

/**
 * Module of the persona info screen's subcomponent; it binds nothing of its own.
 */
public class PersonaInfoModule {
}
