/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.JalsaTia.admin.myapplication;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.JalsaTia.admin.myapplication.permission.C2D_MESSAGE";
    }
}
