/*
 * Plain data holder for one training camp item with its H5 title, URL and image.
 */
package com.jalrevel.ysyy.entity;

/**
 * Description:   比赛集训营赛事集训营实体类
 */

public class MatchEnvetTrainEntity {

    public int id;

    public String h5Title;

    public int cid;
    public String h5Url;
    public String img;


}
