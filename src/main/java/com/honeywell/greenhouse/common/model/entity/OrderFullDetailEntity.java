/*
 * Groups everything one detail answer carries into a single Serializable object, so the whole
 * detail can be passed along at once. It holds the order, the driver and the cargo owner, three
 * ContractInfo slots, rating and count figures for both parties, and the status history. It offers
 * getters only, so a built instance is read but never changed through this class.
 */
package com.honeywell.greenhouse.common.model.entity;

import com.honeywell.greenhouse.common.model.ContractInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Full detail of one order (answer of freight-bill/full-detail): the order, its driver and owner, the three
 * contracts, the number of drivers who answered and the driver's status history, newest first.
 */
public class OrderFullDetailEntity implements Serializable {
    /**
     * Unlike the child entities' text fields, none of these reference fields has an initial value,
     * so each getter returns null until the instance is filled.
     */
    private OrderEntity order;
    private DriverEntity driver;
    private CargoOwnerEntity cargo_owner;
    private ContractInfo s_contract;
    private ContractInfo d_contract;
    private ContractInfo r_contract;
    private int cargo_driver_link_count;
    /**
     * Averages are doubles and counts are ints, e.g. a driver_avg_rating of 4.5 alongside a
     * driver_order_taken of 12.
     */
    private double driver_avg_rating;
    private int driver_order_taken;
    private double cargo_owner_avg_rating;
    private int cargo_owner_order_count;
    private List<OrderStatusEntity> list_order_history;

    public OrderEntity getOrder() {
        return order;
    }

    public DriverEntity getDriver() {
        return driver;
    }

    public CargoOwnerEntity getCargo_owner() {
        return cargo_owner;
    }

    public ContractInfo getS_contract() {
        return s_contract;
    }

    public ContractInfo getD_contract() {
        return d_contract;
    }

    public ContractInfo getR_contract() {
        return r_contract;
    }

    public int getCargo_driver_link_count() {
        return cargo_driver_link_count;
    }

    public double getDriver_avg_rating() {
        return driver_avg_rating;
    }

    public int getDriver_order_taken() {
        return driver_order_taken;
    }

    public double getCargo_owner_avg_rating() {
        return cargo_owner_avg_rating;
    }

    public int getCargo_owner_order_count() {
        return cargo_owner_order_count;
    }

    /**
     * Returns the list itself, not a copy, so edits made through it change this detail's history.
     */
    public List<OrderStatusEntity> getList_order_history() {
        return list_order_history;
    }
}
