// Stand-in for the outside encrypted-SharedPreferences library that AppModule calls as
// com.c.a.b_2.b(context, password, keySalt, valueSalt, iterations, fileSuffix, encryptKeys); the
// library is unidentified and not served. Values are kept in a private preferences file, each
// encrypted with AES-GCM under a key derived (PBKDF2-HMAC-SHA256) from the password and salts;
// with encryptKeys the key names are stored as HMAC-SHA256 digests.
package com.c.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class b_2 implements SharedPreferences {
    private final SharedPreferences store;
    private final SecretKeySpec valueKey;
    private final SecretKeySpec nameKey;
    private final boolean encryptKeys;
    private final SecureRandom random = new SecureRandom();

    private b_2(SharedPreferences store, SecretKeySpec valueKey, SecretKeySpec nameKey, boolean encryptKeys) {
        this.store = store;
        this.valueKey = valueKey;
        this.nameKey = nameKey;
        this.encryptKeys = encryptKeys;
    }

    public static SharedPreferences b(Context context, String password, String keySalt, String valueSalt,
            int iterations, String fileSuffix, boolean encryptKeys) throws GeneralSecurityException {
        SharedPreferences store = context.getSharedPreferences("secure_prefs" + fileSuffix, Context.MODE_PRIVATE);
        return new b_2(store, derive(password, valueSalt, iterations, "AES"),
                derive(password, keySalt, iterations, "HmacSHA256"), encryptKeys);
    }

    private static SecretKeySpec derive(String password, String salt, int iterations, String algorithm)
            throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), ("salt:" + salt).getBytes(StandardCharsets.UTF_8), iterations, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, algorithm);
    }

    private String name(String key) {
        if (!encryptKeys) return key;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(nameKey);
            return Base64.encodeToString(mac.doFinal(key.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String seal(String plain) {
        try {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, valueKey, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String open(String key) {
        String stored = store.getString(name(key), null);
        if (stored == null) return null;
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, valueKey, new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override public Map<String, ?> getAll() {
        // Key names may be digests, so only the values under plain names can be listed.
        Map<String, Object> all = new HashMap<>();
        if (!encryptKeys) {
            for (String key : store.getAll().keySet()) all.put(key, open(key));
        }
        return all;
    }

    @Override public String getString(String key, String defValue) {
        String v = open(key);
        return v != null ? v : defValue;
    }

    @Override public Set<String> getStringSet(String key, Set<String> defValues) {
        String v = open(key);
        if (v == null) return defValues;
        Set<String> out = new HashSet<>();
        for (String item : v.split("\u0000", -1)) if (!item.isEmpty()) out.add(item);
        return out;
    }

    @Override public int getInt(String key, int defValue) {
        String v = open(key);
        return v != null ? Integer.parseInt(v) : defValue;
    }

    @Override public long getLong(String key, long defValue) {
        String v = open(key);
        return v != null ? Long.parseLong(v) : defValue;
    }

    @Override public float getFloat(String key, float defValue) {
        String v = open(key);
        return v != null ? Float.parseFloat(v) : defValue;
    }

    @Override public boolean getBoolean(String key, boolean defValue) {
        String v = open(key);
        return v != null ? Boolean.parseBoolean(v) : defValue;
    }

    @Override public boolean contains(String key) {
        return store.contains(name(key));
    }

    @Override public Editor edit() {
        final Editor editor = store.edit();
        return new Editor() {
            private Editor put(String key, String plain) {
                editor.putString(name(key), seal(plain));
                return this;
            }

            @Override public Editor putString(String key, String value) {
                return value == null ? remove(key) : put(key, value);
            }

            @Override public Editor putStringSet(String key, Set<String> values) {
                return values == null ? remove(key) : put(key, String.join("\u0000", values));
            }

            @Override public Editor putInt(String key, int value) { return put(key, String.valueOf(value)); }

            @Override public Editor putLong(String key, long value) { return put(key, String.valueOf(value)); }

            @Override public Editor putFloat(String key, float value) { return put(key, String.valueOf(value)); }

            @Override public Editor putBoolean(String key, boolean value) { return put(key, String.valueOf(value)); }

            @Override public Editor remove(String key) {
                editor.remove(name(key));
                return this;
            }

            @Override public Editor clear() {
                editor.clear();
                return this;
            }

            @Override public boolean commit() { return editor.commit(); }

            @Override public void apply() { editor.apply(); }
        };
    }

    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        store.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        store.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
