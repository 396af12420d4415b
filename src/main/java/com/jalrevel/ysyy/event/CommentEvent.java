/*
 * Fieldless marker event; its class alone is the signal.
 */
package com.jalrevel.ysyy.event;

public class CommentEvent {
}
