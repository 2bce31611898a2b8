package com.honeywell.greenhouse.common.model;

import java.io.Serializable;

/**
 * One e-contract of an order: the sign states of party A (the cargo owner) and party B (the other side,
 * ContractState values), its id, the page that shows it and the file to download.
 */
public class ContractInfo implements Serializable {
    private int a_state;
    private int b_state;
    private String contract_id = "";
    private String view_url = "";
    private String download_url = "";

    public int getA_state() {
        return a_state;
    }

    public int getB_state() {
        return b_state;
    }

    public String getContract_id() {
        return contract_id;
    }

    public String getView_url() {
        return view_url;
    }

    public String getDownload_url() {
        return download_url;
    }
}
