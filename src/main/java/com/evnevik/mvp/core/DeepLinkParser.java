/*
 * Fixed routing table of the two deep links the app handles, each mapped to a static method on
 * DeepLinks that builds the target intent. parseUri returns the first matching entry, or null when
 * none matches; ActivityView hands this parser to the splash-screen delegate.
 */
package com.evnevik.mvp.core;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.evnevik.mvp.util.DeepLinks;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DeepLinkParser implements Parser {

    /**
     * Order matters only for overlapping patterns, since parseUri stops at the first match; the
     * braced segment is a placeholder matched against any value in that position.
     */
    public static final List<DeepLinkEntry> entries =
            Collections.unmodifiableList(
                    Arrays.asList(
                            new DeepLinkEntry(
                                    "https://messenger.example/conversation/{conversation_id}",
                                    DeepLinkEntry.Type.METHOD,
                                    DeepLinks.class,
                                    "getIntentForConversation"),
                            new DeepLinkEntry(
                                    "https://messenger.example/chats",
                                    DeepLinkEntry.Type.METHOD,
                                    DeepLinks.class,
                                    "getIntentForChatList")));

    @Override public DeepLinkEntry parseUri(final String uri) {
        for (DeepLinkEntry entry : entries) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
