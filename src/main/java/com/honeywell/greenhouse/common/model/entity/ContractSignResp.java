package com.honeywell.greenhouse.common.model.entity;

/**
 * Answer of a contract sign request: the page where the contract is signed.
 */
public class ContractSignResp {
    private String sign_url = "";

    public String getSign_url() {
        return sign_url;
    }
}
