package com.honeywell.greenhouse.common.module.bonuspoints;

import com.honeywell.greenhouse.common.component.http.ResponseResult;
import com.honeywell.greenhouse.common.model.BonusPointRecord;
import com.honeywell.greenhouse.common.model.BonusPointTotal;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Points calls of the points and coupon shop screens.
 */
public interface PointsService {
    /** Points changes, newest first (offset, limit). */
    @POST("/1/shensy/credit/history")
    Observable<ResponseResult<List<BonusPointRecord>>> getPointsHistory(@Body RequestBody parameters);

    /** Buys one coupon for its price in points (credit); answers the new balance. */
    @POST("/1/shensy/coupon/exchange")
    Observable<ResponseResult<BonusPointTotal>> exchangeCoupon(@Body RequestBody parameters);
}
