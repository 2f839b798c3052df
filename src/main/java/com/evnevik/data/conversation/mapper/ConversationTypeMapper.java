package com.evnevik.data.conversation.mapper;

import com.evnevik.data.conversation.entity.ConversationType;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.util.exceptions.StateException;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps Conversation.Type to its JSON kind string and to its stored entity type. A new type needs
 * an entry in both maps, or the reverse lookups throw StateException.
 */
public class ConversationTypeMapper {

    private static final Map<Conversation.Type, String> jsonFieldMap = new HashMap<>();
    private static final Map<Conversation.Type, ConversationType> entityTypeMap;

    static {
        jsonFieldMap.put(Conversation.Type.ONE_TO_ONE, "one_to_one_conversation");
        jsonFieldMap.put(Conversation.Type.GROUP, "group_conversation");
        jsonFieldMap.put(Conversation.Type.VAULT, "vault_conversation");

        entityTypeMap = new HashMap<>();
        entityTypeMap.put(Conversation.Type.ONE_TO_ONE, ConversationType.ONE_TO_ONE);
        entityTypeMap.put(Conversation.Type.GROUP, ConversationType.GROUP);
        entityTypeMap.put(Conversation.Type.VAULT, ConversationType.VAULT);
    }

    public static String toJsonField(Conversation.Type type) {
        if (!jsonFieldMap.containsKey(type)) {
            throw new IllegalArgumentException("Cannot mapToJsonField ConversationType " + type);
        }
        return jsonFieldMap.get(type);
    }

    public static Conversation.Type fromEntityType(ConversationType type) throws StateException {
        // The reverse lookup scans the map. Values must stay unique, or the result would depend on
        // HashMap order. A null type matches nothing and throws.
        for (Map.Entry<Conversation.Type, ConversationType> e : entityTypeMap.entrySet()) {
            if (e.getValue().equals(type)) {
                return e.getKey();
            }
        }
        throw new StateException("Cannot map ConversationType " + type);
    }

    /**
     * Matching is exact and case-sensitive, so "group_conversation" maps to GROUP.
     */
    public static Conversation.Type fromJsonField(String field) throws StateException {
        for (Map.Entry<Conversation.Type, String> e : jsonFieldMap.entrySet()) {
            if (e.getValue().equals(field)) {
                return e.getKey();
            }
        }
        throw new StateException("Cannot map ConversationType " + field);
    }

    public static ConversationType toEntityType(Conversation.Type type) {
        if (!entityTypeMap.containsKey(type)) {
            throw new IllegalArgumentException("Cannot map ConversationType " + type);
        }
        return entityTypeMap.get(type);
    }
}
