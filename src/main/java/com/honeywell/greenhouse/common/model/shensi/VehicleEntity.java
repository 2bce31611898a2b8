/*
 * A read-only truck record, Serializable so it can travel inside an order snapshot.
 */
package com.honeywell.greenhouse.common.model.shensi;

import java.io.Serializable;

/**
 * A driver's truck with the links to its document photos.
 */
public class VehicleEntity implements Serializable {
    /**
     * All four fields start as null, unlike the empty-string defaults of the order entities.
     */
    private String truck_id;
    private String compulsory_insurance_uri;
    private String truck_license_uri;
    private String registration_uri;

    public String getTruck_id() {
        return truck_id;
    }

    public String getCompulsory_insurance_uri() {
        return compulsory_insurance_uri;
    }

    public String getTruck_license_uri() {
        return truck_license_uri;
    }

    public String getRegistration_uri() {
        return registration_uri;
    }
}
