/*
 * Marks a parameter stored in the "req" map under value(). Boolean arguments are sent as "Y" or
 * "N".
 */
package com.zallevex.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Param {
    String value() default "";
}
