/*
 * Reservation record: ids, make_up_type, price string, is_pay, site, status and order_no; no
 * behavior.
 */
package com.jalrevel.ysyy.entity;

public class HistoryReservationMakeupEntity {

    public int id;
    public int uid;
    public int pid;
    public int make_up_type;
    public String price;
    public int is_pay;
    public String site;
    public int status;
    public String order_no;

}
