/*
 * Has no fields; posting one makes MatchFragment reload its list from page 1.
 */
package com.jalrevel.ysyy.event;

public class MatchListEvent {
}
