/*
 * Concrete message model adding no state; as its own class it never equals another model type
 * sharing an id, and its builder's create returns it typed exactly.
 */
package com.evnevik.mvp.chat.view.message2;

public class OutgoingChatMessageViewModel extends ChatMessageViewModel {
    public OutgoingChatMessageViewModel(Builder builder) {
        super(builder);
    }

    public static class Builder extends ChatMessageViewModel.Builder {
        @Override
        public ChatMessageViewModel build() {
            return create();
        }

        public OutgoingChatMessageViewModel create() {
            return new OutgoingChatMessageViewModel(this);
        }
    }
}
