/*
 * Launch arguments for chat creation; Serializable so they can travel as an Intent extra.
 */
package com.evnevik.mvp.chat.create.args;

import java.io.Serializable;

public interface ChatCreationArgs extends Serializable {

    enum Mode {
        CREATE_CONVERSATION,
        CREATE_GROUP
    }

    Mode getMode();

}
