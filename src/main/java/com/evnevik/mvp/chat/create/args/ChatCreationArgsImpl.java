/*
 * Immutable holder of the mode passed through the Intent; a null mode is stored without a check.
 */
package com.evnevik.mvp.chat.create.args;

public class ChatCreationArgsImpl implements ChatCreationArgs {

    private final Mode mode;

    public ChatCreationArgsImpl(Mode mode) {
        this.mode = mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }
}
