/*
 * Exposes one permission name as a constant string under Manifest.permission.
 */
package com.symeria.rung;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.symeria.rung.permission.C2D_MESSAGE";
    }
}
