package com.zallevex.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Body {
    // true - raw post content
    // false - pack with { "action": "xxx", "lang": "xx", "req": { ... } } (default)
    boolean raw() default false;
}
