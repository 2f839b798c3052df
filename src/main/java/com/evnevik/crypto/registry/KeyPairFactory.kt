package com.evnevik.crypto.registry

import com.evnevik.crypto.KeyAgreement
import com.evnevik.crypto.SodiumKeyAgreement

/**
 * Makes the KeyAgreement that generates identity key pairs.
 */
class KeyPairFactory {
    companion object {
        fun create(): KeyAgreement = SodiumKeyAgreement()
    }
}
