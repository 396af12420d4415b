/*
 * Holds one participant's score result and its ranking list, written with Java serialization.
 */
package com.jalrevel.ysyy.entity;

import java.io.Serializable;
import java.util.List;

public class MatchScoreInfo implements Serializable {

    public int id;
    public String user_code;
    public String name;
    public String score;
    public float total_score;
    public String explain;
    public int cid;
    public String group;
    public String start_time;
    public int status;
    public int result;
    public String xibao_url;
    public boolean no_show;

    /**
     * MatchScoreRankingInfo is also Serializable, so the whole object serializes as long as the
     * list implementation does.
     */
    public List<MatchScoreRankingInfo> score_list;

    public String promotion_url;
}
