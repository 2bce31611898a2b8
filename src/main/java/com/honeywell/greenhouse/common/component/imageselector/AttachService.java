/*
 * Declares the attachment upload as one multipart POST: the order id and the type travel as
 * separate plain parts, the images as a list of prepared parts, and the answer is an envelope
 * holding the created attachments.
 */
package com.honeywell.greenhouse.common.component.imageselector;

import com.honeywell.greenhouse.common.component.http.ResponseResult;
import com.honeywell.greenhouse.common.model.AttachInfo;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads images as attachments of an order.
 */
public interface AttachService {
    @Multipart
    @POST("/1/shensy/attachment/upload")
    Observable<ResponseResult<List<AttachInfo>>> uploadAttachments(@Part("order_id") RequestBody orderId,
                                                                   @Part("type") RequestBody type,
                                                                   @Part List<MultipartBody.Part> files);
}
