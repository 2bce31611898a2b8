package com.honeywell.greenhouse.common.coupon.mycoupon;

import com.honeywell.greenhouse.common.component.http.ResponseResult;
import com.honeywell.greenhouse.common.model.entity.CouponEntity;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The coupon list call: keys status (1 usable, 2 used, 3 expired), offset, limit.
 */
public interface CouponService {
    @POST("/1/shensy/coupon/list")
    Observable<ResponseResult<List<CouponEntity>>> listCoupon(@Body RequestBody parameters);
}
