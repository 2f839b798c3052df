package com.evnevik.crypto.keys;

/**
 * Holds two fixed one-byte seeds, one for the chain and one for messages.
 */
public final class ChainSeeds {
    private static final byte[] chainSeed = {2};
    private static final byte[] messageSeed = {1};

    /**
     * Returns the shared array itself. A caller that writes into it changes the seed for every
     * later caller.
     */
    public static final byte[] getMessageSeed() {
        return messageSeed;
    }

    public static final byte[] getChainSeed() {
        return chainSeed;
    }
}
