/*
 * Holds the app's custom push-message permission name as a constant string.
 */
package com.solroto.weiguan;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.solroto.weiguan.permission.JPUSH_MESSAGE";
    }
}
