/*
 * Declares authenticated encryption over whole byte arrays: a caller passes the data, a key
 * wrapper and an IV, and gets back the transformed bytes. Any failure surfaces as one of the
 * checked JCA exceptions listed on each method.
 */
package com.evnevik.crypto;

import com.evnevik.crypto.keys.CipherKeyParameter;

import org.jetbrains.annotations.NotNull;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface AeadCipher {
   @NotNull
   byte[] encrypt(@NotNull byte[] data, @NotNull CipherKeyParameter key, @NotNull byte[] iv) throws InvalidAlgorithmParameterException,
         InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
         NoSuchPaddingException;

   /**
    * Needs the same key and IV that encrypt was given for this data, since an AEAD tag binds both.
    */
   @NotNull
   byte[] decrypt(@NotNull byte[] data, @NotNull CipherKeyParameter key, @NotNull byte[] iv) throws InvalidAlgorithmParameterException,
         InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
         NoSuchPaddingException;
}
