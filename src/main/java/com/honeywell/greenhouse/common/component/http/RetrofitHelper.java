/*
 * Every backend call goes through one lazily built singleton. Each endpoint method turns its
 * arguments into a JSON body, asks the cached CommonService for the Observable and passes it to
 * toObserver, which subscribes the caller's observer. The OkHttp client is built once in the
 * constructor. The Retrofit instance and the CommonService proxy are created on first use and kept
 * for the life of the process, each guarded by the instance's monitor. Uploads and unload points
 * build their bodies directly instead of through body().
 */
package com.honeywell.greenhouse.common.component.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.model.UnloadEntity;
import com.honeywell.greenhouse.common.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client: one Retrofit (Gson, RxJava 2) on BaseConfig.BASE_URL. Requests carry
 * "Authorization: Bearer <accessToken>" once a token is stored, and always go to the BASE_URL set
 * at the time they are sent. toObserver unwraps the ResponseResult envelope for the observer.
 */
public class RetrofitHelper {
    /**
     * Content type of every JSON body built here; multipart uploads set their own type on each
     * part.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile makes the double-checked locking in getInstance safe, so no thread sees a
     * half-built helper.
     */
    private static volatile RetrofitHelper instance;

    private final Gson gson = new Gson();
    private final OkHttpClient client;
    private Retrofit retrofit;
    private CommonService commonService;

    public static RetrofitHelper getInstance() {
        // The first check keeps the common path free of locking; the second, inside the lock,
        // stops two threads that both saw null from building two helpers.
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    private RetrofitHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        // BASE_URL is read on each request, so a later change redirects calls
                        // without rebuilding Retrofit. Only scheme, host and port are swapped, so
                        // the path and query from the service annotation stay. If BASE_URL does
                        // not parse, HttpUrl.parse returns null and the URL is left as it was.
                        HttpUrl base = HttpUrl.parse(BaseConfig.BASE_URL);
                        if (base != null) {
                            builder.url(request.url().newBuilder()
                                    .scheme(base.scheme()).host(base.host()).port(base.port()).build());
                        }
                        // The token is read on each request, so a token stored later takes effect
                        // on the next call; an empty token leaves the header off.
                        String token = (String) SpUtils.getValue("accessToken", "");
                        if (!TextUtils.isEmpty(token)) {
                            builder.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }

    /**
     * Built on first use with the BASE_URL of that moment; synchronized keeps concurrent first
     * calls from building two instances.
     */
    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseConfig.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Caches the proxy so every endpoint method reuses one CommonService.
     */
    private synchronized CommonService service() {
        if (commonService == null) {
            commonService = create(CommonService.class);
        }
        return commonService;
    }

    /**
     * Lets other code build its own service interfaces, such as AttachService, on the same client,
     * converter and call adapter.
     */
    public <S> S create(Class<S> service) {
        return retrofit().create(service);
    }

    /**
     * The request parameters as a JSON body.
     */
    public static RequestBody wrapperBody(Map<String, ?> params) {
        // Serialized with the helper's shared Gson, whose default settings drop map entries with
        // null values, so a null argument sends no key at all.
        return RequestBody.create(JSON, getInstance().gson.toJson(params));
    }

    /**
     * Runs the request on the io scheduler and hands the observer the envelope's data on the main
     * thread; an envelope with a failure code reaches the observer as a ResponseThrowable.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void toObserver(Observable observable, Observer observer) {
        ((Observable<ResponseResult<Object>>) observable)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseResult<Object>, Object>() {
                    // Runs on the io thread, before observeOn moves onNext and onError to the main
                    // thread. RxJava 2 forbids a null item from map, which is why a missing
                    // payload becomes a plain Object.
                    @Override
                    public Object apply(ResponseResult<Object> result) throws Exception {
                        if (!result.isSuccess()) {
                            throw new ResponseThrowable(result.getMsg(), result.getCode());
                        }
                        // A call that answers nothing still completes through onNext.
                        return result.getData() != null ? result.getData() : new Object();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pairs the varargs as key, value, key, value: body("order_id", 7, "type", 2) gives
     * {order_id=7, type=2}. A trailing key with no value is skipped because the loop needs i + 1
     * in range. No arguments give an empty map, sent as {}. A key that is not a String throws
     * ClassCastException, and a repeated key keeps its last value.
     */
    private RequestBody body(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return wrapperBody(map);
    }

    public void login(String mobNo, String password, Observer<?> observer) {
        toObserver(service().login(body("mob_no", mobNo, "password", password)), observer);
    }

    public void listAttachment(int orderId, int offset, int limit, int listType, Observer<?> observer) {
        toObserver(service().listAttachment(body("order_id", orderId, "offset", offset, "limit", limit,
                "list_type", listType)), observer);
    }

    public void getAttachmentCounts(int orderId, int type, Observer<?> observer) {
        toObserver(service().getAttachmentCounts(body("order_id", orderId, "type", type)), observer);
    }

    public void deleteAttachment(int attachmentId, Observer<?> observer) {
        toObserver(service().deleteAttachment(body("attachment_id", attachmentId)), observer);
    }

    /**
     * Uploads the files as one multipart request, one part named "file" per file.
     */
    public void uploadFiles(List<String> paths, Observer<?> observer) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Each file is sent as image/jpeg whatever its real format, and it is only read when
            // OkHttp writes the body, so a bad path fails the call rather than this method.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        toObserver(service().uploadFiles(parts), observer);
    }

    public void getSignatureList(Observer<?> observer) {
        toObserver(service().getSignatureList(body()), observer);
    }

    public void signContract(int contractNum, long signatureId, int orderId, Observer<?> observer) {
        toObserver(service().signContract(body("contract_num", contractNum, "signature_id", signatureId,
                "order_id", orderId)), observer);
    }

    public void rejectSign(String reason, String contractId, Observer<?> observer) {
        toObserver(service().rejectSign(body("reason", reason, "contract_id", contractId)), observer);
    }

    public void driverContractSign(String returnUrl, int econtractId, Observer<?> observer) {
        toObserver(service().driverContractSign(body("return_url", returnUrl, "econtract_id", econtractId)), observer);
    }

    public void getTotalPoints(Observer<?> observer) {
        toObserver(service().getTotalPoints(body()), observer);
    }

    public void getUnloadPoints(int orderId, Observer<?> observer) {
        toObserver(service().getUnloadPoints(body("order_id", orderId)), observer);
    }

    public void addUnloadPoint(UnloadEntity point, Observer<?> observer) {
        // The entity itself is serialized, so its JSON field names come from how Gson maps
        // UnloadEntity, not from a key list here.
        toObserver(service().addUnloadPoint(RequestBody.create(JSON, gson.toJson(point))), observer);
    }

    public void editUnloadPoint(UnloadEntity point, Observer<?> observer) {
        toObserver(service().editUnloadPoint(RequestBody.create(JSON, gson.toJson(point))), observer);
    }

    public void deleteUnloadPoint(int id, Observer<?> observer) {
        toObserver(service().deleteUnloadPoint(body("id", id)), observer);
    }

    public void getFixedPrice(String managerId, String customerId, String startAddressId, String province,
                              String city, String district, Observer<?> observer) {
        toObserver(service().getFixedPrice(body("manager_id", managerId, "customer_id", customerId,
                "start_address_id", startAddressId, "province", province, "city", city, "district", district)),
                observer);
    }
}
