/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package com.dalvitra.oga.vastu.mandirarti;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dalvitra.oga.vastu.mandirarti.permission.C2D_MESSAGE";
    }
}
