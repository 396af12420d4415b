/*
 * Version record made of string fields, with version_force defaulting to 0 when it is not set.
 */
package com.jalrevel.ysyy.bean;


public class VersionInfo {


    public String version_number;
    public String version_desc;
    public String version_path;
    public String update;
    public String version_name;
    public String version_open;
    public int version_force = 0;

}
