package app.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * A {@link ReflectionAccessor} for Java versions before 9 that calls {@link AccessibleObject#setAccessible(boolean)} directly.
 */
public final class LegacyAccessor extends ReflectionAccessor {
    /**
     * Only chosen below Java 9, where no module access checks can refuse this call.
     */
    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
