/*
 * Holds string constants that name the image and GIF content types.
 */
package com.galtania.xgbus.base;

/**
 * @description 常量
 */

public class Constant {

    //类型
    public final static String IMAGE_TYPE = "image";
    public final static String GIF_TYPE = "gif";
}
