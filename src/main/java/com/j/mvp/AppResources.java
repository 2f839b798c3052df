/*
 * Re-exposes the app's string resource ids that the core error dialogs use under
 * AppResources.Strings. Neither the outer class nor the nested holder can be instantiated.
 */
package com.j.mvp;

import com.tungsten.app.R;

/**
 * The resources that the core error dialogs use.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class Strings {
        public static final int error_dialog_default_title = R.string.error_dialog_default_title;
        public static final int error_dialog_default_message = R.string.error_dialog_default_message;
        public static final int error_dialog_error_response_format = R.string.error_dialog_error_response_format;
        public static final int dialog_default_button = R.string.dialog_default_button;

        private Strings() {
        }
    }
}
