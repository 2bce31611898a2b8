/*
 * Holds five strings from a person-verification form: a name, persionId, recommendCode and two
 * file paths. The class is Serializable, so the whole group can go through Java serialization as
 * one object, and each setter replaces one field after construction.
 */
package com.honeywell.greenhouse.cargo.mine.model;

import java.io.Serializable;

public class PersonVerifyCacheInfo implements Serializable {
    private String name;
    private String persionId;
    private String avatarPath;
    private String idPath;
    private String recommendCode;

    /**
     * The parameter order (name, persionId, recommendCode, avatarPath, idPath) differs from the
     * field order. All five are Strings, so a call that follows the field order still compiles but
     * stores values in the wrong fields.
     */
    public PersonVerifyCacheInfo(String name, String persionId,
                                 String recommendCode,
                                 String avatarPath,
                                 String idPath) {
        this.name = name;
        this.persionId = persionId;
        this.avatarPath = avatarPath;
        this.idPath = idPath;
        this.recommendCode = recommendCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersionId() {
        return persionId;
    }

    public void setPersionId(String persionId) {
        this.persionId = persionId;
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

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    @Override
    public String toString() {
        // Prints the fields in constructor order; a null field appears as null inside the quotes.
        return "PersonVerifyCacheInfo{" +
                "name='" + name + '\'' +
                ", persionId='" + persionId + '\'' +
                ", recommendCode='" + recommendCode + '\'' +
                ", avatarPath='" + avatarPath + '\'' +
                ", idPath='" + idPath + '\'' +
                '}';
    }
}
