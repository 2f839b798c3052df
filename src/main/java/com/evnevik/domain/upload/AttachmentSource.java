package com.evnevik.domain.upload;

import com.evnevik.domain.repository.ProfileFactory;

/**
 * Holds what the sign-up and login use cases need for one authentication session: the
 * ProfileFactory that talks to the server through this holder's connection.
 */
public interface AttachmentSource {

    ProfileFactory getSource();
}
