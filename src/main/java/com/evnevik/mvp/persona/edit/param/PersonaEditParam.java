package com.evnevik.mvp.persona.edit.param;

import com.evnevik.mvp.persona.edit.profile.ProfileInfo;

import java.io.Serializable;

/**
 * Launch param of the persona edit screen, carried as a Serializable intent extra.
 */
public interface PersonaEditParam extends ProfileInfo, Serializable {
}
