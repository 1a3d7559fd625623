/*
 * Holds the app's own cloud-messaging permission name as a constant.
 */
package com.sg.tw.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.sg.tw.android.permission.C2D_MESSAGE";
    }
}
