/*
 * Runs HttpUtils calls against the `server` from AppTest and checks both what reaches the callback
 * and what the server records: the order map, its status history, counts and lists. Each test
 * starts in setUp with a newly logged-in owner and a newly registered driver, so its lists and
 * counts hold only the orders that test publishes. Answers are collected in a Result observer. Its
 * await asserts that the call succeeded and returns the value, while awaitError asserts that the
 * call failed. The publish and inTransit helpers both build orders with order(). publish leaves
 * the order open, and inTransit assigns the driver at once.
 */
package com.honeywell.greenhouse.cargo.misc.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.honeywell.greenhouse.cargo.center.model.CreateOrderEntity;
import com.honeywell.greenhouse.cargo.center.model.DriverInfoEntity;
import com.honeywell.greenhouse.cargo.center.model.OrderCount;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.constant.DriverStatus;
import com.honeywell.greenhouse.common.model.BasePointResult;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/**
 * The app's HttpUtils against the stand-in server: one test per rule the order centre relies on.
 */
public class HttpUtilsServerTest extends AppTest {
    /**
     * Holds all six cargo statuses, so a list call made with it returns an order in any state. It
     * is used wherever a test needs every order.
     */
    private static final int[] ALL = {CargoStatus.DRAFT_ORDER.getValue(), CargoStatus.CREATED_ORDER.getValue(),
            CargoStatus.UNCONFIRMD_DRIVER.getValue(), CargoStatus.CONFIRMED_DRIVER.getValue(),
            CargoStatus.CONFIRMED_ACCEPTANCE.getValue(), CargoStatus.EVALUATED.getValue()};

    /**
     * This is a fresh driver for each test. It is used for grabbing, picking and evaluating, and
     * inTransit assigns it directly.
     */
    private int driverId;
    private HttpUtils http;

    @Before
    public void setUp() {
        // Logging in comes before any HttpUtils call. callWithoutTokenIsRefused shows that the
        // calls depend on the stored access token.
        loginNewOwner();
        driverId = server.registerDriver(newPhone(), "张三", "沪A12345");
        http = HttpUtils.getInstance();
    }

    @Test
    public void publishCreatesOrderAndGrantsPoints() {
        Result<OrderInfoEntity> r = new Result<>();
        http.publishOrder(order("北京市", 0), r);
        OrderInfoEntity o = r.await();
        // Publishing an order is worth 10 points to the owner.
        assertEquals(10, o.getDelta_credit());
        assertEquals(CargoStatus.CREATED_ORDER.getValue(), server.order(o.getOrder_id()).get("cargo_status"));
        // At this point the history holds a single entry, so index 0 is the creation entry.
        assertEquals(DriverStatus.ORDER_CREATED.getValue(), server.orderHistory(o.getOrder_id()).get(0).get("status"));
    }

    @Test
    public void listReturnsOnlyOrdersOfTheRequestedStatuses() {
        int grabbed = publish("北京市");
        int open = publish("广州市");
        // Grabbing moves this order out of CREATED_ORDER, so only the other order is left to match
        // the filter.
        server.driverGrab(grabbed, driverId);
        Result<List<OrderInfoEntity>> r = new Result<>();
        http.listOrder(new int[]{CargoStatus.CREATED_ORDER.getValue()}, 0, 10, r);
        List<OrderInfoEntity> list = r.await();
        assertEquals(1, list.size());
        assertEquals(open, list.get(0).getOrder_id());
    }

    @Test
    public void listPagesByItemOffset() {
        int oldest = publish("北京市");
        // This makes 12 orders in total. The oldest one comes last in the list order.
        for (int i = 0; i < 11; i++) publish("广州市");
        Result<List<OrderInfoEntity>> r = new Result<>();
        // The third argument is an item offset, not a page number. An offset of 10 with a size of
        // 10 returns items 11 and 12, which is 2 items, and the oldest order is the second of
        // them.
        http.listOrder(ALL, 10, 10, r);
        List<OrderInfoEntity> page = r.await();
        assertEquals(2, page.size());
        assertEquals(oldest, page.get(1).getOrder_id());
    }

    @Test
    public void searchMatchesKeywordOverOwnOrders() {
        publish("北京市");
        int guangzhou = publish("广州市");
        Result<List<OrderInfoEntity>> r = new Result<>();
        // The keyword "广州" matches as part of the destination "广州市". The order to "北京市" does not
        // match.
        http.searchMyOrder("广州", 0, 10, r);
        List<OrderInfoEntity> found = r.await();
        assertEquals(1, found.size());
        assertEquals(guangzhou, found.get(0).getOrder_id());
    }

    @Test
    public void deleteRemovesOrderFromListsAndCounts() {
        int id = publish("北京市");
        Result<Object> del = new Result<>();
        http.deleteOrder(id, del);
        del.await();
        Result<OrderCount> count = new Result<>();
        // After the delete, the order no longer counts towards CREATED_ORDER, and the ALL list
        // below comes back empty.
        http.getOwnerOrderCount(new int[]{CargoStatus.CREATED_ORDER.getValue()}, count);
        assertEquals(0, count.await().getCount());
        Result<List<OrderInfoEntity>> list = new Result<>();
        http.listOrder(ALL, 0, 10, list);
        assertTrue(list.await().isEmpty());
    }

    @Test
    public void countIsPerStatus() {
        // The grabbed order leaves CREATED_ORDER, so 2 of the 3 published orders are counted.
        server.driverGrab(publish("北京市"), driverId);
        publish("广州市");
        publish("深圳市");
        Result<OrderCount> r = new Result<>();
        http.getOwnerOrderCount(new int[]{CargoStatus.CREATED_ORDER.getValue()}, r);
        OrderCount c = r.await();
        // The answer repeats the status that was asked for, along with its count.
        assertEquals(CargoStatus.CREATED_ORDER.getValue(), c.getStatus());
        assertEquals(2, c.getCount());
    }

    @Test
    public void pickingAGrabbingDriverPutsOrderInTransit() {
        int id = publish("北京市");
        server.driverGrab(id, driverId);
        Result<List<DriverInfoEntity>> drivers = new Result<>();
        // The driver summary lists the drivers who grabbed the order, so the grabbing driver comes
        // first here.
        http.listDriverSummary(id, 0, 10, drivers);
        assertEquals(driverId, drivers.await().get(0).getDriver_id());
        Result<Object> pick = new Result<>();
        http.pickDriver(id, driverId, pick);
        pick.await();
        assertEquals(CargoStatus.CONFIRMED_DRIVER.getValue(), server.order(id).get("cargo_status"));
        assertEquals(driverId, server.order(id).get("driver_id"));
        // History index 0 holds the latest entry. After the pick it is WAIT_LOAD, whereas straight
        // after publishing it was ORDER_CREATED.
        assertEquals(DriverStatus.WAIT_LOAD.getValue(), server.orderHistory(id).get(0).get("status"));
    }

    @Test
    public void confirmDeliveryOnlyFromTransit() {
        // The order starts in transit, with no grab or pick step.
        int id = inTransit();
        Result<Object> first = new Result<>();
        http.confirmDelivery(id, first);
        first.await();
        assertEquals(CargoStatus.CONFIRMED_ACCEPTANCE.getValue(), server.order(id).get("cargo_status"));
        Result<Object> again = new Result<>();
        http.confirmDelivery(id, again);
        // The order is already CONFIRMED_ACCEPTANCE, so the second confirm is refused with code
        // 14003.
        assertEquals(14003, again.awaitError().getCode());
    }

    @Test
    public void evaluateMarksOrderEvaluatedAndReturnsPoints() {
        int id = inTransit();
        Result<Object> confirm = new Result<>();
        http.confirmDelivery(id, confirm);
        confirm.await();
        Result<BasePointResult> r = new Result<>();
        http.evaluateDriver(driverId, id, 4, "准时", false, r);
        // The evaluation is worth 5 points, and the order moves on to EVALUATED.
        assertEquals(5, r.await().getDelta_credit());
        assertEquals(CargoStatus.EVALUATED.getValue(), server.order(id).get("cargo_status"));
    }

    @Test
    public void callWithoutTokenIsRefused() {
        // With the stored token removed, the server refuses the call with code 10001 and a
        // message.
        SpUtils.remove("accessToken");
        Result<List<OrderInfoEntity>> r = new Result<>();
        http.listOrder(ALL, 0, 10, r);
        ResponseThrowable e = r.awaitError();
        assertEquals(10001, e.getCode());
        assertNotNull(e.getMessage());
    }

    /**
     * Publishes an open order (shipment type 0) with no driver and returns the id the server
     * assigned.
     */
    private int publish(String toCity) {
        Result<OrderInfoEntity> r = new Result<>();
        http.publishOrder(order(toCity, 0), r);
        return r.await().getOrder_id();
    }

    /** An order published straight to a registered driver (shipment type 1) is in transit at once. */
    private int inTransit() {
        CreateOrderEntity e = order("北京市", 1);
        e.setDriver_id(driverId);
        Result<OrderInfoEntity> r = new Result<>();
        http.publishOrder(e, r);
        return r.await().getOrder_id();
    }

    /**
     * Every field except the destination name and the shipment type is fixed. The destination
     * province and city are both set to toCity, so keyword searches can only tell orders apart by
     * that name.
     */
    private static CreateOrderEntity order(String toCity, int shipmentType) {
        CreateOrderEntity e = new CreateOrderEntity();
        e.setFrom_province("上海市");
        e.setFrom_city("上海市");
        e.setFrom_district("浦东新区");
        e.setFrom_adcode("310115");
        e.setFrom_lat(31.2);
        e.setFrom_lon(121.5);
        e.setTo_province(toCity);
        e.setTo_city(toCity);
        e.setTo_lat(39.9);
        e.setTo_lon(116.4);
        e.setCargo_type("钢材");
        e.setCargo_weight(5);
        e.setTruck_type(1);
        e.setShipment_type(shipmentType);
        return e;
    }

    /** Collects the answer of one call (AppTest runs Rx in place, so it is there when the call returns). */
    private static class Result<T> extends BaseObserver<T> {
        /**
         * Holds the last value passed to onNext. It stays null if no value arrived.
         */
        T value;
        ResponseThrowable error;
        /**
         * This is set by onError or onComplete. It stays false if the call never finished.
         */
        boolean done;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onError(ResponseThrowable e) {
            // A failed call also counts as finished, which is why onError sets done as well.
            error = e;
            done = true;
        }

        @Override
        public void onComplete() {
            // The BaseObserver completion handling still runs before the call is marked finished.
            super.onComplete();
            done = true;
        }

        T await() {
            // idle() runs any pending work first, so the answer is in place before it is checked.
            idle();
            // On failure the assertion message carries the error code and text. The message is
            // null when there is no error.
            assertNull(error == null ? null : error.getCode() + " " + error.getMessage(), error);
            // If neither onError nor onComplete ran, this fails with "no answer from the server"
            // rather than returning a null value.
            assertTrue("no answer from the server", done);
            return value;
        }

        /**
         * Only checks that an error arrived. It does not look at done or value.
         */
        ResponseThrowable awaitError() {
            idle();
            assertNotNull("the call should fail", error);
            return error;
        }
    }
}
