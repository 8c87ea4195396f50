/*
 * Joins and slices byte arrays with System.arraycopy, each time into a newly allocated array.
 */
package com.zendevo.ati.whatiesdk.util;

public class ByteMergeUtil {

    public static byte[] merge(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    /**
     * count bytes of src from begin on.
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] sub = new byte[count];
        // Throws ArrayIndexOutOfBoundsException when begin plus count passes src.length.
        System.arraycopy(src, begin, sub, 0, count);
        return sub;
    }
}
