/*
 * Serializable record of a province name with two integer ids.
 */
package com.jalrevel.ysyy.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {


    public int id;
    public int provinceid;
    public String province;
}
