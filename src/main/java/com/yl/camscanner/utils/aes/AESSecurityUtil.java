/*
 * Keeps one shared instance, reached through getInstance, and callers ask it for decryption.
 */
package com.yl.camscanner.utils.aes;

/**
 * Decrypts the app's encrypted resources. No key ships with this build, so nothing is decrypted
 * and decrypt gives null.
 */
public class AESSecurityUtil {
    private static final AESSecurityUtil INSTANCE = new AESSecurityUtil();

    public static AESSecurityUtil getInstance() {
        return INSTANCE;
    }

    public String decrypt(String encrypted) {
        return null;
    }
}
