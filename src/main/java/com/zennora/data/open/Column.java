/*
 * Runtime-visible field annotation that gives a column name, plus flags for primary key,
 * auto-increment, not null, unique, backup key and ignored, each false unless set.
 */
package com.zennora.data.open;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
   String value();
   boolean primaryKey() default false;
   boolean autoIncrement() default false;
   boolean notNull() default false;
   boolean unique() default false;
   boolean backupKey() default false;
   boolean ignored() default false;
}
