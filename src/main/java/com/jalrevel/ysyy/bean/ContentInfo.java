/*
 * Serializable pair of an integer type tag and a string value.
 */
package com.jalrevel.ysyy.bean;

import java.io.Serializable;


public class ContentInfo implements Serializable {
    public int type;
    public String value;

}
