/*
 * A serializable group identity that exposes only the group's id string.
 */
package com.evnevik.mvp.chatgroup.members.model;

import java.io.Serializable;

public interface GroupKey extends Serializable {

    String getId();
}
