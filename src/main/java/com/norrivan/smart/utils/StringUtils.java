package com.norrivan.smart.utils;

import android.support.annotation.StringRes;

import com.norrivan.smart.R;

import java.util.UUID;

/**
 * Ids for messages and labels for gateway function names.
 */
public class StringUtils {

    private static final char[] CHARS = ("abcdefghijklmnopqrstuvwxyz0123456789"
            + "ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();

    /**
     * An 8-character id: each group of four hex digits of a random UUID picks one letter or digit.
     */
    public static String generateShortUUID() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        StringBuilder shortId = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            int x = Integer.parseInt(uuid.substring(i * 4, i * 4 + 4), 16);
            shortId.append(CHARS[x % 0x3E]);
        }
        return shortId.toString();
    }

    /**
     * The label of a gateway function name such as "ONE_CLICK" (the string zb_fn_ONE_CLICK), or
     * -1 when the name has no label.
     */
    @StringRes
    public static int functionNameTransfer(String functionName) {
        try {
            return R.string.class.getField("zb_fn_" + functionName).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return -1;
        }
    }
}
