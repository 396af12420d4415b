/*
 * Generic wrapper pairing an int code and message string with one payload of type T.
 */
package com.jalrevel.ysyy.bean;


public class BaseModel<T> {
    public int code;
    public String msg;
    public T data;
}
