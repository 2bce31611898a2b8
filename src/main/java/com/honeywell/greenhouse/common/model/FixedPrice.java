/*
 * Read-only price figures: a local price, an insurance premium, and unit prices per ton, per cubic
 * metre and per vehicle, each starting at 0.0.
 */
package com.honeywell.greenhouse.common.model;

/**
 * 按项目组、客户、服务商和目的地约定的固定价格。
 */
public class FixedPrice {
    private double local_price;
    private double insurance_premium;
    private double price_per_ton;
    private double price_per_cube;
    private double price_per_vehicle;

    public double getLocal_price() {
        return local_price;
    }

    public double getInsurance_premium() {
        return insurance_premium;
    }

    public double getPrice_per_ton() {
        return price_per_ton;
    }

    public double getPrice_per_cube() {
        return price_per_cube;
    }

    public double getPrice_per_vehicle() {
        return price_per_vehicle;
    }
}
