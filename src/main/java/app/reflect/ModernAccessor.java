package app.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * A {@link ReflectionAccessor} for Java 9 and later, where a plain setAccessible can be refused
 * by module checks; it goes through Gson's accessor, which falls back to sun.misc.Unsafe.
 */
public final class ModernAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        com.google.gson.internal.reflect.ReflectionAccessor.getInstance().makeAccessible(ao);
    }
}
