package app.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Makes reflected members accessible, with an implementation chosen by the running Java version.
 */
public abstract class ReflectionAccessor {
    /**
     * Picked once when the class loads; version 9 and later get ModernAccessor instead.
     */
    public static final ReflectionAccessor accessor = JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessor() : new ModernAccessor();

    /**
     * Returns the same shared instance as the public field.
     */
    public static ReflectionAccessor getInstance() {
        return accessor;
    }

    /**
     * Modifies the given {@link AccessibleObject} so it can be accessed. Use if the given object is private, for example.
     *
     * @param ao The object to make accessible.
     */
    public abstract void makeAccessible(AccessibleObject ao);
}
