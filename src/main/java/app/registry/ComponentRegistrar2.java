/*
 * Declares one method, register, that receives a c_2 argument.
 */
package app.registry;

import yb.c_2;

public interface ComponentRegistrar2 {
    void register(c_2 registrar);
}
