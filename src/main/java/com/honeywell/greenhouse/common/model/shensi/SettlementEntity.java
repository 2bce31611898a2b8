/*
 * A read-only payee record, Serializable so it can be carried inside an order snapshot.
 */
package com.honeywell.greenhouse.common.model.shensi;

import java.io.Serializable;

/**
 * A driver's settlement (payee) details.
 */
public class SettlementEntity implements Serializable {
    private long id;
    /**
     * The String fields have no initial value, so they stay null until filled; check them before
     * calling String methods on them.
     */
    private String name;
    private String settlement_company;
    private String bank_card_number;
    private String bank_name;
    private int making_invoice; // 1 = invoice
    /**
     * An int code with no meaning defined in this class.
     */
    private int biz_type;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSettlement_company() {
        return settlement_company;
    }

    public String getBank_card_number() {
        return bank_card_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    public int getMaking_invoice() {
        return making_invoice;
    }

    public int getBiz_type() {
        return biz_type;
    }
}
