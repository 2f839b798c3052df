/*
 * Marker type for chat group list state, adding only serializability.
 */
package com.evnevik.mvp.chatgroup.list.state;

import java.io.Serializable;

public interface ChatGroupState extends Serializable { }
