/*
 * One ranking row with name, code, score and an is_self flag, marked Serializable.
 */
package com.jalrevel.ysyy.entity;

import java.io.Serializable;

public class MatchScoreRankingInfo implements Serializable {

    public boolean is_self;
    public String name;
    public String user_code;
    public String score;
}
