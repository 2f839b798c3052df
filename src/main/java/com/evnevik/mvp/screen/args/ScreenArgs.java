/*
 * Serializable screen arguments exposed as title, subtitle and description strings.
 */
package com.evnevik.mvp.screen.args;

import java.io.Serializable;

public interface ScreenArgs extends Serializable {

    String getTitle();
    String getSubtitle();
    String getDescription();

}
