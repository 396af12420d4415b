/*
 * Plain public-field holder for a place record with address, area, fee and contact phone.
 */
package com.jalrevel.ysyy.entity;

public class TestPointInfo {
  public int id;
    public String name;
    public String address;
    public String area_code;
    public String area_hz;
    public int addr_id; // 考级地点
    public String booth_fee;
    public String addr_name;
    public String phone;// 联系方式
}
