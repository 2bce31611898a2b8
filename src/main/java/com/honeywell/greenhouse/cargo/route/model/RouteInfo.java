/*
 * Serializable holder for one subscribed route; everything is read-only except the notification
 * flag, which RouteNotifySwitchObserver sets once the server accepts a toggle.
 */
package com.honeywell.greenhouse.cargo.route.model;

import java.io.Serializable;

/**
 * A route the owner subscribed to: its two ends (names) and whether its
 * notifications are on (1) or off (0).
 */
public class RouteInfo implements Serializable {
    private int route_id;
    /**
     * The ends start as "" rather than null so that readers such as RouteAdapter can join them; an
     * empty city makes RouteAdapter show only the province.
     */
    private String from_province = "";
    private String from_city = "";
    private String from_district = "";
    private String to_province = "";
    private String to_city = "";
    private String to_district = "";
    /**
     * RouteAdapter selects the switch only for exactly 1, so any value other than 1 shows as off.
     */
    private int notification_switch;

    public int getRoute_id() {
        return route_id;
    }

    public String getFrom_province() {
        return from_province;
    }

    public String getFrom_city() {
        return from_city;
    }

    public String getFrom_district() {
        return from_district;
    }

    public String getTo_province() {
        return to_province;
    }

    public String getTo_city() {
        return to_city;
    }

    public String getTo_district() {
        return to_district;
    }

    public int getNotification_switch() {
        return notification_switch;
    }

    public void setNotification_switch(int notification_switch) {
        this.notification_switch = notification_switch;
    }
}
