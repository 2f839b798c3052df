/*
 * Declares the serializable arguments a chat group details screen needs: one conversation id.
 */
package com.evnevik.mvp.chatgroup.details.args;

import java.io.Serializable;

public interface ChatGroupArgs extends Serializable {

    String getConversationId();
}
