/*
 * Converts between the stored int codes and the display descriptions of load and truck types, and
 * builds slash-separated summaries of an order's cargo and truck. The lookups scan enum values in
 * declaration order and return the first match or a fallback. The format methods append only
 * non-zero measurements, take unit text from resources through AppContext, and finally collapse
 * each "//" into "/".
 */
package com.honeywell.greenhouse.common.utils;

import android.text.TextUtils;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.model.IOrderInfo;
import com.honeywell.greenhouse.common.model.LoadType;
import com.honeywell.greenhouse.common.model.TruckType;

/**
 * Desc 提供oder相关信息的处理
 */

public final class OrderInfoFormatter {
    public static int getLoadValue(String loadDesc) {
        LoadType[] loadTypes = LoadType.values();
        for (LoadType type : loadTypes) {
            if (type.getDesc().equals(loadDesc)) {
                return type.getValue();
            }
        }
        // A description with no matching LoadType, including null, falls back to 1.
        return 1;
    }

    public static String getLoadDesc(int loadType) {
        LoadType[] loadTypes = LoadType.values();
        for (LoadType type : loadTypes) {
            if (type.getValue() == loadType) {
                return type.getDesc();
            }
        }
        // Unknown codes map to an empty string, not null.
        return "";
    }

    public static int getTruckValue(String truckDesc) {
        // Stays 0 when no TruckType description matches, including for null input.
        int truckValue = 0;
        TruckType[] truckTypes = TruckType.values();
        for (TruckType type : truckTypes) {
            if (type.getDesc().equals(truckDesc)) {
                truckValue = type.getValue();
                break;
            }
        }
        return truckValue;
    }

    public static String getTruckDesc(int truckType) {
        TruckType[] truckTypes = TruckType.values();
        for (TruckType type : truckTypes) {
            if (type.getValue() == truckType) {
                return type.getDesc();
            }
        }
        return "";
    }

    /**
     * Segments run in this order: cargo type, weight, volume, truck lengths, truck type.
     */
    public static String formatCargoAndTruck(IOrderInfo orderinfo) {
        StringBuilder cargoAndTrunk = new StringBuilder("");
        if (!TextUtils.isEmpty(orderinfo.getCargo_type())) {
            cargoAndTrunk.append(orderinfo.getCargo_type());
        }
        if (cargoAndTrunk.length() > 0) {
            cargoAndTrunk.append("/");
        }
        // Only an exact 0.0 weight is left out.
        if (orderinfo.getCargo_weight() != 0.0) {
            cargoAndTrunk.append(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderinfo.getCargo_weight()))).append(AppContext.getContext().getString(R.string.common_ton));
        }
        if (orderinfo.getCargo_volume() != 0.0) {
            if (cargoAndTrunk.length() > 0) {
                cargoAndTrunk.append("/");
            }
            cargoAndTrunk.append(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderinfo.getCargo_volume()))).append(AppContext.getContext().getString(R.string.common_cube));
        }
        if (cargoAndTrunk.length() > 0) {
            cargoAndTrunk.append("/");
        }
        // The first truck length is always appended, even when it is 0.0. The second and third are
        // appended only when non-zero.
        cargoAndTrunk.append(TextHelper.trimTrailingZeros(String.valueOf(orderinfo.getTruck_length_1())));
        if (orderinfo.getTruck_length_2() != 0.0) {
            cargoAndTrunk.append("/").append(TextHelper.trimTrailingZeros(String.valueOf(orderinfo.getTruck_length_2())));
        }
        if (orderinfo.getTruck_length_3() != 0.0) {
            cargoAndTrunk.append("/").append(TextHelper.trimTrailingZeros(String.valueOf(orderinfo.getTruck_length_3())));
        }
        cargoAndTrunk.append(AppContext.getContext().getString(R.string.common_meter));

        // For the NONE type, the truck-type label from resources comes before NONE's own
        // description. Other types show their description alone.
        if (orderinfo.getTruck_type() == TruckType.NONE.getValue()) {
            cargoAndTrunk.append("/").append(AppContext.getContext().getString(R.string.common_truck_type))
                    .append(getTruckDesc(orderinfo.getTruck_type()));
        } else {
            cargoAndTrunk.append("/").append(getTruckDesc(orderinfo.getTruck_type()));
        }
        // Example: cargo type A, weight 0 and volume 3 give "A/", then the volume step adds
        // another "/" and the value. This replaceAll turns "A//3…" into "A/3…".
        return cargoAndTrunk.toString().replaceAll("//", "/");
    }

    /**
     * Unlike formatCargoAndTruck, weight and volume come first, the cargo type comes last, and
     * there are no truck details.
     */
    public static String formatCargo(IOrderInfo orderinfo) {
        StringBuilder cargoandVolume = new StringBuilder("");
        if (orderinfo.getCargo_weight() != 0.0) {
            cargoandVolume.append(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderinfo.getCargo_weight()))).append(AppContext.getContext().getString(R.string.common_ton));
        }
        // The separator between weight and volume is added only when both are non-zero, so weight
        // 2 alone gives just the weight and the ton text.
        if (orderinfo.getCargo_weight() != 0.0 && orderinfo.getCargo_volume() != 0.0) {
            cargoandVolume.append("/");
        }
        if (orderinfo.getCargo_volume() != 0.0) {
            cargoandVolume.append(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderinfo.getCargo_volume()))).append(AppContext.getContext().getString(R.string.common_cube));
        }
        if (!TextUtils.isEmpty(orderinfo.getCargo_type())) {
            if (cargoandVolume.length() > 0) {
                cargoandVolume.append("/");
            }
            cargoandVolume.append(orderinfo.getCargo_type());
        }
        return cargoandVolume.toString().replaceAll("//", "/");
    }

    public static String formatTruckLength(IOrderInfo orderinfo) {
        // Returns null only when all three lengths are exactly 0.0 and the truck type code lies
        // between NONE's and OTHER's values inclusive. A type outside that range still produces a
        // string that starts with the zero first length.
        if (orderinfo.getTruck_length_1() == 0.0 &&
                orderinfo.getTruck_length_2() == 0.0 &&
                orderinfo.getTruck_length_3() == 0.0 &&
                (orderinfo.getTruck_type() >= TruckType.NONE.getValue() && orderinfo.getTruck_type() <= TruckType.OTHER.getValue())) {
            return null;
        }

        StringBuilder truck = new StringBuilder("");
        truck.append(TextHelper.trimTrailingZeros(String.valueOf(orderinfo.getTruck_length_1())));
        if (orderinfo.getTruck_length_2() != 0.0) {
            truck.append("/").append(TextHelper.trimTrailingZeros(String.valueOf(orderinfo.getTruck_length_2())));
        }
        if (orderinfo.getTruck_length_3() != 0.0) {
            truck.append("/").append(TextHelper.trimTrailingZeros(String.valueOf(orderinfo.getTruck_length_3())));
        }

        truck.append(AppContext.getContext().getString(R.string.common_meter));
        if (orderinfo.getTruck_type() == TruckType.NONE.getValue()) {
            truck.append("/").append(AppContext.getContext().getString(R.string.common_truck_type))
                    .append(getTruckDesc(orderinfo.getTruck_type()));
        } else {
            truck.append("/").append(getTruckDesc(orderinfo.getTruck_type()));
        }


        return truck.toString().replaceAll("//", "/");
    }
}
