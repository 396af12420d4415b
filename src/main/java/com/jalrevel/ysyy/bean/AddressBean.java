/*
 * Serializable holder for one address entry: contact name, phone, area fields, address text and an
 * integer default flag.
 */
package com.jalrevel.ysyy.bean;

import java.io.Serializable;


public class AddressBean implements Serializable {


    public String address;
    public String area_code;
    public String area_hz;
    public String id;
    public int is_default;
    public String name;
    public String phone;
}
