package com.honeywell.greenhouse.common.model;

/**
 * The route, cargo and truck part shared by every order model, read by the formatters and address builders.
 */
public interface IOrderInfo {
    String getFrom_province();

    String getFrom_city();

    String getFrom_district();

    String getFrom_address();

    String getTo_province();

    String getTo_city();

    String getTo_district();

    String getTo_address();

    String getCargo_type();

    double getCargo_weight();

    double getCargo_volume();

    double getTruck_length_1();

    double getTruck_length_2();

    double getTruck_length_3();

    int getTruck_type();
}
