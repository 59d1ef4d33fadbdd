package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.n_2;

public class h_2 {

    public interface a<T> {
        /**
         * Extracts a version from the given source.
         */
        String a(T source);
    }

    /**
     * Creates a version registration component.
     */
    public static com.google.firebase.components.d_2<?> a(String name, String version) {
        // The version is fixed when the component is created.
        return com.google.firebase.components.d_2.g(f_2.a(name, version), f_2.class);
    }

    /**
     * Creates a version registration component whose version is read from a {@code Context}.
     */
    public static com.google.firebase.components.d_2<?> b(
            String name, a<Context> versionExtractor) {
        com.google.firebase.components.d_2.b<f_2> builder =
                com.google.firebase.components.d_2.h(f_2.class);
        // Depends on Context because the extractor reads the version from it when the container
        // builds the component.
        builder.b(n_2.g(Context.class));
        builder.f(g_2.b(name, versionExtractor));
        return builder.d();
    }

    /**
     * Resolves the Context from the container and pairs the extracted version with the given name.
     */
    static f_2 access$800(String name, a<Context> versionExtractor, com.google.firebase.components.e_2 container) {
        return f_2.a(name, versionExtractor.a(container.get(Context.class)));
    }
}
