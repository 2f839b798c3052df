/*
 * Marker interface that adds nothing to AttachmentSource; an implementer only has to provide
 * AttachmentSource's methods.
 */
package com.evnevik.di;

import com.evnevik.domain.upload.AttachmentSource;

public interface ProfileAuthenticationComponent extends AttachmentSource {

}
