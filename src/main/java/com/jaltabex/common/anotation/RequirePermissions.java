/*
 * Marks methods and constructors with the permission names they depend on. The names are kept in
 * class files but are not visible to reflection at runtime.
 */
package com.jaltabex.common.anotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
public @interface RequirePermissions {
    // When no permission names are given, the value is a one-element array holding an empty
    // string.
    String[] value() default {""};
}
