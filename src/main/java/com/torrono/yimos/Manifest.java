/*
 * Exposes one app-defined permission name as a compile-time string constant.
 */
package com.torrono.yimos;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.torrono.yimos.permission.C2D_MESSAGE";
    }
}
