/*
 * Serializable record with an id, a name and four icon strings that default to empty, plus a type
 * that defaults to 0.
 */
package com.jalrevel.ysyy.bean;

import java.io.Serializable;


public class MajorBean implements Serializable {


    public int id;
    public String name="";
    public String icon="";
    public String icon2="";
    public String icon3="";
    public String icon4="";
    public int type = 0;
}
