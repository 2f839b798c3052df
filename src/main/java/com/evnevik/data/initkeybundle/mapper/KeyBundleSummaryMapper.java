/*
 * Converts single public init keys between PublicInitKey and InitKeyAttribute, each of which
 * carries a public id and a public value. Both list methods map one item at a time into a
 * pre-sized ArrayList and keep the input order. Passing a null list throws NullPointerException at
 * size().
 */
package com.evnevik.data.initkeybundle.mapper;

import com.evnevik.data.initkeybundle.dto.PublicInitKey;
import com.evnevik.domain.keybundle.model.InitKeyAttribute;

import java.util.ArrayList;
import java.util.List;

public final class KeyBundleSummaryMapper {
    public static List<InitKeyAttribute> toDomainSummaries(final List<PublicInitKey> initKeyAttributes) {
        final List<InitKeyAttribute> domainSummaries = new ArrayList<>(initKeyAttributes.size());

        for (final PublicInitKey summary : initKeyAttributes) {
            domainSummaries.add(doToDomainSummary(summary));
        }

        return domainSummaries;
    }

    public static List<PublicInitKey> toDataSummaries(final List<InitKeyAttribute> domainSummaries) {
        final List<PublicInitKey> dataSummaries = new ArrayList<>(domainSummaries.size());

        for (final InitKeyAttribute summary : domainSummaries) {
            dataSummaries.add(doToDataSummary(summary));
        }

        return dataSummaries;
    }

    /**
     * Builds the domain key through its builder from the data key's two getters.
     */
    public static InitKeyAttribute doToDomainSummary(final PublicInitKey summary) {
        return new InitKeyAttribute.InitKeyAttributeBuilder()
                .setPublicId(summary.getPublicId())
                .setPublicValue(summary.getPublicValue())
                .build();
    }

    /**
     * Passes the id first and the value second, by position, to the PublicInitKey constructor.
     */
    public static PublicInitKey doToDataSummary(final InitKeyAttribute keyBundle) {
        return new PublicInitKey(keyBundle.getPublicId(), keyBundle.getPublicValue());
    }
}
