/*
 * Holds the profile of the signed-in cargo owner and, by extending BasePointResult, also carries
 * delta_credit and changeMsg. Only mob_no, recommender, owner_status and notification_switch can
 * be changed after creation, and all other fields have getters only. Status and type fields are
 * plain ints with no range check, so any value received is kept as it is.
 */
package com.honeywell.greenhouse.common.model;

/**
 * The signed-in cargo owner as the server reports it (/1/shensy/user/info). owner_status: 0 not
 * verified, 1 verifying, 2 verified, 9 failed. ca_verify_status: 0 not verified, 1 verified, 2 failed.
 * Text fields start empty (never null) for a user not loaded yet.
 */
public class CargoUserEntity extends BasePointResult {
    /**
     * Is 0 for a user not loaded yet, since an unset int field is 0.
     */
    private int user_id;
    private String nation_code = "";
    private String mob_no = "";
    private String name = "";
    private String person_id = "";
    private String avatar_url = "";
    private String recommender = "";
    /**
     * Takes the CargoType values: 1 for a person, 2 for a company.
     */
    private int owner_type;
    private int owner_status;
    private String verify_operator_comment = "";
    private int ca_verify_status;
    /**
     * company_name and the four address lines below also start empty, so unset company data reads
     * as blank text rather than null.
     */
    private String company_name = "";
    private String company_address_1 = "";
    private String company_address_2 = "";
    private String company_address_3 = "";
    private String company_address_4 = "";
    private int notification_switch;

    public int getUser_id() {
        return user_id;
    }

    public String getNation_code() {
        return nation_code;
    }

    public String getMob_no() {
        return mob_no;
    }

    public void setMob_no(String mob_no) {
        this.mob_no = mob_no;
    }

    public String getName() {
        return name;
    }

    public String getPerson_id() {
        return person_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getRecommender() {
        return recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    public int getOwner_type() {
        return owner_type;
    }

    public int getOwner_status() {
        return owner_status;
    }

    public void setOwner_status(int owner_status) {
        this.owner_status = owner_status;
    }

    public String getVerify_operator_comment() {
        return verify_operator_comment;
    }

    public int getCa_verify_status() {
        return ca_verify_status;
    }

    /**
     * True only when ca_verify_status is 1; 0 (not verified), 2 (failed) and any other value all
     * give false.
     */
    public boolean isCAVerified() {
        return ca_verify_status == 1;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_address_1() {
        return company_address_1;
    }

    public String getCompany_address_2() {
        return company_address_2;
    }

    public String getCompany_address_3() {
        return company_address_3;
    }

    public String getCompany_address_4() {
        return company_address_4;
    }

    public int getNotification_switch() {
        return notification_switch;
    }

    public void setNotification_switch(int notification_switch) {
        this.notification_switch = notification_switch;
    }
}
