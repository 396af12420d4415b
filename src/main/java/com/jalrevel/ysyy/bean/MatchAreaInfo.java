/*
 * Two-level area record in which a top area lists child cities, each with an id, a name and a
 * parent id.
 */
package com.jalrevel.ysyy.bean;

import java.util.List;

public class MatchAreaInfo {


    public String id;
    public String name;
    public String pid;
    public List<MatchCityInfo> children;

    public class MatchCityInfo{
        public String id;
        public String name;
        public String pid;
        public MatchCityInfo children;
    }

}
