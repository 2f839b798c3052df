/*
 * Immutable holder for one code string, set on the layout binding through setCodeInput.
 */
package com.evnevik.mvp.verify.view.model;

public class CodeInput {
    private final String value;

    public CodeInput(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
