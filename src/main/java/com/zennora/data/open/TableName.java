package com.zennora.data.open;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention is required because EntityParser reads this annotation through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TableName {
    /**
     * table name, trimmed and lower-cased when read.
     */
    String value();
}
