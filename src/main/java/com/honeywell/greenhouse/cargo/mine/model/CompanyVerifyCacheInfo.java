/*
 * Holds a company verification draft as plain string fields, each with a getter and setter and no
 * checks, so any field stays null until it is set. Because the class is Serializable, the whole
 * draft can be written out and read back as one object.
 */
package com.honeywell.greenhouse.cargo.mine.model;

import java.io.Serializable;

/**
 * Draft of the three company verification steps, kept under mob_no + "companyInfo".
 */
public class CompanyVerifyCacheInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class's shape.
     * Adding, removing or renaming a field changes that value, and a draft written with the old
     * shape then fails to read back.
     */
    private String name;
    private String id;
    private String avatarPath;
    private String idPath;
    private String companyName;
    /**
     * Province, city, district and address are separate strings, and nothing here keeps them
     * consistent with each other.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * The path fields are stored as given; nothing here checks that they point to existing files.
     */
    private String licencePath;
    private String businessCardPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getIdPath() {
        return idPath;
    }

    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLicencePath() {
        return licencePath;
    }

    public void setLicencePath(String licencePath) {
        this.licencePath = licencePath;
    }

    public String getBusinessCardPath() {
        return businessCardPath;
    }

    public void setBusinessCardPath(String businessCardPath) {
        this.businessCardPath = businessCardPath;
    }
}
