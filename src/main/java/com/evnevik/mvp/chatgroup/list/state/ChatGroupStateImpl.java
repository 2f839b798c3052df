/*
 * Empty serializable implementation of the chat group state marker type.
 */
package com.evnevik.mvp.chatgroup.list.state;

import java.io.Serializable;

public final class ChatGroupStateImpl implements ChatGroupState, Serializable { }
