/*
 * Holds a persona identifier as a single immutable string; the value is kept exactly as given,
 * including null.
 */
package com.evnevik.mvp.persona.info.key;

import java.io.Serializable;

public final class PersonaIdValue implements PersonaId, Serializable {
    private final String value;

    public PersonaIdValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
