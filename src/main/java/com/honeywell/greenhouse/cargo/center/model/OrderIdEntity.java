/*
 * Carries a single order id that reads -1 until the setter assigns another value.
 */
package com.honeywell.greenhouse.cargo.center.model;

public class OrderIdEntity {
    /**
     * 订单id
     */
    private int order_id=-1;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
