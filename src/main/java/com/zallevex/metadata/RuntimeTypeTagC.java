/*
 * Marker annotation with no members. It is kept at runtime and can only be placed on type
 * declarations.
 */
package com.zallevex.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RuntimeTypeTagC {
}
