/*
 * An enum adapter that maps an integer to a constant by reflectively calling the enum's static
 * fromValue(int), looking the method up once and caching it in f. A missing or failing method
 * raises AssertionError, and a null result makes decode throw.
 */
package com.squareup.wire;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Maps {@link WireEnum} instances with {@link WireEnum#getValue()} to their values by reflective
 * calls to a method named "fromValue".
 */
public final class f_2<E extends WireEnum> extends a_2<E> {
  public final Class<E> e;
  public Method f;

  public f_2(Class<E> type) {
    super(type);
    this.e = type;
  }

  @Override public E d(int value) {
    try {
      return (E) e().invoke(null, value);
    } catch (IllegalAccessException | InvocationTargetException ex) {
      throw new AssertionError(ex);
    }
  }

  public final Method e() {
    if (f != null) return f;
    try {
      f = e.getMethod("fromValue", int.class);
      return f;
    } catch (NoSuchMethodException ex) {
      throw new AssertionError(ex);
    }
  }

  @Override public boolean equals(Object o) {
    // Two adapters are equal exactly when they wrap the same enum class.
    return o instanceof f_2
        && ((f_2<?>) o).e == e;
  }

  @Override public int hashCode() {
    return e.hashCode();
  }
}
