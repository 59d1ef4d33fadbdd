package com.google.firebase.o;

public final class e_2 {
    public static String a() {
        try {
            // Callers must handle a null result.
            return i.e_2.i_4.toString();
        } catch (NoClassDefFoundError error) {
            // The class may be missing at runtime.
            return null;
        }
    }
}
