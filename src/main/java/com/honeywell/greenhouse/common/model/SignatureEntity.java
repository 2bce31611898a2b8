/*
 * Only selected has a setter; signature_id and signature_url are read-only, and signature_url
 * starts as an empty string rather than null.
 */
package com.honeywell.greenhouse.common.model;

/**
 * A signature the user has saved for signing e-contracts.
 */
public class SignatureEntity {
    private long signature_id;
    private String signature_url = "";
    private boolean selected;

    public long getSignature_id() {
        return signature_id;
    }

    public String getSignature_url() {
        return signature_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
