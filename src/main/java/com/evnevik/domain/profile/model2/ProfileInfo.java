/*
 * Holds three strings fixed at construction and exposes the second and third; being Serializable,
 * instances can be written with Java serialization.
 */
package com.evnevik.domain.profile.model2;

import java.io.Serializable;

public class ProfileInfo implements Serializable {
    private final String firstField;
    private final String secondField;
    private final String thirdField;

    public ProfileInfo(String firstField, String secondField, String thirdField) {
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
    }

    public String getSecondField() {
        return secondField;
    }

    public String getThirdField() {
        return thirdField;
    }
}
