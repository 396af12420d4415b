/*
 * Result fields: text, xibao_url and erwm strings and an int is_applied.
 */
package com.jalrevel.ysyy.entity;

public class MatchApplySucceedInfo {

    public String text;
    public String xibao_url;
    public String erwm;
    public int is_applied;
}
