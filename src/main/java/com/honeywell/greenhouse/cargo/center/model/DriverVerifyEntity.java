package com.honeywell.greenhouse.cargo.center.model;

/**
 * A driver account found by mobile number; an empty name means none was found.
 */
public class DriverVerifyEntity {
    private int user_id;
    private String name;

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }
}
