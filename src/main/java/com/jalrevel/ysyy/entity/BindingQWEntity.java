/*
 * Holds two status strings, qqState and wxState, and nothing else.
 */
package com.jalrevel.ysyy.entity;

public class BindingQWEntity {

    public String qqState;
    public String wxState;
}
