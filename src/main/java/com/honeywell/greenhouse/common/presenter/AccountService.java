package com.honeywell.greenhouse.common.presenter;

import com.honeywell.greenhouse.common.component.http.ResponseResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Account calls of the common screens: SMS code fetch/check (GetSmsActivity) and the password
 * reset by code (ResetPwdPresenter).
 */
public interface AccountService {
    @POST("/1/shensy/user/verifycode/fetch")
    Observable<ResponseResult<Object>> getVerifyCode(@Body RequestBody parameters);

    @POST("/1/shensy/user/verifycode/check")
    Observable<ResponseResult<Object>> checkVerifyCode(@Body RequestBody parameters);

    @POST("/1/shensy/user/password/reset")
    Observable<ResponseResult<Object>> resetPassword(@Body RequestBody parameters);
}
