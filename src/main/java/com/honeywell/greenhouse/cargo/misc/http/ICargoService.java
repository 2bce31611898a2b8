/*
 * Declares the cargo app's server API as a Retrofit interface. Every method is a POST returning an
 * RxJava Observable that emits a ResponseResult wrapping the declared payload type. Every method
 * except uploadIdFile sends one caller-built OkHttp RequestBody as the whole request body.
 * uploadIdFile is the only multipart call: it sends a part named "parameters" plus one part per
 * map entry, named by the map key. Retrofit generates the implementation, so these annotations are
 * the whole contract, and nothing is sent until an Observable is subscribed.
 */
package com.honeywell.greenhouse.cargo.misc.http;

import com.honeywell.greenhouse.cargo.center.model.ChooseDriverInfo;
import com.honeywell.greenhouse.cargo.center.model.DriverInfoEntity;
import com.honeywell.greenhouse.cargo.center.model.DriverVerifyEntity;
import com.honeywell.greenhouse.cargo.center.model.OrderCount;
import com.honeywell.greenhouse.cargo.center.model.OrderIdEntity;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.center.model.SelfManagedDriverEntity;
import com.honeywell.greenhouse.cargo.route.model.RouteInfo;
import com.honeywell.greenhouse.cargo.shensi.model.AuthorizerEntity;
import com.honeywell.greenhouse.cargo.shensi.model.SafeTemplateEntity;
import com.honeywell.greenhouse.cargo.shensi.model.SelectTemplateResult;
import com.honeywell.greenhouse.cargo.shensi.model.TemplateDetail;
import com.honeywell.greenhouse.cargo.shensi.model.TemplateContentDetail;
import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.cargo.source.model.OrderDetailEntity;
import com.honeywell.greenhouse.cargo.source.model.OtherCount;
import com.honeywell.greenhouse.common.component.http.ResponseResult;
import com.honeywell.greenhouse.common.model.BasePointResult;
import com.honeywell.greenhouse.common.model.CargoUserEntity;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;
import com.honeywell.greenhouse.common.model.entity.OrderStatusEntity;
import com.honeywell.greenhouse.common.model.entity.UserEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Each method maps to exactly one server path. The request fields live inside the RequestBody the
 * caller builds, so nothing here checks which keys an endpoint expects. The type argument of
 * ResponseResult fixes what the response converter must build. Object means the caller uses only
 * the envelope, while a List type asks for a collection of the named entity. Paths with a leading
 * slash resolve from the server root. Paths without one resolve against the base URL's own path,
 * so the two forms reach the same place only when the base URL has no path.
 */
public interface ICargoService {

    /**
     * 获取验证码
     */
    @POST("/1/shensy/user/verifycode/fetch")
    Observable<ResponseResult<Object>> getVerifyCode(@Body RequestBody parameters);

    /**
     * 验证码校验
     */
    @POST("/1/shensy/user/verifycode/check")
    Observable<ResponseResult<Object>> checkVerifyCode(@Body RequestBody parameters);

    /**
     * 变更用户类型
     */
    @POST("/1/cargo/changUserType")
    Observable<ResponseResult<Object>> changeUserType(@Body RequestBody parameters);

    /**
     * 获取user info
     */
    @POST("/1/shensy/user/info")
    Observable<ResponseResult<CargoUserEntity>> getUserInfo(@Body RequestBody parameters);

    /**
     * 变更手机号码
     */
    @POST("/1/shensy/user/mobile/update")
    Observable<ResponseResult<Object>> changeMobNo(@Body RequestBody parameters);

    /**
     * 上传个人身份信息文件
     */
    @Multipart
    @POST("/1/shensy/file/personal-info/upload")
    Observable<ResponseResult<Object>> uploadIdFile(@Part("parameters") RequestBody parameters, @PartMap() Map<String, RequestBody> files);

    /**
     * 更新 userId 与 personId 的绑定关系
     */
    @POST("/1/cargo/updateUserPersonId")
    Observable<ResponseResult<UserEntity>> updateUserPersonId(@Body RequestBody parameters);

    /**
     * 更新Device Token
     */
    @POST("1/shensy/user/device-token/update")
    Observable<ResponseResult<Object>> updateDeviceToken(@Body RequestBody parameters);

    /**
     * 重置密码
     */
    @POST("/1/shensy/user/password/update")
    Observable<ResponseResult<UserEntity>> resetPassword(@Body RequestBody parameters);

    /**
     * 完善用户身份
     */
    @POST("/1/shensy/audit/user-auth/update")
    Observable<ResponseResult<Object>> updateUserAuth(@Body RequestBody parameters);

    /**
     * 完善公司 - 基本认证信息
     */
    @POST("/1/cargo/updateCompanyInfo")
    Observable<ResponseResult<Object>> updateCompanyInfo(@Body RequestBody parameters);

    /**
     * 完成用户认证信息上传
     */
    @POST("/1/cargo/finishUploadVrfInfo")
    Observable<ResponseResult<BasePointResult>> finishUploadVrfInfo(@Body RequestBody parameters);

    /**
     * 保存草稿订单
     */
    @POST("/1/cargo/saveDraftOrder")
    Observable<ResponseResult<OrderIdEntity>> saveOrder(@Body RequestBody parameters);

    /**
     * 获取可用订单统计数目
     */
    @POST("/1/shensy/freight-bill/count-available")
    Observable<ResponseResult<OtherCount>> getOrderCountUnderOwner(@Body RequestBody parameters);

    /**
     * 获取可用订单列表
     */
    @POST("/1/shensy/freight-bill/list-available")
    Observable<ResponseResult<List<MyOrderEntity>>> listOrderUnderOwner(@Body RequestBody parameters);


    /**
     * 获取订单描述信息
     */
    @POST("/1/shensy/freight-bill/detail")
    Observable<ResponseResult<OrderDetailEntity>> getOrderDetail(@Body RequestBody parameters);

    /**
     * 撤销订单
     */
    @POST("/1/shensy/freight-bill/delete")
    Observable<ResponseResult<Object>> deleteOrder(@Body RequestBody parameters);

    /**
     * 获取货主的订单数目统计
     */
    @POST("/1/shensy/freight-bill/count-by-cargo-status")
    Observable<ResponseResult<OrderCount>> getOwnerOrderCount(@Body RequestBody parameters);

    /**
     * 获取我的订单列表
     */
    @POST("/1/cargo/order/my/list")
    Observable<ResponseResult<List<OrderInfoEntity>>> searchMyOrder(@Body RequestBody parameters);

    /**
     * 发布订单
     */
    @POST("/1/shensy/freight-bill/publish")
    Observable<ResponseResult<OrderInfoEntity>> publishOrder(@Body RequestBody parameters);

    /**
     * 选择司机
     */
    @POST("/1/shensy/freight-bill/pick-a-driver")
    Observable<ResponseResult<Object>> pickDriver(@Body RequestBody parameters);

    /**
     * 获取订单列表
     */
    @POST("/1/shensy/freight-bill/list-by-cargo-status")
    Observable<ResponseResult<List<OrderInfoEntity>>> listOrder(@Body RequestBody parameters);

    /**
     * 获取订单对应司机的汇总信息
     */
    @POST("/1/shensy/freight-bill/list-related-driver-summary")
    Observable<ResponseResult<List<DriverInfoEntity>>> listDriverSummary(@Body RequestBody parameters);

    /**
     * 按手机号查询司机
     */
    @POST("/1/shensy/search/driver-mobile")
    Observable<ResponseResult<DriverVerifyEntity>> verifyDriver(@Body RequestBody parameters);

    /**
     * Lists the drivers the account manages itself, with a payload of SelfManagedDriverEntity
     * items. Like the other slash-less paths here, it resolves relative to the base URL's path
     * rather than the host root.
     */
    @POST("1/cargo/listSelfManagedDrivers")
    Observable<ResponseResult<List<SelfManagedDriverEntity>>> listSelfManagedDrivers(@Body RequestBody parameters);

    /**
     * 变更派单
     */
    @POST("1/shensy/freight-bill/cargo/sendout")
    Observable<ResponseResult<Object>> sendOut(@Body RequestBody parameters);

    /**
     * 司机搜索
     */
    @POST("1/shensy/search/ssdriver-mobile")
    Observable<ResponseResult<List<ChooseDriverInfo>>> chooseDriver(@Body RequestBody parameters);

    /**
     * 更换司机请求
     */
    @POST("1/shensy/vehicle/need-change")
    Observable<ResponseResult<Object>> notifyDriverChange(@Body RequestBody parameters);

    /**
     * 获取订单历史记录
     */
    @POST("/1/shensy/gis/freight-bill-point/list")
    Observable<ResponseResult<List<OrderStatusEntity>>> listOrderHistory(@Body RequestBody parameters);

    /**
     * 确认收货
     */
    @POST("/1/shensy/freight-bill/confirm-delivery")
    Observable<ResponseResult<Object>> confirmDelivery(@Body RequestBody parameters);

    /**
     * 对司机进行评价
     */
    @POST("/1/shensy/freight-bill/evaluate-driver")
    Observable<ResponseResult<BasePointResult>> evaluateDriver(@Body RequestBody parameters);

    /**
     * 获取authoirzer列表
     */
    @POST("/1/shensy/search/servprov-authorized-persons")
    Observable<ResponseResult<List<AuthorizerEntity>>> getAuthorizerList(@Body RequestBody parameters);

    /**
     * 生成contract
     */
    @POST("/1/shensy/fdd/contract/gen-settler-contract")
    Observable<ResponseResult<Object>> generateContract(@Body RequestBody parameters);

    /**
     * 删除合同
     */
    @POST("1/shensy/fdd/contract/delete-contract")
    Observable<ResponseResult<Object>> clearContract(@Body RequestBody parameters);

    /**
     * 查询安全模板
     */
    @POST("/1/shensy/safety-edu-template/list")
    Observable<ResponseResult<List<SafeTemplateEntity>>> listSafeTemplate(@Body RequestBody parameters);


    /**
     * 查询安全模板详情
     */
    @POST("/1/shensy/safety-edu-template/detail")
    Observable<ResponseResult<TemplateContentDetail>> safeTemplateContentDetail(@Body RequestBody parameters);

    /**
     * 查询安全模板快照详情
     */
    @POST("/1/shensy/safety-edu-template/snapshot-detail")
    Observable<ResponseResult<TemplateDetail>> safeTemplateDetail(@Body RequestBody parameters);

    /**
     * 选中安全模板
     */
    @POST("/1/shensy/safety-edu-template/select-template")
    Observable<ResponseResult<SelectTemplateResult>> selectTemplate(@Body RequestBody parameters);

    /**
     * 获取订单完整详情
     */
    @POST("/1/shensy/freight-bill/full-detail")
    Observable<ResponseResult<OrderFullDetailEntity>> getOrderFullDetail(@Body RequestBody parameters);

    /**
     * 查询常用路线下的订单信息
     */
    @POST("/1/shensy/frequently-used-route/freight-bill/list")
    Observable<ResponseResult<List<MyOrderEntity>>> listOrderOnRoute(@Body RequestBody parameters);

    /**
     * 搜索订单
     */
    @POST("/1/shensy/freight-bill/search")
    Observable<ResponseResult<List<MyOrderEntity>>> searchOrder(@Body RequestBody parameters);

    /**
     * 增加用户定义路线
     */
    @POST("/1/shensy/frequently-used-route/add")
    Observable<ResponseResult<Object>> addRoute(@Body RequestBody parameters);

    /**
     * 删除用户定义路线
     */
    @POST("/1/shensy/frequently-used-route/delete")
    Observable<ResponseResult<Object>> deleteRoute(@Body RequestBody parameters);

    /**
     * 查询用户定义的路线信息
     */
    @POST("/1/shensy/frequently-used-route/list")
    Observable<ResponseResult<List<RouteInfo>>> listDefinedRoute(@Body RequestBody parameters);

    /**
     * 设置用户定义路线的通知
     */
    @POST("/1/shensy/settings/notification/frequently-used-route/enable")
    Observable<ResponseResult<Object>> enableRouteNotification(@Body RequestBody parameters);

    /**
     * Switches notifications on or off for the whole account. It pairs with
     * enableRouteNotification above, which sets the same kind of setting for one frequently used
     * route; neither returns a typed payload.
     */
    @POST("/1/shensy/settings/notification/global/enable")
    Observable<ResponseResult<Object>> enableGlobalNotification(@Body RequestBody parameters);
}
