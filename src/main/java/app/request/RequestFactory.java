/*
 * Static constructors that pair each server endpoint with a request class and the arguments that
 * class needs. Every method returning a BaseRequest passes the caller's context first, the int 1
 * second, an endpoint URL third (fixed, except in createDynamicUrl) and the listener fourth,
 * followed by the endpoint-specific values. Many of them pass the same context again so the
 * request can read stored user fields when its parameters are built. These methods do nothing else
 * with the object they return. createOrderCreate instead assembles its own parameter object and
 * issues the call through a separate helper, returning nothing.
 */
package app.request;

import android.content.Context;

import app.utils.PrefsHelper;

/**
 * Has no fields and only static methods, so it holds no state between calls.
 */
public class RequestFactory {
    /**
     * Both ints are forwarded unchanged after the listener; AdvertDataRequest turns them into
     * text.
     */
    public static BaseRequest createAdvertData(int area, int place, com.android.volley.Response.Listener<String> success, Context context) {
        return new AdvertDataRequest(context, 1, "https://slb.transit.example/advert/phone/data", success, area, place);
    }

    /**
     * Only the page number comes from the caller; AdvertListRequest adds the date code and the
     * page size of 5.
     */
    public static BaseRequest createAdvertList(int pageNo, com.android.volley.Response.Listener<String> success, Context context) {
        return new AdvertListRequest(context, 1, "https://slb.transit.example/advert/phone/list", success, pageNo);
    }

    /**
     * The context is passed twice: once as the base context and once as the one LogoutRequest
     * reads stored user fields from.
     */
    public static BaseRequest createLogout(com.android.volley.Response.Listener<String> success, Context context) {
        return new LogoutRequest(context, 1, "https://slb.transit.example/phone/logout", success, context);
    }

    public static BaseRequest createAdvertLabel(String id, int pageNo, com.android.volley.Response.Listener<String> success, Context context) {
        return new AdvertLabelRequest(context, 1, "https://slb.transit.example/advert/phone/label", success, id, pageNo);
    }

    /**
     * The label id, type, page number and page size are forwarded in the same order as this
     * method's own parameters.
     */
    public static BaseRequest createLabelBcData(String labelId, int type, String pageNo, String pageSize, com.android.volley.Response.Listener<String> success, Context context) {
        return new LabelPageRequest(context, 1, "https://slb.transit.example/label/phone/bc/data", success, labelId, type, pageNo, pageSize);
    }

    public static BaseRequest createLineStationFj(String stationId, com.android.volley.Response.Listener<String> success, Context context) {
        return new LineStationRequest(context, 1, "https://slb.transit.example/line/phone/station/fj", success, stationId);
    }

    public static BaseRequest createAdvertBcData(String advertId, String onLngLat, int type, String pageNo, com.android.volley.Response.Listener<String> success, Context context) {
        return new AdvertBcDataRequest(context, 1, "https://slb.transit.example/advert/phone/bc/data", success, advertId, onLngLat, type, pageNo);
    }

    /**
     * The loginCode is taken from the caller and sent unchanged, unlike the date-derived loginCode
     * of the advert requests.
     */
    public static BaseRequest createLoginNew(String loginName, String loginCode, com.android.volley.Response.Listener<String> success, Context context) {
        return new LoginNewRequest(context, 1, "https://slb.transit.example/phone/login/new", success, loginName, loginCode);
    }

    /**
     * The context is passed again ahead of the page number, page size and pay status, which keep
     * this method's order.
     */
    public static BaseRequest createOrderMainData(String pageNo, String pageSize, String payStatus, com.android.volley.Response.Listener<String> success, Context context) {
        return new PayStatusPageRequest(context, 1, "https://slb.transit.example/order/phone/main/data", success, context, pageNo, pageSize, payStatus);
    }

    /**
     * Here the repeated context goes last, after the off-station id, rather than right after the
     * listener as in most other methods.
     */
    public static BaseRequest createLineDetail(String lineId, String vehTime, String onStationId, String offStationId, com.android.volley.Response.Listener<String> success, Context context) {
        return new LineStationQueryRequest(context, 1, "https://slb.transit.example/line/phone/detail", success, lineId, vehTime, onStationId, offStationId, context);
    }

    /**
     * This method takes startTime before vehTime, while createOtApplySave takes vehTime first, so
     * callers must match the method they call.
     */
    public static BaseRequest createDemandApplySave(String lineId, String startTime, String vehTime, String onStationId, String offStationId, com.android.volley.Response.Listener<String> success, Context context) {
        // the request takes vehTime before startTime
        return new StationPairTimeRequest(context, 1, "https://slb.transit.example/demand/phone/apply/save", success, context, lineId, vehTime, startTime, onStationId, offStationId);
    }

    public static BaseRequest createOtApplySave(String lineId, String vehTime, String startTime, String onStationId, String offStationId, String runDates, com.android.volley.Response.Listener<String> success, Context context) {
        return new RunDatesQueryRequest(context, 1, "https://slb.transit.example/ot/phone/apply/save", success, context, lineId, vehTime, startTime, onStationId, offStationId, runDates);
    }

    /**
     * Forwards eleven strings by position: the on-side geog name, station name, lng and lat, the
     * same four for the off side, then vehTime, needTime and mileage. Since all of them are
     * Strings, swapping two neighbours still compiles.
     */
    public static BaseRequest createDemandLineCreate(String onGeogName, String onStationName, String onLng, String onLat, String offGeogName, String offStationName, String offLng, String offLat, String vehTime, String needTime, String mileage, com.android.volley.Response.Listener<String> success, Context context) {
        return new RouteRecordSubmitRequest(context, 1, "https://slb.transit.example/demand/phone/line/create", success, context, onGeogName, onStationName, onLng, onLat, offGeogName, offStationName, offLng, offLat, vehTime, needTime, mileage);
    }

    /**
     * Returns void instead of a BaseRequest; the success argument is handed to the final call on
     * httpHelper.
     */
    public static void createOrderCreate(String saleDates, String lineId, String vehTime, String startTime, String onStationId, String offStationId, String tradePrice, int payType, String sztNo, Context context, com.b.a.c.a.d<String> success) {
        com.b.a.c.f requestParams = new com.b.a.c.f();
        // The stored user id, phone and key code are read from PrefsHelper at call time, before
        // the order values are added.
        requestParams.a("userId", PrefsHelper.getString(context, "userid"));
        requestParams.a("userName", PrefsHelper.getString(context, "userphone"));
        requestParams.a("keyCode", PrefsHelper.getString(context, "keycode"));
        requestParams.a("saleDates", saleDates);
        requestParams.a("lineId", lineId);
        requestParams.a("vehTime", vehTime);
        requestParams.a("startTime", startTime);
        requestParams.a("onStationId", onStationId);
        requestParams.a("offStationId", offStationId);
        requestParams.a("tradePrice", tradePrice);
        // payType is sent as decimal text, for example 3 becomes "3"; the same int then decides
        // whether sztNo is added.
        requestParams.a("payType", payType + "");
        // the card number is only sent for pay type 3
        if (payType == 3) {
            requestParams.a("sztNo", sztNo);
        }

        // A new httpHelper is created on every call, so nothing set on it carries over to the next
        // order.
        com.b.a.a_2 httpHelper = new com.b.a.a_2();
        httpHelper.a(10000L);
        // The parameters are sent as a POST to the order-create endpoint, with success passed
        // last.
        httpHelper.a(com.b.a.c.b.d.POST, "https://slb.transit.example/order/phone/create", requestParams, success);
    }

    /**
     * The int page number goes to InformDataRequest, which sends it with a page size of 10.
     */
    public static BaseRequest createInformData(int pageNo, com.android.volley.Response.Listener<String> success, Context context) {
        return new InformDataRequest(context, 1, "https://slb.transit.example/inform/phone/data", success, context, pageNo);
    }

    public static BaseRequest createCustomerNotice(com.android.volley.Response.Listener<String> success, Context context) {
        return new CustomerNoticeRequest(context, 1, "https://slb.transit.example/customer/phone/notice", success);
    }

    /**
     * Has the same argument shape as createLabelBcData but is bound to AdvertLabelBcDataRequest
     * and a different endpoint.
     */
    public static BaseRequest createAdvertLabelBcData(String labelId, int type, String pageNo, String pageSize, com.android.volley.Response.Listener<String> success, Context context) {
        return new AdvertLabelBcDataRequest(context, 1, "https://slb.transit.example/advert/label/phone/bc/data", success, labelId, type, pageNo, pageSize);
    }

    /**
     * Only the phone number is needed; CodeLoginRequest sends it under the key Phone.
     */
    public static BaseRequest createCodeLogin(String phone, com.android.volley.Response.Listener<String> success, Context context) {
        return new CodeLoginRequest(context, 1, "https://slb.transit.example/code/phone/login", success, phone);
    }

    public static BaseRequest createOrderCancel(String id, String saleDates, com.android.volley.Response.Listener<String> success, Context context) {
        return new SaleDatesRequest(context, 1, "https://slb.transit.example/order/phone/cancel", success, context, id, saleDates);
    }

    /**
     * log, phone and key are forwarded in order; ErrorLogUploadRequest sends each one unchanged.
     */
    public static BaseRequest createErrorLogUpload(String log, String phone, String key, com.android.volley.Response.Listener<String> success, Context context) {
        return new ErrorLogUploadRequest(context, 1, "https://slb.transit.example/upload/phone/error/log", success, log, phone, key);
    }

    /**
     * Passes no second context; the line number, both lng-lat strings and the paging values are
     * forwarded in parameter order.
     */
    public static BaseRequest createBcData(String lineNo, String onLngLat, String offLngLat, String pageNo, String pageSize, com.android.volley.Response.Listener<String> success, Context context) {
        return new LineSearchRequest(context, 1, "https://slb.transit.example/bc/phone/data", success, lineNo, onLngLat, offLngLat, pageNo, pageSize);
    }

    /**
     * This method and createSurplusTicket take the same five values but bind them to different
     * request classes and endpoints.
     */
    public static BaseRequest createBcApplyStatus(String lineId, String vehTime, String beginDate, String endDate, com.android.volley.Response.Listener<String> success, Context context) {
        return new LineDateRangeRequest(context, 1, "https://slb.transit.example/bc/phone/apply/status", success, context, lineId, vehTime, beginDate, endDate);
    }

    public static BaseRequest createSztNotice(com.android.volley.Response.Listener<String> success, Context context) {
        return new EmptyParamsRequest(context, 1, "https://slb.transit.example/szt/phone/notice", success);
    }

    /**
     * createCertificateDetail, createSztFreeNum and createCustomerDetail each take a
     * caller-supplied loginCode plus the repeated context, but each uses a different request
     * class.
     */
    public static BaseRequest createCertificateDetail(String loginCode, com.android.volley.Response.Listener<String> success, Context context) {
        return new LoginRequest(context, 1, "https://slb.transit.example//customer/phone/certificate/detail", success, context, loginCode);
    }

    /**
     * type and content are both Strings and are passed in that order after the repeated context.
     */
    public static BaseRequest createEvaluateUpload(String type, String content, com.android.volley.Response.Listener<String> success, Context context) {
        return new FeedbackRequest(context, 1, "https://slb.transit.example/evaluate/phone/upload/data", success, context, type, content);
    }

    /**
     * lineId, payNo and runDate go to OrderSztUpdateRequest, which adds the stored user fields
     * itself.
     */
    public static BaseRequest createOrderSztUpdate(String lineId, String payNo, String runDate, com.android.volley.Response.Listener<String> success, Context context) {
        return new OrderSztUpdateRequest(context, 1, "https://slb.transit.example/order/phone/update/szt", success, context, lineId, payNo, runDate);
    }

    public static BaseRequest createSurplusTicket(String lineId, String vehTime, String beginDate, String endDate, com.android.volley.Response.Listener<String> success, Context context) {
        return new LineDateQueryRequest(context, 1, "https://slb.transit.example/bc/phone/surplus/ticket/new", success, context, lineId, vehTime, beginDate, endDate);
    }

    public static BaseRequest createMoreData(com.android.volley.Response.Listener<String> success, Context context) {
        return new NoParamsRequest(context, 1, "https://slb.transit.example/more/phone/data", success);
    }

    public static BaseRequest createSztFreeNum(String loginCode, com.android.volley.Response.Listener<String> success, Context context) {
        return new LoginVerifyRequest(context, 1, "https://slb.transit.example/customer/phone/szt/free/num", success, context, loginCode);
    }

    // the target url is supplied by the caller
    public static BaseRequest createDynamicUrl(String id, String url, com.android.volley.Response.Listener<String> success, Context context) {
        // Nothing here checks url, so whatever string the caller gives is passed on as the third
        // argument; the id follows the repeated context.
        return new UserIdLookupRequest(context, 1, url, success, context, id);
    }

    /**
     * vehTime, startTime and runDate follow lineId in the same order as this method's parameters.
     */
    public static BaseRequest createOrderRefund(String lineId, String vehTime, String startTime, String runDate, com.android.volley.Response.Listener<String> success, Context context) {
        return new RunDateRequest(context, 1, "https://slb.transit.example/order/phone/refund", success, context, lineId, vehTime, startTime, runDate);
    }

    public static BaseRequest createPhoneOpen(com.android.volley.Response.Listener<String> success, Context context) {
        return new CustomerInfoRequest(context, 1, "https://slb.transit.example/phone/open", success, context);
    }

    public static BaseRequest createSztSetInfo(String sztNo, com.android.volley.Response.Listener<String> success, Context context) {
        return new SztNoQueryRequest(context, 1, "https://slb.transit.example/szt/phone/set/info", success, context, sztNo);
    }

    /**
     * LabelDataRequest sends an empty parameter map, so this call is defined only by its endpoint
     * and listener.
     */
    public static BaseRequest createLabelData(com.android.volley.Response.Listener<String> success, Context context) {
        return new LabelDataRequest(context, 1, "https://slb.transit.example/label/phone/data", success);
    }

    public static BaseRequest createCustomerDetail(String loginCode, com.android.volley.Response.Listener<String> success, Context context) {
        return new LoginCodeCheckRequest(context, 1, "https://slb.transit.example/customer/phone/detail", success, context, loginCode);
    }

    /**
     * Takes no caller values; SecondOrderDataRequest fills its parameters from stored preferences
     * through the repeated context.
     */
    public static BaseRequest createSecondOrderData(com.android.volley.Response.Listener<String> success, Context context) {
        return new SecondOrderDataRequest(context, 1, "https://slb.transit.example//order/phone/second/data", success, context);
    }

    /**
     * createOrderIsTicket, createSecondOrderDetail and createOrderMainDetail each forward one id
     * after the repeated context, each to its own request class.
     */
    public static BaseRequest createOrderIsTicket(String id, com.android.volley.Response.Listener<String> success, Context context) {
        return new UserDetailRequest(context, 1, "https://slb.transit.example/order/phone/is/ticket", success, context, id);
    }

    public static BaseRequest createSecondOrderDetail(String id, com.android.volley.Response.Listener<String> success, Context context) {
        return new UserInfoRequest(context, 1, "https://slb.transit.example//order/phone/second/detail", success, context, id);
    }

    /**
     * Unlike the neighbouring id lookups, this one passes no second context, only the id.
     */
    public static BaseRequest createMoreRecordDetail(String id, com.android.volley.Response.Listener<String> success, Context context) {
        return new IdRequest(context, 1, "https://slb.transit.example/more/phone/record/detail", success, id);
    }

    public static BaseRequest createOrderMainDetail(String id, com.android.volley.Response.Listener<String> success, Context context) {
        return new UserQueryRequest(context, 1, "https://slb.transit.example/order/phone/main/detail", success, context, id);
    }

    public static BaseRequest createCustomerBuyData(String pageNo, com.android.volley.Response.Listener<String> success, Context context) {
        return new PagedListRequest(context, 1, "https://slb.transit.example/customer/phone/buy/data", success, context, pageNo);
    }

    public static BaseRequest createSystemApplyData(String pageNo, com.android.volley.Response.Listener<String> success, Context context) {
        return new CustomerPagedRequest(context, 1, "https://slb.transit.example/demand/phone/system/apply/data", success, context, pageNo);
    }

    /**
     * The String page number is sent unchanged; CustomerApplyDataRequest adds the stored user
     * fields and a page size of 5.
     */
    public static BaseRequest createCustomerApplyData(String pageNo, com.android.volley.Response.Listener<String> success, Context context) {
        return new CustomerApplyDataRequest(context, 1, "https://slb.transit.example/demand/phone/customer/apply/data", success, context, pageNo);
    }

    public static BaseRequest createCustomerCreateData(String pageNo, com.android.volley.Response.Listener<String> success, Context context) {
        return new CustomerCreateDataRequest(context, 1, "https://slb.transit.example/demand/phone/customer/create/data", success, context, pageNo);
    }

    /**
     * Only lineId comes from the caller; CustomerCollectionRequest adds the stored user fields and
     * a date code.
     */
    public static BaseRequest createCustomerCollection(String lineId, com.android.volley.Response.Listener<String> success, Context context) {
        return new CustomerCollectionRequest(context, 1, "https://slb.transit.example/customer/phone/collection", success, context, lineId);
    }

    /**
     * The page number is forwarded as given; CustomerClDataRequest adds the stored user fields, a
     * page size of 5 and a date code.
     */
    public static BaseRequest createCustomerClData(String pageNo, com.android.volley.Response.Listener<String> success, Context context) {
        return new CustomerClDataRequest(context, 1, "https://slb.transit.example/customer/phone/cl/data", success, context, pageNo);
    }
}
