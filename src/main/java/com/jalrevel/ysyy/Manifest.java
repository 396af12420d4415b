/*
 * Holds the JPUSH_MESSAGE permission name as a string constant.
 */
package com.jalrevel.ysyy;

/**
 * 保存清单文件中的内容
 */
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.jalrevel.ysyy.permission.JPUSH_MESSAGE";
    }

}
