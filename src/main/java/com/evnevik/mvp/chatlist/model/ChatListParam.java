/*
 * Immutable, serializable arguments for the chat-list screen: an enabled flag, optional chat info
 * and an optional title. The shorter constructors fill missing values with false or null. The mask
 * constructor decides for each argument whether to keep the passed value or use null.
 */
package com.evnevik.mvp.chatlist.model;

import com.evnevik.mvp.chat.param.ChatParam;

import java.io.Serializable;

public final
class
ChatListParam
implements Serializable
    {

    private final
    boolean enabled;

    /**
     * Serializing an instance also serializes this object when it is non-null, so it must then be
     * serializable itself.
     */
    private final
    ChatParam chatInfo;

    private final
    String title;

    public
    ChatListParam(boolean enabled, ChatParam chatInfo, String title)
        {
        this.enabled = enabled;
        this.chatInfo = chatInfo;
        this.title = title;
        }

    public
    ChatListParam()
        {
        this(false, null, null);
        }

    public
    ChatListParam(boolean enabled)
        {
        this(enabled, null, null);
        }

    public
    ChatListParam(boolean enabled, ChatParam chatInfo)
        {
        this(enabled, chatInfo, null);
        }

    /**
     * Default-arguments form: bit 2 of mask leaves chatInfo out, bit 4 leaves title out.
     */
    public
    ChatListParam(boolean enabled, ChatParam chatInfo, String title, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker)
        {
        // For example, mask 6 sets both bits and yields (enabled, null, null) whatever chatInfo
        // and title were passed, while mask 0 keeps both; enabled is never masked.
        this(enabled, (mask & 2) != 0 ? null : chatInfo, (mask & 4) != 0 ? null : title);
        }

    public final
    boolean
    isEnabled()
        {
        return enabled;
        }

    public final
    ChatParam
    getChatInfo()
        {
        return chatInfo;
        }

    public final
    String
    getTitle()
        {
        return title;
        }

    }
