/*
 * Plain data holder for one entry permit's personal details, music, fees and booked rooms.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

public class MatchEntryPermitInfo {

    public String user_code;
    public String name;
    public String avatar;
    public String parent_info;
    public String mobile;
    public String group;
    public String music_semifinal;
    public String music_final;
    public float booth_fee;
    public String food_info;
    public float total_price;
    public String steps_link;

    /**
     * Uses the hotel room type, so each entry also carries room_num and room_remaining.
     */
    public List<MatchStayHotelRoomInfo> room_info;
}
