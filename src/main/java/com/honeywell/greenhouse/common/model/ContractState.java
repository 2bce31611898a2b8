package com.honeywell.greenhouse.common.model;

/**
 * Sign state of one party (A or B) of an e-contract.
 */
public enum ContractState {
    WAIT_SIGN(0),       //待签署
    ALREADY_SIGN(1),    //已签署
    SIGN_FAILED(2),     //签署失败
    REJECT_CONTRACT(3); //已拒签

    private final int value;

    ContractState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
