/*
 * Exposes one custom permission name as a nested compile-time string constant.
 */
package com.galtania.xgbus;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.galtania.xgbus.permission.JPUSH_MESSAGE";
    }
}
