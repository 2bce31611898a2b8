/*
 * Declares Retrofit POST endpoints for login, attachments, file upload, signatures, electronic
 * contracts, credit totals, unload points and fixed prices. Each method returns an Observable of
 * ResponseResult, typed with the model the caller reads from data. The caller builds a RequestBody
 * for each call except uploadFiles, which sends multipart parts. The interface is package-private,
 * so only code in this http package can reference it.
 */
package com.honeywell.greenhouse.common.component.http;

import com.honeywell.greenhouse.common.model.AttachCount;
import com.honeywell.greenhouse.common.model.AttachInfo;
import com.honeywell.greenhouse.common.model.BonusPointTotal;
import com.honeywell.greenhouse.common.model.FixedPrice;
import com.honeywell.greenhouse.common.model.SignatureEntity;
import com.honeywell.greenhouse.common.model.UnloadEntity;
import com.honeywell.greenhouse.common.model.UploadFileResp;
import com.honeywell.greenhouse.common.model.entity.ContractSignResp;
import com.honeywell.greenhouse.common.model.entity.RejectSignResp;

import java.util.List;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit service of the calls RetrofitHelper offers to the common screens. Every call is a POST
 * of a JSON body (see /work/coord/retrofithelper-api.md for the keys), answered with the envelope.
 */
interface CommonService {

    /**
     * data stays a raw JsonElement, so the caller picks out its fields itself.
     */
    @POST("/1/shensy/user/login")
    Observable<ResponseResult<JsonElement>> login(@Body RequestBody parameters);

    /**
     * List endpoints answer with a JSON array that Gson maps to the typed list.
     */
    @POST("/1/shensy/attachment/list")
    Observable<ResponseResult<List<AttachInfo>>> listAttachment(@Body RequestBody parameters);

    @POST("/1/shensy/attachment/count")
    Observable<ResponseResult<List<AttachCount>>> getAttachmentCounts(@Body RequestBody parameters);

    /**
     * data has no model type here; the envelope's code and msg carry the outcome.
     */
    @POST("/1/shensy/attachment/delete")
    Observable<ResponseResult<Object>> deleteAttachment(@Body RequestBody parameters);

    /**
     * Each MultipartBody.Part in the list is sent as one form part, and the reply holds a list of
     * UploadFileResp.
     */
    @Multipart
    @POST("/1/shensy/file/upload")
    Observable<ResponseResult<List<UploadFileResp>>> uploadFiles(@Part List<MultipartBody.Part> files);

    @POST("/1/shensy/signature/list")
    Observable<ResponseResult<List<SignatureEntity>>> getSignatureList(@Body RequestBody parameters);

    /**
     * signContract and driverContractSign share the ContractSignResp reply type.
     */
    @POST("/1/shensy/econtract/sign")
    Observable<ResponseResult<ContractSignResp>> signContract(@Body RequestBody parameters);

    /**
     * A rejection answers with its own RejectSignResp model.
     */
    @POST("/1/shensy/econtract/reject")
    Observable<ResponseResult<RejectSignResp>> rejectSign(@Body RequestBody parameters);

    @POST("/1/shensy/econtract/driver-sign")
    Observable<ResponseResult<ContractSignResp>> driverContractSign(@Body RequestBody parameters);

    @POST("/1/shensy/credit/total")
    Observable<ResponseResult<BonusPointTotal>> getTotalPoints(@Body RequestBody parameters);

    @POST("/1/shensy/unload-point/list")
    Observable<ResponseResult<List<UnloadEntity>>> getUnloadPoints(@Body RequestBody parameters);

    /**
     * Adding, editing and deleting unload points return untyped data, the same as
     * deleteAttachment.
     */
    @POST("/1/shensy/unload-point/add")
    Observable<ResponseResult<Object>> addUnloadPoint(@Body RequestBody parameters);

    @POST("/1/shensy/unload-point/edit")
    Observable<ResponseResult<Object>> editUnloadPoint(@Body RequestBody parameters);

    @POST("/1/shensy/unload-point/delete")
    Observable<ResponseResult<Object>> deleteUnloadPoint(@Body RequestBody parameters);

    @POST("/1/shensy/fixed-price/list")
    Observable<ResponseResult<List<FixedPrice>>> getFixedPrice(@Body RequestBody parameters);
}
