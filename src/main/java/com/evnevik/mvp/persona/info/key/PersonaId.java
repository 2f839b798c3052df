/*
 * Declares a serializable contract for an identifier exposed as a string value.
 */
package com.evnevik.mvp.persona.info.key;

import java.io.Serializable;

public interface PersonaId extends Serializable {
    String getValue();
}
