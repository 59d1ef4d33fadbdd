/*
 * Supplies the envelope's "action" value. Runtime retention lets the proxy read it through
 * reflection.
 */
package com.zallevex.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionName {
    String value() default "";
}
