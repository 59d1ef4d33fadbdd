/*
 * Builds a space-separated string of name/version pairs. The pairs from the injected set are
 * joined once, in the constructor. The pairs the provider reports are appended on each call to
 * a(). b() declares the component: it depends on the set of f_2 and is created by the factory in
 * b.
 */
package com.google.firebase.o;

import com.google.firebase.components.n_2;

import java.util.Iterator;
import java.util.Set;

public class c implements i_2 {
    private final String a;
    private final d_2 b_3;

    c(Set<f_2> libraryVersions, d_2 infoProvider) {
        this.a = d(libraryVersions);
        this.b_3 = infoProvider;
    }

    public static com.google.firebase.components.d_2<i_2> b() {
        com.google.firebase.components.d_2.b<i_2> builder = com.google.firebase.components.d_2.a(i_2.class);
        builder.b(n_2.h(f_2.class));
        builder.f(b.b());
        return builder.d();
    }

    // Joins the entries as "name/version", separated by spaces.
    private static String d(Set<f_2> versions) {
        // An empty set gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (Iterator<f_2> iterator = versions.iterator(); iterator.hasNext(); ) {
            f_2 version = iterator.next();
            sb.append(version.b());
            sb.append('/');
            sb.append(version.c());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String a() {
        // When the provider reports no entries, the string built in the constructor is returned
        // unchanged. Otherwise one space joins it to the extra pairs, so "a/1" plus {"b/2"} gives
        // "a/1 b/2".
        if (b_3.b().isEmpty()) {
            return a;
        } else {
            // Appends the versions held by the registrar.
            return a + " " + d(b_3.b());
        }
    }
}
