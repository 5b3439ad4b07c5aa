package com.lorvalia;

/**
 * Constant for the app's C2D_MESSAGE permission name, scoped under the com.lorvalia package.
 */
public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.lorvalia.permission.C2D_MESSAGE";
    }
}
