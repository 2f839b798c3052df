/*
 * Translates conversation types in both directions through two static maps, each filled once when
 * the class loads. Forward lookups read the map directly. Reverse lookups scan the entries for a
 * matching value, which works because each map holds a distinct value for each of its three keys.
 */
package com.evnevik.data.conversation.mapper;

import com.evnevik.data.conversation.entity.ConversationType;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.util.exceptions.StateException;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps Conversation.ConversationType to its JSON kind string and to its stored entity type. A new type needs
 * an entry in both maps, or the reverse lookups throw StateException.
 */
public class ConversationTypeMapper {

    /**
     * Both maps are filled only in the static block below, and every lookup reads them from there.
     */
    private static final Map<Conversation.ConversationType, String> jsonFieldMap = new HashMap<>();
    private static final Map<Conversation.ConversationType, ConversationType> entityTypeMap;

    static {
        jsonFieldMap.put(Conversation.ConversationType.ONE_TO_ONE, "one_to_one_conversation");
        jsonFieldMap.put(Conversation.ConversationType.GROUP, "group_conversation");
        jsonFieldMap.put(Conversation.ConversationType.VAULT, "vault_conversation");

        entityTypeMap = new HashMap<>();
        entityTypeMap.put(Conversation.ConversationType.ONE_TO_ONE, ConversationType.ONE_TO_ONE);
        entityTypeMap.put(Conversation.ConversationType.GROUP, ConversationType.GROUP);
        entityTypeMap.put(Conversation.ConversationType.VAULT, ConversationType.VAULT);
    }

    /**
     * An unmapped or null type throws IllegalArgumentException, not StateException, because
     * containsKey finds no entry for it.
     */
    public static String toJsonField(Conversation.ConversationType type) {
        if (!jsonFieldMap.containsKey(type)) {
            throw new IllegalArgumentException("Cannot mapToJsonField ConversationType " + type);
        }
        return jsonFieldMap.get(type);
    }

    public static Conversation.ConversationType fromEntityType(ConversationType type) throws StateException {
        // Linear scan over three entries; a null type matches nothing and ends in StateException.
        for (Map.Entry<Conversation.ConversationType, ConversationType> e : entityTypeMap.entrySet()) {
            if (e.getValue().equals(type)) {
                return e.getKey();
            }
        }
        throw new StateException("Cannot map ConversationType " + type);
    }

    /**
     * Matching is exact and case-sensitive: "group_conversation" returns GROUP, while
     * "GROUP_CONVERSATION" or a value with a trailing space throws StateException.
     */
    public static Conversation.ConversationType fromJsonField(String field) throws StateException {
        for (Map.Entry<Conversation.ConversationType, String> e : jsonFieldMap.entrySet()) {
            if (e.getValue().equals(field)) {
                return e.getKey();
            }
        }
        throw new StateException("Cannot map ConversationType " + field);
    }

    /**
     * Same guard as toJsonField, applied to entityTypeMap.
     */
    public static ConversationType toEntityType(Conversation.ConversationType type) {
        if (!entityTypeMap.containsKey(type)) {
            throw new IllegalArgumentException("Cannot map ConversationType " + type);
        }
        return entityTypeMap.get(type);
    }
}
