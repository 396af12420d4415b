/*
 * Mutable form record for a match application: applicant, school, tutor and guardian fields, the
 * is_stay, is_eat and share options, house_type and an access_token.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

public class MatchApplyInfo {

    public String apply_photo;
    /**
     * Choice fields start at -1, while counts and flags such as parent_num, eat_num, is_applied
     * and is_share start at 0; cityid starts as an empty string, other strings as null.
     */
    public int cid = -1;
    public int apply_type = -1;
    public int apply_group = -1;
    public String cityid = "";
    public String apply_name;
    public String apply_birthday;
    public int apply_sex = -1;
    public int is_applied = 0;
    public String apply_card;
    public String apply_school;
    public String apply_phone;
    public String apply_tutor_name;
    public String apply_tutor_phone;
    public int is_accompany = -1;
    public int parent_num = 0;
    public int is_stay = -1;
    public int is_share = 0;
    public int share_sex = -1;
    public int is_eat = -1;
    public int eat_num = 0;
    public String apply_guardian_name;
    public String apply_guardian_phone;
    public String access_token;
    public List house_type;
}
