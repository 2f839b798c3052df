/*
 * Declares the one injection entry point that fills a ChangePasswordActivity's fields.
 */
package com.evnevik.mvp.persona.changepassword.component;

import com.evnevik.mvp.persona.changepassword.ChangePasswordActivity;

public interface ChangePasswordComponent {
    void inject(ChangePasswordActivity activity);
}
