/*
 * IOException subclass that carries only a message string.
 */
package com.evnevik.data.network.tor;

import java.io.IOException;

public class TorException extends IOException{

    public TorException(String message) {
        super(message);
    }
}
