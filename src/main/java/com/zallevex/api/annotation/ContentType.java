/*
 * Marks a String parameter whose value replaces application/json as the request body's content
 * type.
 */
package com.zallevex.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ContentType {
}
