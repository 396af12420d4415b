/*
 * Pairs one banner string with a list of MatchEnvetTrainEntity items.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

public class MatchCoachBannerTrainEntity {

    public String banner;
    public List<MatchEnvetTrainEntity> train;
}
