package com.honeywell.greenhouse.common.model.shensi;

import java.io.Serializable;

/**
 * Snapshot kept with an exclusive order: the driver's settlement and vehicle at send-out time.
 */
public class OrderSnapEntity implements Serializable {
    private SettlementEntity settlement;
    private VehicleEntity vehicle;

    public SettlementEntity getSettlement() {
        return settlement;
    }

    public VehicleEntity getVehicle() {
        return vehicle;
    }
}
