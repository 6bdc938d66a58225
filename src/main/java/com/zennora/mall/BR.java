/*
 * Integer ids for data binding variables, used by setVariable and the id-to-name lookup.
 */
package com.zennora.mall;

public class BR {
  public static final int _all = 0;

  public static final int test = 1;
}
