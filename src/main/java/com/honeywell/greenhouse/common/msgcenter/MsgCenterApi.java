package com.honeywell.greenhouse.common.msgcenter;

import com.honeywell.greenhouse.common.component.http.ResponseResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Server calls of the message centre.
 */
public interface MsgCenterApi {

    /** The owner's unread message count. */
    @POST("/1/shensy/message/unread-count")
    Observable<ResponseResult<MsgCount>> getUnreadCount(@Body RequestBody parameters);

    /** The owner's messages, newest first (offset, limit); the server marks the listed ones read. */
    @POST("/1/shensy/message/list")
    Observable<ResponseResult<List<MsgEntity>>> listMessages(@Body RequestBody parameters);
}
