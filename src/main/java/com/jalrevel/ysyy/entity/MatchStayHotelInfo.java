/*
 * Describes one hotel with its prices and notes, plus nested lists of meal options and rooms.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

public class MatchStayHotelInfo {

    public int id;
    public String name;
    public String pic;
    public String hotel_desc;
    public String food_desc;
    public float food_price;
    public String hotel_location;
    public float share_price;
    public String share_note;

    public List<MatchStayFoodInfo> food;

    /**
     * This is the same room type that MatchEntryPermitInfo uses for room_info.
     */
    public List<MatchStayHotelRoomInfo> room;
}
