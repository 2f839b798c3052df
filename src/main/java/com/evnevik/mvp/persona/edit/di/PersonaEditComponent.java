/*
 * Declares the single operation that injects dependencies into a PersonaEditActivity.
 */
package com.evnevik.mvp.persona.edit.di;

import com.evnevik.mvp.persona.edit.PersonaEditActivity;

public interface PersonaEditComponent {
    void injectInto(PersonaEditActivity act);
}
