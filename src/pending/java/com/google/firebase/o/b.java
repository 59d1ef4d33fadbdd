/*
 * Singleton factory: given the container, it builds a c from the container's set of f_2 entries
 * and the provider from d_2.a().
 */
package com.google.firebase.o;

final class b implements com.google.firebase.components.g_2 {
    private static final b a = new b();

    private b() {
    }

    public static com.google.firebase.components.g_2 b() {
        return a;
    }

    @Override
    public Object a(com.google.firebase.components.e_2 container) {
        return new c(container.a(f_2.class), d_2.a());
    }
}
