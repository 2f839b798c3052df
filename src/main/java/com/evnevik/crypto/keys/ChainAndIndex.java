/*
 * Pairs a message chain with an int index as one immutable value. Equality, hashing and the text
 * form all use both fields, and component1/component2 let Kotlin code take the pair apart.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

public final class ChainAndIndex {
    private final MessageChain chain;
    private final int index;

    public ChainAndIndex(MessageChain chain, int index) {
        // Rejects a null chain, so every instance holds a non-null chain. The index is not
        // range-checked and may be zero or negative.
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        this.chain = chain;
        this.index = index;
    }

    public final MessageChain getChain() {
        return this.chain;
    }

    public final int getIndex() {
        return this.index;
    }

    // Lets Kotlin code take the pair apart: val (chain, index) = ...
    public final MessageChain component1() {
        return this.chain;
    }

    public final int component2() {
        return this.index;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true. Otherwise the chain is compared first and
        // then the index.
        if (this != other) {
            if (!(other instanceof ChainAndIndex)) {
                return false;
            }
            ChainAndIndex that = (ChainAndIndex) other;
            if (!Intrinsics.areEqual(this.chain, that.chain)) {
                return false;
            }
            if (!(this.index == that.index)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        MessageChain messageChain = this.chain;
        // Combines the fields as chainHash*31 + index. For example, a chain hash of 10 and index 3
        // give 313, and the int arithmetic wraps on overflow.
        return ((messageChain != null ? messageChain.hashCode() : 0) * 31) + this.index;
    }

    @Override
    public String toString() {
        return "ChainAndIndex(chain=" + this.chain + ", index=" + this.index + ")";
    }
}
