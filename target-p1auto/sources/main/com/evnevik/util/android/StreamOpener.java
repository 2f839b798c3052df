package com.evnevik.util.android;

import java.io.IOException;
import java.io.InputStream;

/**
 * The caller owns the returned stream and must close it.
 */
public interface StreamOpener {

    InputStream openStream(String file) throws IOException;
}
