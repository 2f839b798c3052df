/*
 * Models a notice row in the chat: text, a title, an icon and an action added to the base message
 * fields. Values are collected on the nested builder and copied into final fields by the
 * constructor, so a built item cannot change. The action is NONE unless the builder sets another.
 */
package com.evnevik.mvp.chat.view.bubble;

import android.graphics.drawable.Drawable;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

public class ChatNoticeItem extends ChatMessageViewModel {

    private final String text;
    private final String title;
    private final Action action;
    private final Drawable icon;

    public ChatNoticeItem(Builder builder) {
        super(builder);
        this.text = builder.text;
        this.title = builder.title;
        this.action = builder.action;
        this.icon = builder.icon;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public Action getAction() {
        return action;
    }

    public Drawable getIcon() {
        return icon;
    }

    public enum Action {
        NONE,
        SUBMIT_LOGS,
        UPDATE_APPLICATION,
        SHOW_BURN_ON_READ_SETTINGS
    }

    public static class Builder extends ChatMessageViewModel.Builder {

        private String text;
        private String title;
        private ChatNoticeItem.Action action;
        private Drawable icon;

        public Builder() {
            super();
            // Makes NONE the action of any item whose builder never calls setAction.
            this.action = Action.NONE;
        }

        /**
         * Overrides the base build so code that holds only a base builder still gets a notice
         * item; buildNoticeItem returns the narrower type.
         */
        @Override
        public ChatMessageViewModel build() {
            return buildNoticeItem();
        }

        public ChatNoticeItem buildNoticeItem() {
            return new ChatNoticeItem(this);
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAction(ChatNoticeItem.Action action) {
            this.action = action;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }
    }
}
