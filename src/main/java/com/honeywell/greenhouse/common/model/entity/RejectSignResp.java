package com.honeywell.greenhouse.common.model.entity;

/**
 * Answer of a contract rejection: "success" or a message to show.
 */
public class RejectSignResp {
    private String msg = "";

    public String getMsg() {
        return msg;
    }
}
