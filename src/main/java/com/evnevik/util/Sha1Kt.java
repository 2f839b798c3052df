/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the digest as hex text from HexUtils,
 * rethrowing any failure unchanged.
 */
package com.evnevik.util;

import com.evnevik.domain.crypto.HexUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Kt {
  public static final String sha1Hex(String input) throws UnsupportedOperationException, NullPointerException,
          UnsupportedEncodingException {
    try {
      Charset charset = Charset.forName("UTF-8");
      byte[] bytes = input.getBytes(charset);
      return digestSha1Hex(bytes);
    } catch (Throwable throwable) {
      // sneakyThrow never returns. Its RuntimeException return type lets this line be written as a
      // throw, so the method needs no return after it.
      throw sneakyThrow(throwable);
    }
  }

  private static final String digestSha1Hex(byte[] data) throws UnsupportedOperationException, NoSuchAlgorithmException {
    // A fresh MessageDigest is made on each call, since instances keep state between update and
    // digest.
    MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
    messageDigest.update(data);
    byte[] hash = messageDigest.digest();
    return HexUtils.bytesToHex(hash);
  }

  // Rethrows any throwable, including checked ones, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
