/*
 * Holds one shared table of four int values, EditField, filled once when the class loads.
 */
package com.zallevex;

//noinspection all
public final class StyleAttrs {
    public static final int[] EditField;

    static {
        EditField = new int[]{2130968899, 2130969361, 2130969595, 2130969629};
    }

    /**
     * Private so the class cannot be instantiated.
     */
    private StyleAttrs() {
    }
}
