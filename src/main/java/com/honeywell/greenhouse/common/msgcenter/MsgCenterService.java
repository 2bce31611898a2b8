/*
 * A lazily created singleton that owns one MsgCenterApi proxy built from the shared
 * RetrofitHelper. requestUnreadCount shows no dialog and ignores errors. It returns nothing and
 * only publishes its result as an RxBus MessageEvent, so interested code subscribes to
 * EVENT_UNREAD_COUNT. listMessages instead takes the caller's observer, leaving dialogs and error
 * handling to the caller.
 */
package com.honeywell.greenhouse.common.msgcenter;

import com.honeywell.greenhouse.common.component.MessageEvent;
import com.honeywell.greenhouse.common.component.RxBus;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message centre's link to the server: the unread count (posted on the RxBus for the toolbar
 * badge) and the message list.
 */
public class MsgCenterService {

    /** RxBus MessageEvent type of the unread message count; value is the count. */
    public static final long EVENT_UNREAD_COUNT = 2009L;

    private static MsgCenterService instance;

    private final MsgCenterApi api;

    /**
     * Synchronized so that two threads calling at once cannot each build an instance.
     */
    public static synchronized MsgCenterService getInstance() {
        if (instance == null) {
            instance = new MsgCenterService();
        }
        return instance;
    }

    private MsgCenterService() {
        // The proxy is created once here and reused by every later call.
        api = RetrofitHelper.getInstance().create(MsgCenterApi.class);
    }

    public void requestUnreadCount() {
        // Takes no parameters, so an empty map is wrapped as the request body.
        RetrofitHelper.getInstance().toObserver(api.getUnreadCount(RetrofitHelper.wrapperBody(new HashMap<String, Object>())),
                new BaseObserver<MsgCount>() {
                    @Override
                    public void onNext(MsgCount msgCount) {
                        MessageEvent event = new MessageEvent();
                        event.type = EVENT_UNREAD_COUNT;
                        // value carries the count, e.g. 3 unread messages give an event with type
                        // EVENT_UNREAD_COUNT and value 3.
                        event.value = msgCount.getCount();
                        RxBus.getInstance().post(event);
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                    }

                    @Override
                    public void showDialog() {
                    }

                    @Override
                    public void hideDialog() {
                    }
                });
    }

    public void listMessages(int offset, int limit, BaseObserver<List<MsgEntity>> observer) {
        // offset and limit are sent as body keys, e.g. (0, 100) asks for the first 100 messages.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", limit);
        RetrofitHelper.getInstance().toObserver(api.listMessages(RetrofitHelper.wrapperBody(map)), observer);
    }
}
