/*
 * Holds one self-managed driver's id, nation code, mobile number and name as passed to the only
 * constructor or the setters, none of which validate their input.
 */
package com.honeywell.greenhouse.cargo.center.model;

public class SelfManagedDriverEntity {
    /**
     * The -1 and "" initializers never survive, because the only constructor assigns every field
     * from its arguments; passing null for a String stores null.
     */
    private int driver_id = -1;
    private String driver_nation_code = "";
    private String driver_mob_no = "";
    private String driver_name = "";

    public SelfManagedDriverEntity(int driver_id, String driver_nation_code, String driver_mob_no, String driver_name) {
        this.driver_id = driver_id;
        this.driver_nation_code = driver_nation_code;
        this.driver_mob_no = driver_mob_no;
        this.driver_name = driver_name;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_nation_code() {
        return driver_nation_code;
    }

    public void setDriver_nation_code(String driver_nation_code) {
        this.driver_nation_code = driver_nation_code;
    }

    public String getDriver_mob_no() {
        return driver_mob_no;
    }

    public void setDriver_mob_no(String driver_mob_no) {
        this.driver_mob_no = driver_mob_no;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }
}
