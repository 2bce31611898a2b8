package com.honeywell.greenhouse.cargo.shensi;

import android.content.Intent;

import com.google.gson.Gson;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * What the exclusive-order tests share: an owner with an exclusive draft for a registered driver's truck.
 */
public abstract class ShensiTestSupport extends AppTest {
    private static int driverCounter;

    protected int ownerId;
    protected int driverId;
    protected int orderId;
    protected String driverPhone;

    /**
     * ButterKnife's click debouncer is static and re-enabled by a runnable on the main looper; a test
     * that ends right after a click leaves it disabled for the next test in the same sandbox.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected void exclusiveDraft() {
        exclusiveDraft(-1, "");
    }

    /**
     * companyInvoice -1: the driver settles as himself (making invoices); 0 or 1: he settles through a company
     * (settlement id of its own), which makes invoices (1) or not (0). The platform pushes the order in this
     * transport mode.
     */
    protected void exclusiveDraft(int companyInvoice, String transportMode) {
        ownerId = loginNewOwner();
        driverPhone = String.format("139%08d", ++driverCounter);
        String truck = "沪A" + String.format("%05d", driverCounter);
        driverId = companyInvoice < 0 ? server.registerDriver(driverPhone, "张三", truck)
                : server.registerDriver(driverPhone, "张三", truck, 900000 + driverCounter, "顺达物流有限公司", companyInvoice, 2);
        orderId = server.pushExclusiveOrder(ownerId, truck, transportMode);
    }

    /** The order as the Draft tab hands it on (the list's OrderInfoEntity). */
    protected OrderInfoEntity orderInfo() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(server.order(orderId)), OrderInfoEntity.class);
    }

    protected Intent intent(Class<?> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }
}
