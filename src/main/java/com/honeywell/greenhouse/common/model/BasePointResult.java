package com.honeywell.greenhouse.common.model;

import java.io.Serializable;

/**
 * Points granted by an action on the server: the credit change and the message describing it.
 */
public class BasePointResult implements Serializable {
    private int delta_credit;
    private String changeMsg;

    public int getDelta_credit() {
        return delta_credit;
    }

    public void setDelta_credit(int delta_credit) {
        this.delta_credit = delta_credit;
    }

    public String getChangeMsg() {
        return changeMsg;
    }

    public void setChangeMsg(String changeMsg) {
        this.changeMsg = changeMsg;
    }
}
