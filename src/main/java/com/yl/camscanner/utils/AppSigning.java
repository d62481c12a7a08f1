/*
 * Hashes the first signing certificate with SHA-1 and formats the digest as upper-case hex pairs
 * joined by colons.
 */
package com.yl.camscanner.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class AppSigning {
    /**
     * SHA-1 of the app's first signing certificate as colon-separated hex, or null when it cannot
     * be read.
     */
    public static String getSha1(Context context) {
        try {
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            byte[] digest = MessageDigest.getInstance("SHA1").digest(cert);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // A colon goes before every byte except the first, so bytes 0x0A and 0xFF become
                // "0A:FF".
                if (sb.length() > 0) sb.append(':');
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
