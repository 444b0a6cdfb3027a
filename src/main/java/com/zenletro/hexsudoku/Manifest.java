/*
 * Declares one permission name as a string constant under a nested permission class.
 */
package com.zenletro.hexsudoku;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.zenletro.hexsudoku.permission.C2D_MESSAGE";
    }
}
