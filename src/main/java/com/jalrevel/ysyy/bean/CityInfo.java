/*
 * Tree node for a region: an id, a name and a list of child regions of the same type.
 */
package com.jalrevel.ysyy.bean;

import java.util.List;


public class CityInfo {
    public String id;
    public String name;
    public List<CityInfo> children;
}
