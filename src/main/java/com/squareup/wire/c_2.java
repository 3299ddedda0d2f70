/*
 * Throws NullPointerException carrying message when value is null, otherwise does nothing.
 */
package com.squareup.wire;

import java.util.Objects;

/** Null-check helper. */
public final class c_2 {
  public static void a(Object value, String message) {
    Objects.requireNonNull(value, message);
  }
}
