/*
 * One hotel room option. room_price is held as text, and room_num starts at zero.
 */
package com.jalrevel.ysyy.entity;

public class MatchStayHotelRoomInfo {

    public int id;
    public String room_cover;
    public String room_title;
    public String room_price;
    public String room_notes;
    public int type;
    public int room_remaining;        // 房间数量
    public int room_num = 0;        // 所需的房间数量
}
