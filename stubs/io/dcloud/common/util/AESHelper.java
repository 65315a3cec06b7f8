package io.dcloud.common.util;

/**
 * Stand-in for the DCloud SDK's AESHelper: only byte2hex, which turns bytes into lower-case hex
 * digits, two per byte.
 */
public class AESHelper {
    private AESHelper() {
    }

    public static String byte2hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
