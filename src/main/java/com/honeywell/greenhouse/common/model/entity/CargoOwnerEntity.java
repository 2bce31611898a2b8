/*
 * Read-only record of the owner attached to an order: an id, phone, name and avatar, plus a
 * company name and an address split into province, city, district and street line. Every string
 * starts empty rather than null and id is 0 when unset.
 */
package com.honeywell.greenhouse.common.model.entity;

import java.io.Serializable;

/**
 * The cargo owner of an order.
 */
public class CargoOwnerEntity implements Serializable {
    private int id;
    private String mob_no = "";
    private String name = "";
    private String avatar_url = "";
    private String company_name = "";
    private String company_province = "";
    private String company_city = "";
    private String company_district = "";
    private String company_address = "";

    public int getId() {
        return id;
    }

    public String getMob_no() {
        return mob_no;
    }

    public String getName() {
        return name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_province() {
        return company_province;
    }

    public String getCompany_city() {
        return company_city;
    }

    public String getCompany_district() {
        return company_district;
    }

    public String getCompany_address() {
        return company_address;
    }


}
