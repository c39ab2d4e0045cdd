package com.valtalia.app;

/**
 * Binding ids, as the data-binding compiler would generate them. No layout declares a variable, so
 * only _all exists.
 */
public class BR {
  public static final int _all = 0;
}
