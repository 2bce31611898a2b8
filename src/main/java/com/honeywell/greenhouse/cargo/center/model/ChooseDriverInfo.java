/*
 * Serializable holder for a chosen driver. The inner DriverInfo bundles the driver, vehicle and
 * settlement entities with a group photo address, and the outer object adds a flag that starts
 * true. Accessors only store and return values.
 */
package com.honeywell.greenhouse.cargo.center.model;

import com.honeywell.greenhouse.common.model.entity.DriverEntity;
import com.honeywell.greenhouse.common.model.shensi.SettlementEntity;
import com.honeywell.greenhouse.common.model.shensi.VehicleEntity;

import java.io.Serializable;

public class ChooseDriverInfo implements Serializable {
    /**
     * 司机信息
     */
    private DriverInfo driver_info;
    /**
     * 是否是完整信息
     */
    private Boolean is_full_info = true;

    public DriverInfo getDriver_info() {
        return driver_info;
    }

    public void setDriver_info(DriverInfo driver_info) {
        this.driver_info = driver_info;
    }

    /**
     * The flag is a boxed Boolean that the setter lets become null, so callers that unbox it must
     * handle null.
     */
    public Boolean getIs_full_info() {
        return is_full_info;
    }

    public void setIs_full_info(Boolean is_full_info) {
        this.is_full_info = is_full_info;
    }

    /**
     * DriverInfo is a non-static inner class, so each instance is created through an outer
     * instance and holds a reference to it, which Java serialization also writes.
     */
    public class DriverInfo implements Serializable {
        /**
         * 司机实体
         */
        private DriverEntity driver;
        /**
         * 车辆信息
         */
        private VehicleEntity vehicle;
        /**
         * 结算信息
         */
        private SettlementEntity settlement;
        /**
         * 合影照片地址
         */
        private String group_photo_uri="";

        public DriverEntity getDriver() {
            return driver;
        }

        public void setDriver(DriverEntity driver) {
            this.driver = driver;
        }

        public VehicleEntity getVehicle() {
            return vehicle;
        }

        public void setVehicle(VehicleEntity vehicle) {
            this.vehicle = vehicle;
        }

        public SettlementEntity getSettlement() {
            return settlement;
        }

        public void setSettlement(SettlementEntity settlement) {
            this.settlement = settlement;
        }

        /**
         * Defaults to an empty string, not null, until set.
         */
        public String getGroup_photo_uri() {
            return group_photo_uri;
        }

        public void setGroup_photo_uri(String group_photo_uri) {
            this.group_photo_uri = group_photo_uri;
        }
    }
}
