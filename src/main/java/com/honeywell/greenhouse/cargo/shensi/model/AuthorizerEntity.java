/*
 * Read-only holder for one authorizer. Nothing in the class sets the fields; they are only exposed
 * through getters and joined for the picker text.
 */
package com.honeywell.greenhouse.cargo.shensi.model;

/**
 * 服务商授权代表，作为选择器的一项显示为"姓名  手机号"。
 */
public class AuthorizerEntity {
    private int person_user_id;
    private String person_name = "";
    private String person_mobile = "";

    public int getPerson_user_id() {
        return person_user_id;
    }

    public String getPerson_name() {
        return person_name;
    }

    public String getPerson_mobile() {
        return person_mobile;
    }

    /**
     * With the empty-string defaults this returns just two spaces; a name "A" and mobile "1" give
     * "A  1".
     */
    public String getPickerViewText() {
        return person_name + "  " + person_mobile;
    }
}
