/*
 * Declares one permission name string as a constant inside a nested permission class.
 */
package com.veldario.registro;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.veldario.registro.permission.C2D_MESSAGE";
    }
}
