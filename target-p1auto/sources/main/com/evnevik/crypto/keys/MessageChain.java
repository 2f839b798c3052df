package com.evnevik.crypto.keys;

/**
 * Marker type with no methods. ReceivingChain implements it; SendingChain does not.
 */
public interface MessageChain { }
