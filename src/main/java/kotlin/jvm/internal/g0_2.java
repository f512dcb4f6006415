/*
 * Chooses one ReflectionFactory at class load and shares it through a, alongside a shared empty
 * KClass array in b.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;

public final class g0_2 {
    public static final KClass[] b = new KClass[0];
    public static final ReflectionFactory a;

    static {
        ReflectionFactory reflectionFactory = null;
        try {
            // keeps the ClassNotFoundException catch below compilable
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Any failure to instantiate the full reflection implementation is swallowed.
            reflectionFactory = (ReflectionFactory) ReflectionFactoryImpl.class.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        // Falls back to the plain factory, so a is never null.
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionFactory();
        }
        a = reflectionFactory;
    }
}
