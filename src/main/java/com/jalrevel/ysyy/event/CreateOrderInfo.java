/*
 * Serializable holder for an order number and an int attr.
 */
package com.jalrevel.ysyy.event;

import java.io.Serializable;

public class CreateOrderInfo  implements Serializable {
    public String order_no;
    public int attr;
}
