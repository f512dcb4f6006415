package reflection

import java.lang.reflect.Method

/** The method that clazz itself declares under name for these parameter types, made callable. */
fun findMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method =
    clazz.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
