/*
 * Sends the booking app's server calls through a shared Volley request queue and turns each reply
 * into entity objects handed to an ApiHandlerListener. Every request method follows the same path.
 * It normalizes digit and amount strings, picks a URL builder from ApiPaths or
 * ApiTransportationPath (most methods do this by comparing modelType with
 * Constant.MODEL_TYPE_HOUSING), wraps the URL in an auth request and adds that request to
 * NetworkSingleton's queue. Array replies are parsed element by element into a list, and object
 * replies are parsed into one entity; parse failures and transport errors both end in onFail. All
 * methods share the static mContext, which only getInstance(Context) sets, for the queue lookup
 * and for error messages.
 */
package com.ats.android.booking.util.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ats.android.booking.R;
import com.ats.android.booking.entity.BuildingModelEntity;
import com.ats.android.booking.entity.BuildingRoomEntity;
import com.ats.android.booking.entity.CheckSubmitValidationEntity;
import com.ats.android.booking.entity.CondetionsEntity;
import com.ats.android.booking.entity.GetHousingServicesEntity;
import com.ats.android.booking.entity.InsertResponseEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.entity.RoomImagesEntity;
import com.ats.android.booking.entity.TransactionsEntity;
import com.ats.android.booking.entity.buildings.BuildingsEntity;
import com.ats.android.booking.entity.period.PeriodBean;
import com.ats.android.booking.entity.semester.SemesterBean;
import com.ats.android.booking.util.Constant;
import com.ats.android.booking.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance for the whole process; the private constructor leaves the two
 * getInstance methods as the only way to obtain it.
 */
public class ApiHandler {

    /**
     * Shared by every request method and every error callback. Callbacks read it when they run,
     * not when the request was queued, so a later getInstance(Context) call changes the context
     * used even by requests already in flight.
     */
    private static Context mContext;
    /**
     * Created lazily, and guarded only by the synchronized getInstance methods.
     */
    private static ApiHandler apiHandler;

    private ApiHandler() {

    }

    /**
     * Returns the shared instance without touching mContext, so requests made through it use
     * whatever context the last getInstance(Context) call stored. If no context was ever stored,
     * mContext is still null.
     */
    public static synchronized ApiHandler getInstance() {
        if (apiHandler == null) {
            apiHandler = new ApiHandler();
        }
        return apiHandler;
    }

    /**
     * Creates the instance on first use and, unlike the no-argument overload, stores the given
     * context on every call, not only the first, so the most recent caller's context wins for all
     * later requests.
     */
    public static synchronized ApiHandler getInstance(Context context) {
        if (apiHandler == null) {
            apiHandler = new ApiHandler();
        }
        mContext = context;
        return apiHandler;
    }


    /**
     * Fetches the default language as a raw string. The body goes to onSuccess unparsed. Any
     * Volley error becomes an exception whose message is the fixed string "1" rather than a
     * helper-built text.
     */
    public void getDefaultLanguage(final ApiHandlerListener<String> responseListener) {

        String url = ApiPaths.getDefaultLanguage();
        // StringAuthRequest delivers the body as text, so this method has no JSON parsing and no
        // JSONException path.
        StringAuthRequest req = new StringAuthRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Logs the whole reply body at info level under the RESPONSE tag before handing it
                // on.
                Log.i("RESPONSE", response.toString());
               responseListener.onSuccess(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                responseListener.onFail(new Exception("1"));
            }
        });
        // add() only enqueues the request. The listener fires later, after this method has
        // returned, so callers must not expect a result when the call returns.
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }
    //*********** Login Request ***********//

    public void loginUser(String webName, String lang, String password, final ApiHandlerListener<LoginEntity> responseListener) {
        // Building the URL, building the request and enqueueing it all sit inside this try. An
        // exception thrown there is therefore reported through onFail on the calling thread
        // instead of propagating to the caller. No later method in this class has this guard.
        try {
            String url = ApiPaths.authenticateUser(webName, lang, password);
            // Login expects a JSON object reply, and JsonObjectAuthRequest supplies that object to
            // onResponse.
            JsonObjectAuthRequest req = new JsonObjectAuthRequest(url, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // A fresh entity is made for each reply. getProperties fills it in place, and
                    // its return value is not used here.
                    LoginEntity loginEntity = new LoginEntity();
                    try {
                        loginEntity.getProperties(response);
                        responseListener.onSuccess(loginEntity);
                    } catch (JSONException e) {
                        // A JSONException from getProperties goes to onFail and onSuccess is never
                        // called, so for each reply the listener sees only one of the two.
                        responseListener.onFail(e);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                 // A ParseError is reported as the localized invalid user name or password message
                 // from resources. Every other Volley error gets the text produced by
                 // VolleyErrorHelper.
                 if (error instanceof ParseError) {
                    // Reads the string through mContext, so getInstance(Context) must have run
                    // before this error callback fires.
                    String failMessage = mContext.getResources().getString(R.string.msg_invalid_user_name_password);
                    responseListener.onFail(new Exception(failMessage));
                }
                  else   responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
                }
            });
            NetworkSingleton.getInstance(mContext).getQueue().add(req);
        } catch (Exception e) {
            // This failure reaches the listener synchronously, before loginUser returns.
            responseListener.onFail(e);
        }
    }



    //*********** Get Housing Services Request ***********//

    public void getHousingServices(String lang, String primaryLang, String studentId, String joinSemester, final ApiHandlerListener<List<GetHousingServicesEntity>> responseListener) {

        // No modelType is taken here, so housing services always use the ApiPaths builder.
        String url = ApiPaths.getHousingServices(lang, primaryLang, studentId, joinSemester);
        // A JSON array reply is expected, and each element is parsed separately below.
        JsonArrayAuthRequest req = new JsonArrayAuthRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                // A new list is built for each reply, so separate calls never share results.
                List<GetHousingServicesEntity> serviceList = new ArrayList();
                try {
                    // Converts each array element in order; a reply holding three objects yields a
                    // list of three entities in the same order. An empty array yields an empty
                    // list, which still reaches onSuccess.
                    for (int i = 0; i < response.length(); i++) {
                        serviceList.add(new GetHousingServicesEntity().getProperties(response.getJSONObject(i)));

                    }
                    // Reached only when every element parsed. If the element at index i is
                    // malformed, the i entities already built are discarded and the call ends in
                    // onFail instead.
                    responseListener.onSuccess(serviceList);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Passes the VolleyError object itself, together with the shared context, to the
                // helper that builds the user-facing message.
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
            }
        });
        // The queue is looked up through mContext on every call rather than being kept in this
        // class.
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }

    //*********** Get Transportation Services Request ***********//

    public void getTransportationServices(String lang, String primaryLang, String studentId, String joinSemester, final ApiHandlerListener<List<GetHousingServicesEntity>> responseListener) {

        // Same shape as getHousingServices, but the URL comes from
        // ApiPaths.getTransportationServices. The reply is still parsed into
        // GetHousingServicesEntity items.
        String url = ApiPaths.getTransportationServices(lang, primaryLang, studentId, joinSemester);
        JsonArrayAuthRequest req = new JsonArrayAuthRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                List<GetHousingServicesEntity> serviceList = new ArrayList();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        serviceList.add(new GetHousingServicesEntity().getProperties(response.getJSONObject(i)));

                    }
                    // As in the housing variant, one malformed element makes the whole list fail.
                    responseListener.onSuccess(serviceList);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }


    //*********** Get Housing Room Condition Request ***********//

    public void getRoomConditions(String lang, String primaryLang, String itemCode,int modelType, final ApiHandlerListener<List<CondetionsEntity>> responseListener) {

        String url;
        // modelType selects only the URL. Constant.MODEL_TYPE_HOUSING uses
        // ApiPaths.getRoomConditions, and any other value uses the transportation conditions path.
        // The reply is parsed into CondetionsEntity either way.
        if(modelType == Constant.MODEL_TYPE_HOUSING)
            url = ApiPaths.getRoomConditions(lang, primaryLang, itemCode);
        else
            url = ApiTransportationPath.getTransportationConditions(lang, primaryLang, itemCode);

        JsonArrayAuthRequest req = new JsonArrayAuthRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                List<CondetionsEntity> serviceList = new ArrayList();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // getProperties returns the populated entity, which is why its result can
                        // be added to the list directly.
                        serviceList.add(new CondetionsEntity().getProperties(response.getJSONObject(i)));

                    }
                    responseListener.onSuccess(serviceList);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }

    /*
        Get Avalabile Semesters
     */

    public void getAvalabileSemesters(String lang, String primaryLang, String studentId, String joinSemester,
                                      String itemCode, int modelType,
                                      final ApiHandlerListener<List<SemesterBean>> responseListener) {
        String url;
        // Both branches send the same five arguments, so modelType decides only which builder
        // class formats them.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
            url = ApiPaths.getAvalabileSemesters(lang, primaryLang, studentId, joinSemester, itemCode);
        else
            url = ApiTransportationPath.getAvalabileSemesters(lang, primaryLang, studentId,
                                joinSemester, itemCode);
        JsonArrayAuthRequest req = new JsonArrayAuthRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                List<SemesterBean> serviceList = new ArrayList();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // Each element becomes a SemesterBean, and the list keeps the server's
                        // order.
                        serviceList.add(new SemesterBean().getProperties(response.getJSONObject(i)));

                    }
                    responseListener.onSuccess(serviceList);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);

    }


    /*
        Get Avalabile Period
     */

    public void getAvalabilePeriods(String lang, String primaryLang, String semester, String itemCode,
                                    int modelType,
                                    final ApiHandlerListener<List<PeriodBean>> responseListener) {
        String url;
        // Housing and transportation get the same four arguments, so the only effect of modelType
        // is the choice of path builder.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
            url = ApiPaths.getAvalabilePeriods(lang, primaryLang, semester, itemCode);
        else
            url = ApiTransportationPath.getAvalabilePeriods(lang, primaryLang, semester, itemCode);
        JsonArrayAuthRequest req = new JsonArrayAuthRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                List<PeriodBean> serviceList = new ArrayList();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // Parsed into PeriodBean items; a single malformed element fails the whole
                        // call.
                        serviceList.add(new PeriodBean().getProperties(response.getJSONObject(i)));

                    }
                    responseListener.onSuccess(serviceList);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);

    }



    /**
     * Sends a booking's period, dates, day count, currency and transaction number to the server
     * and delivers one CheckSubmitValidationEntity built from the reply object.
     */
    public void  checkSubmitValidations (String lang, String primaryLang,String studentId,
                                         String semester,
                                         String itemCode,
                                         String periodCode,String periodType,
                                        String periodStartDate,
                                         String periodEndDate,
                                         String startDate,
                                         String endDate,
                                         String noOfDays,
                                         String studentCurrencyCode,
                                         String gender,
                                         String tranNo,
                                         int modelType,
                                         final ApiHandlerListener<CheckSubmitValidationEntity> responseListener ) {

        // The day count and all four dates go through Util.arabicToDecimal before they are placed
        // in the URL. The ids, codes, currency, gender and transaction number are passed
        // unchanged.
        String noOfDaysString = Util.arabicToDecimal(noOfDays);
        String periodStartDateString = Util.arabicToDecimal(periodStartDate);
        String periodEndDateString = Util.arabicToDecimal(periodEndDate);
        String startDateString = Util.arabicToDecimal(startDate);
        String endDateString = Util.arabicToDecimal(endDate);

        String url;
        // Only the housing branch sends gender. The transportation builder takes every other
        // argument but not gender, so gender has no effect when modelType is not
        // Constant.MODEL_TYPE_HOUSING.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
            url = ApiPaths.checkSubmitValidations(lang, primaryLang, studentId,
                    semester, itemCode, periodCode,
                    periodType, periodStartDateString, periodEndDateString, startDateString,
                    endDateString, noOfDaysString, studentCurrencyCode, gender, tranNo);
        else
            url = ApiTransportationPath.checkSubmitValidations(lang, primaryLang, studentId,
                    semester, itemCode, periodCode,
                    periodType, periodStartDateString, periodEndDateString, startDateString,
                    endDateString, noOfDaysString, studentCurrencyCode, tranNo);

        // A single JSON object is expected back, not an array.
        JsonObjectAuthRequest req = new JsonObjectAuthRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                CheckSubmitValidationEntity checkSubmitValidationEntity = new CheckSubmitValidationEntity();
                try {
                    // Fills the entity in place; the return value is ignored.
                    checkSubmitValidationEntity.getProperties(response);
                    responseListener.onSuccess(checkSubmitValidationEntity);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The stack trace is printed before the failure is reported, so transport errors
                // appear in the log as well as in onFail.
                error.printStackTrace();
                // Unlike the list methods, this passes error.getMessage() to the helper, not the
                // error object, so VolleyErrorHelper's String overload runs. That message may be
                // null when the Volley error carries no text.
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error.getMessage(), mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }



    public void  getBuildings (String lang, String primaryLang,
                               String fromDate,
                               String toDate,
                               String gender,
                               String semester,
                               String periodCode,
                               String currencyCode,
                               int modelType ,
                               final ApiHandlerListener<List<BuildingsEntity>> responseListener ) {


        // Only the date range is normalized; the other arguments go into the URL unchanged.
        String fromDateDecimal = Util.arabicToDecimal(fromDate);
        String toDateDecimal = Util.arabicToDecimal(toDate);

        String url;
        // Housing requests available buildings filtered by gender. Any other modelType requests
        // cities through ApiPaths.getAvalibleCities, without gender. Both replies are parsed into
        // BuildingsEntity.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
            url = ApiPaths.getAvailableBuildings(lang, primaryLang, fromDateDecimal, toDateDecimal,
                    gender, semester, periodCode, currencyCode);
        else
            url = ApiPaths.getAvalibleCities(lang, primaryLang, fromDateDecimal, toDateDecimal,
                       semester, periodCode, currencyCode);

        JsonArrayAuthRequest req = new JsonArrayAuthRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                List<BuildingsEntity> serviceList = new ArrayList();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        serviceList.add(new BuildingsEntity().getProperties(response.getJSONObject(i)));

                    }
                    // An empty array gives onSuccess an empty list, so callers must handle
                    // "nothing available" themselves.
                    responseListener.onSuccess(serviceList);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }



    public void  getBuildingModels (String lang, String primaryLang,
                               String semester,
                               String buildingNo,
                               String periodCode,
                               String periodType,
                               String fromDate,
                               String toDate,
                               String studentCurrencyCode,
                                int modelType,
                               final ApiHandlerListener<List<BuildingModelEntity>> responseListener ) {


        // Dates are normalized the same way as in getBuildings.
        String fromDateDecimal = Util.arabicToDecimal(fromDate);
        String toDateDecimal = Util.arabicToDecimal(toDate);

        String url;
        // Housing asks for building models and includes periodType. The other branch asks ApiPaths
        // for transportation types with the same arguments minus periodType, so periodType is
        // ignored there.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
           url = ApiPaths.getBuildingModels(lang, primaryLang, semester, buildingNo,
                   periodCode, periodType, fromDateDecimal, toDateDecimal, studentCurrencyCode);
        else
            url = ApiPaths.getTransportationTypes(lang, primaryLang, semester, buildingNo,
                    periodCode,  fromDateDecimal, toDateDecimal, studentCurrencyCode);

        JsonArrayAuthRequest req = new JsonArrayAuthRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                List<BuildingModelEntity> serviceList = new ArrayList();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // Items from either branch become BuildingModelEntity.
                        serviceList.add(new BuildingModelEntity().getProperties(response.getJSONObject(i)));

                    }
                    responseListener.onSuccess(serviceList);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }


    public void  getBuildingRooms (String lang, String primaryLang,
                                   String semester,
                                   String periodCode,
                                   String buildingNo,
                                   String modelCode,
                                   String periodType,
                                   String modelPrice,
                                   String fromDate,
                                   String toDate,
                                   String studentCurrencyCode,
                                   String itemCode,
                                   int modelType,
                               final ApiHandlerListener<List<BuildingRoomEntity>> responseListener ) {
        // Only fromDate and toDate are normalized. modelPrice is passed as given even though it
        // holds a price.
        String fromDateDecimal = Util.arabicToDecimal(fromDate);
        String toDateDecimal = Util.arabicToDecimal(toDate);

        String url;
        // Only the housing branch sends modelPrice to ApiPaths.getBuildingRooms. The bus station
        // branch does not take it, so modelPrice has no effect unless modelType is
        // Constant.MODEL_TYPE_HOUSING.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
          url = ApiPaths.getBuildingRooms(lang, primaryLang, semester, periodCode, buildingNo,
                  modelCode, periodType, modelPrice, fromDateDecimal,
                toDateDecimal, studentCurrencyCode, itemCode);
        else
            url = ApiPaths.getCityBusStations(lang, primaryLang, semester, buildingNo, periodCode,
                       modelCode, periodType, fromDateDecimal,
                    toDateDecimal, studentCurrencyCode, itemCode);

        JsonArrayAuthRequest req = new JsonArrayAuthRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                List<BuildingRoomEntity> serviceList = new ArrayList();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // Rooms and bus stations alike end up as BuildingRoomEntity items.
                        serviceList.add(new BuildingRoomEntity().getProperties(response.getJSONObject(i)));

                    }
                    responseListener.onSuccess(serviceList);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }


    public void getRoomImages(String lang, String primaryLang, String buildingNo, String roomCode, int modelType,
                              final ApiHandlerListener<List<RoomImagesEntity>> responseListener) {

        String url;
        // buildingNo and roomCode are passed to both builders. No value is normalized here, so
        // digits are sent exactly as given.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
            url = ApiPaths.getRoomImages(lang, primaryLang, buildingNo, roomCode);
        else
            url = ApiTransportationPath.getTransportationBusStationImages(lang, primaryLang, buildingNo, roomCode);

        JsonArrayAuthRequest req = new JsonArrayAuthRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                List<RoomImagesEntity> serviceList = new ArrayList();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // Each image record becomes a RoomImagesEntity; an empty array means
                        // onSuccess receives an empty list.
                        serviceList.add(new RoomImagesEntity().getProperties(response.getJSONObject(i)));

                    }
                    responseListener.onSuccess(serviceList);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }


    public void insertContract(String lang, String primaryLang,
                               String studentId,
                               String semester,
                               String periodCode,
                               String buildingNo,
                               String roomCode,
                               String modelCode,
                               String modelNoOfBeds,
                               String contractStartDate,
                               String contractEndDate,
                               String noOfDays,
                               String currCode,
                               String contractAmt,
                               String entryUser,
                               String terminal,
                               String osUser,
                               String noOfBeds,
                               int modelType,
                               final ApiHandlerListener<InsertResponseEntity> responseListener) {

        // Both contract dates, the day count and the bed count are normalized before the URL is
        // built.
        String contractStartDateDecimal = Util.arabicToDecimal(contractStartDate);
        String contractEndDateDecimal = Util.arabicToDecimal(contractEndDate);

        String noOfDaysDecimal = Util.arabicToDecimal(noOfDays);
        String noOfBedsDecimal = Util.arabicToDecimal(noOfBeds);

        // Arabic decimal separator becomes a plain dot
        String contractAmountDecimal = Util.arabicToDecimal(contractAmt);
        // Runs on the output of arabicToDecimal, so any U+066B character left after that step is
        // swapped for a dot; for example "12٫50" becomes "12.50". The pattern is a single literal
        // character, so replaceAll's regex syntax does not affect it.
        String contractAmountDecimal0= contractAmountDecimal.replaceAll("\u066b",".");

        // Nothing here catches exceptions thrown while strings are normalized or the URL is built,
        // so such an exception reaches the caller and the listener is not called.
        String url;
        // The housing branch sends modelNoOfBeds. The transportation contract builder omits it but
        // still receives the normalized noOfBeds as its last value.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
            url = ApiPaths.insertContract(lang, primaryLang, studentId, semester,
                    periodCode,
                    buildingNo,
                    roomCode,
                    modelCode,
                    modelNoOfBeds,
                    contractStartDateDecimal,
                    contractEndDateDecimal,
                    noOfDaysDecimal,
                    currCode,
                    contractAmountDecimal0,
                    entryUser,
                    terminal,
                    osUser,
                    noOfBedsDecimal);

        else
            url = ApiTransportationPath.insertContractTransportation(lang, primaryLang, studentId,
                    semester,
                    periodCode,
                    buildingNo,
                    roomCode,
                    modelCode,
                    contractStartDateDecimal,
                    contractEndDateDecimal,
                    noOfDaysDecimal,
                    currCode,
                    contractAmountDecimal0,
                    entryUser,
                    terminal,
                    osUser,
                    noOfBedsDecimal);

        // The reply is one JSON object describing the outcome of the insert.
        JsonObjectAuthRequest req = new JsonObjectAuthRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // One InsertResponseEntity is filled from the reply. The same entity type also
                // serves reservations, confirmations, withdrawals and every update method below.
                InsertResponseEntity insertResponseEntity = new InsertResponseEntity();
                try {
                    insertResponseEntity.getProperties(response);
                    responseListener.onSuccess(insertResponseEntity);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // As in checkSubmitValidations, the error's message string, not the error object,
                // goes to the helper.
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error.getMessage(), mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }



    public void insertReservation(String lang, String primaryLang,
                               String studentId,
                               String semester,
                               String periodCode,
                               String buildingNo,
                               String roomCode,
                               String modelCode,
                               String modelNoOfBeds,
                               String reservationStartDate,
                               String reservationEndDate,
                               String noOfDays,
                               String currCode,
                               String reservationAmt,
                               String contractAmt,
                               String entryUser,
                               String terminal,
                               String osUser,
                               String noOfBeds,
                               int modelType,
                               final ApiHandlerListener<InsertResponseEntity> responseListener) {

        // Same normalization as insertContract, with the reservation dates in place of the
        // contract dates.
        String reservationStartDateDecimal = Util.arabicToDecimal(reservationStartDate);
        String reservationEndDateDecimal = Util.arabicToDecimal(reservationEndDate);
        String noOfDaysDecimal = Util.arabicToDecimal(noOfDays);
        String noOfBedsDecimal = Util.arabicToDecimal(noOfBeds);


        // Both the reservation amount and the contract amount are normalized and then have U+066B
        // replaced by a dot, because both are sent; for example "75٫5" becomes "75.5".
        String reservationAmountDecimal = Util.arabicToDecimal(reservationAmt);
        String reservationAmountDecimal0 = reservationAmountDecimal.replaceAll("\u066b",".");
        String contractAmountDecimal = Util.arabicToDecimal(contractAmt);
        String contractAmountDecimal0 = contractAmountDecimal.replaceAll("\u066b",".");

        String url;

        // The branches differ only in the builder used and in modelNoOfBeds, which the
        // transportation builder does not take.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
            url = ApiPaths.insertReservation(lang, primaryLang, studentId, semester,
                periodCode,
                buildingNo,
                roomCode,
                modelCode,
                modelNoOfBeds,
                reservationStartDateDecimal,
                reservationEndDateDecimal,
                noOfDaysDecimal,
                currCode,
                reservationAmountDecimal0,
                contractAmountDecimal0,
                entryUser,
                terminal,
                osUser,
                noOfBedsDecimal);
            else
           url = ApiTransportationPath.insertTransportation(lang, primaryLang, studentId, semester,
                periodCode,
                buildingNo,
                roomCode,
                modelCode,
                reservationStartDateDecimal,
                reservationEndDateDecimal,
                noOfDaysDecimal,
                currCode,
                reservationAmountDecimal0,
                contractAmountDecimal0,
                entryUser,
                terminal,
                osUser,
                noOfBedsDecimal);

        // Expects a single JSON object reply, like the other write calls.
        JsonObjectAuthRequest req = new JsonObjectAuthRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                InsertResponseEntity insertResponseEntity = new InsertResponseEntity();
                try {
                    insertResponseEntity.getProperties(response);
                    responseListener.onSuccess(insertResponseEntity);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The error text comes from error.getMessage(), as in the other write calls.
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error.getMessage(), mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }



    public void  getTransactions(String lang, String primaryLang,
                                   String studentId,
                                    int modelType,
                                   final ApiHandlerListener<List<TransactionsEntity>> responseListener ) {

        String url;
        // Only the path differs; both branches take just the language pair and studentId.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
           url = ApiPaths.getHousingTransactions(lang, primaryLang, studentId);
        else
            url = ApiTransportationPath.getTransportationTransactions(lang, primaryLang, studentId);
        JsonArrayAuthRequest req = new JsonArrayAuthRequest(url, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                List<TransactionsEntity> serviceList = new ArrayList();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // Each transaction object becomes a TransactionsEntity; an empty history
                        // produces an empty list, not a failure.
                        serviceList.add(new TransactionsEntity().getProperties(response.getJSONObject(i)));

                    }
                    responseListener.onSuccess(serviceList);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error, mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }


    //**************************Confirm Reservation **********************************

    public void confirmTransaction(String lang, String primaryLang,
                                          String reservationNo,
                                          String confirmUser,
                                          String terminal,
                                          String osUser,
                                   int modelType,
                                          final ApiHandlerListener<InsertResponseEntity> responseListener) {

        String url;
        // Both branches build from ApiPaths, using confirmReservation for housing and
        // confirmTransportation otherwise, with the same six arguments. No value is normalized, so
        // reservationNo is sent as given.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
            url = ApiPaths.confirmReservation(lang, primaryLang, reservationNo , confirmUser, terminal, osUser);
        else
            url = ApiPaths.confirmTransportation(lang, primaryLang, reservationNo , confirmUser, terminal, osUser);

        JsonObjectAuthRequest req = new JsonObjectAuthRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The confirmation reply is parsed into the same InsertResponseEntity used by the
                // insert calls.
                InsertResponseEntity insertResponseEntity = new InsertResponseEntity();
                try {
                    insertResponseEntity.getProperties(response);
                    responseListener.onSuccess(insertResponseEntity);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A Volley error is logged and then reported through the helper's String overload.
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error.getMessage(), mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }


    //**************************WINTHDRAWAL Reservation **********************************

    public void winthdrawalTransaction(String lang, String primaryLang,
                                   String reservationNo,
                                   String confirmUser,
                                   String terminal,
                                   String osUser,
                                       int modelType,
                                       final ApiHandlerListener<InsertResponseEntity> responseListener) {

        String url;
        // Mirrors confirmTransaction: the same arguments go to either the housing or the
        // transportation withdrawal path, both taken from ApiPaths.
        if (modelType == Constant.MODEL_TYPE_HOUSING)
            url = ApiPaths.winthdrawalReservation(lang, primaryLang, reservationNo , confirmUser, terminal, osUser);
        else
            url = ApiPaths.winthdrawalTransportation(lang, primaryLang, reservationNo , confirmUser, terminal, osUser);

        JsonObjectAuthRequest req = new JsonObjectAuthRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Parsing matches confirmTransaction; a JSONException ends in onFail instead of
                // onSuccess.
                InsertResponseEntity insertResponseEntity = new InsertResponseEntity();
                try {
                    insertResponseEntity.getProperties(response);
                    responseListener.onSuccess(insertResponseEntity);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The error's message string, rather than the error object, is handed to the
                // helper.
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error.getMessage(), mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }

    //---- Update Reservation ------

    public void updateHousingReservation(String lang,String primaryLang,String reservationNo,
                                         String studentId, String semester,String periodCode,
                                         String buildingNo,
                                         String roomCode,String modelCode,String modelNoOfBeds,
                                         String reservationStartDate,
                                         String reservationEndDate,
                                         String noOfDays,
                                         String currCode,String reservationAmt,String contractAmt,
                                         String entryUser,String terminal,String osUser,String noOfBeds,
                                        final ApiHandlerListener<InsertResponseEntity> responseListener) {

        // No modelType is taken, so this method always targets the housing reservation update.
        // Dates, day count and bed count are normalized first.
        String reservationStartDateDecimal = Util.arabicToDecimal(reservationStartDate);
        String reservationEndDateDecimal = Util.arabicToDecimal(reservationEndDate);
        String noOfDaysDecimal = Util.arabicToDecimal(noOfDays);
        String noOfBedsDecimal = Util.arabicToDecimal(noOfBeds);

        String reservationAmtDecimal = Util.arabicToDecimal(reservationAmt);
        // Each amount gets the separator swap after normalization; for instance "300٫25" becomes
        // "300.25".
        String reservationAmtDecimal0 = reservationAmtDecimal.replaceAll("\u066b",".");
        String contractAmtDecimal = Util.arabicToDecimal(contractAmt);
        String contractAmtDecimal0 = contractAmtDecimal.replaceAll("\u066b",".");


        // reservationNo is inserted right after the language pair. The remaining arguments keep
        // the order used by insertReservation's housing branch.
        String url = ApiPaths.updateHousingReservation(lang,primaryLang,reservationNo,
                studentId, semester,periodCode,
                buildingNo,
                roomCode,modelCode,modelNoOfBeds,
                reservationStartDateDecimal,
                reservationEndDateDecimal,
                noOfDaysDecimal,
                currCode,reservationAmtDecimal0,contractAmtDecimal0,
                entryUser,terminal,osUser,noOfBedsDecimal);

        JsonObjectAuthRequest req = new JsonObjectAuthRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // Parsing and error handling are the same as in the insert methods.
                InsertResponseEntity insertResponseEntity = new InsertResponseEntity();
                try {
                    insertResponseEntity.getProperties(response);
                    responseListener.onSuccess(insertResponseEntity);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error.getMessage(), mContext)));
            }
        });
        // Enqueued on the shared queue, like every other call; the outcome arrives asynchronously.
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }

    //---- Update Housing Contract ------

    public void updateHousingContract(String lang,String primaryLang,String contractNo,
                                         String studentId, String semester,String periodCode,
                                         String buildingNo,
                                         String roomCode,String modelCode,String modelNoOfBeds,
                                         String contractStartDate,
                                         String contractEndDate,
                                         String noOfDays,
                                         String currCode,String contractAmt,
                                         String entryUser,String terminal,String osUser,String noOfBeds,
                                         final ApiHandlerListener<InsertResponseEntity> responseListener) {

        // Always housing; the normalization matches insertContract.
        String contractStartDateDecimal = Util.arabicToDecimal(contractStartDate);
        String contractEndDateDecimal = Util.arabicToDecimal(contractEndDate);
        String noOfDaysDecimal = Util.arabicToDecimal(noOfDays);
        String noOfBedsDecimal = Util.arabicToDecimal(noOfBeds);

        String contractAmtDecimal = Util.arabicToDecimal(contractAmt);
        // There is only one amount here, the contract amount, so only it gets the separator swap.
        String contractAmtDecimal0 = contractAmtDecimal.replaceAll("\u066b",".");


        // contractNo follows the language pair, and the rest matches the argument order of
        // insertContract's housing branch.
        String url = ApiPaths.updateHousingContract(lang,primaryLang,contractNo,
                studentId, semester,periodCode,
                buildingNo,
                roomCode,modelCode,modelNoOfBeds,
                contractStartDateDecimal,
                contractEndDateDecimal,
                noOfDaysDecimal,
                currCode,contractAmtDecimal0,
                entryUser,terminal,osUser,noOfBedsDecimal);

        JsonObjectAuthRequest req = new JsonObjectAuthRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // The reply object is read into an InsertResponseEntity; an unreadable reply goes
                // to onFail.
                InsertResponseEntity insertResponseEntity = new InsertResponseEntity();
                try {
                    insertResponseEntity.getProperties(response);
                    responseListener.onSuccess(insertResponseEntity);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error.getMessage(), mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }

    //---- Update Transportation Reservation ------

    public void updateTransportationReservation(String lang,String primaryLang,String reservationNo,
                                      String studentId, String semester,String periodCode,
                                     String transportationCode,
                                     String cityNo,String stationCode,
                                     String reservationStartDate,
                                     String reservationEndDate,
                                     String noOfDays,
                                     String currCode,String reservationAmt,String contractAmt,
                                     String entryUser,String terminal,String osUser,String noOfBeds,

                                     final ApiHandlerListener<InsertResponseEntity> responseListener) {

        // No modelType is taken; the URL always comes from
        // ApiPaths.updateTransportationReservation. That builder takes transportationCode, cityNo
        // and stationCode and no model bed count.
        String reservationStartDateDecimal = Util.arabicToDecimal(reservationStartDate);
        String reservationEndDateDecimal = Util.arabicToDecimal(reservationEndDate);
        String noOfDaysDecimal = Util.arabicToDecimal(noOfDays);
        String noOfBedsDecimal = Util.arabicToDecimal(noOfBeds);


        String reservationAmtDecimal = Util.arabicToDecimal(reservationAmt);
        // Both amounts get the separator swap, as in updateHousingReservation.
        String reservationAmtDecimal0 = reservationAmtDecimal.replaceAll("\u066b",".");
        String contractAmtDecimal = Util.arabicToDecimal(contractAmt);
        String contractAmtDecimal0 = contractAmtDecimal.replaceAll("\u066b",".");


        // reservationNo follows the language pair, then come the student, semester and period
        // fields, then the three transportation codes.
        String url = ApiPaths.updateTransportationReservation(lang,primaryLang,reservationNo,
                studentId, semester,periodCode,
                transportationCode,
                cityNo, stationCode,
                reservationStartDateDecimal,
                reservationEndDateDecimal,
                noOfDaysDecimal,
                currCode,reservationAmtDecimal0,contractAmtDecimal0,
                entryUser,terminal,osUser,noOfBedsDecimal);

        JsonObjectAuthRequest req = new JsonObjectAuthRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // Parsed like every other write reply, into a single InsertResponseEntity.
                InsertResponseEntity insertResponseEntity = new InsertResponseEntity();
                try {
                    insertResponseEntity.getProperties(response);
                    responseListener.onSuccess(insertResponseEntity);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error.getMessage(), mContext)));
            }
        });
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }

    //---- Update Transportation Contract ------

    public void updateTransportationContract(String lang,String primaryLang,String contractNo,
                                               String studentId, String semester,String periodCode,
                                               String transportationCode,
                                               String cityNo,String stationCode,
                                               String contractStartDate,
                                               String contractEndDate,
                                               String noOfDays,
                                               String currCode,String contractAmt,
                                               String entryUser,String terminal,String osUser,String noOfBeds,

                                               final ApiHandlerListener<InsertResponseEntity> responseListener) {

        // Transportation counterpart of updateHousingContract. It uses the same normalization, has
        // one contract amount, and still sends noOfBeds as the last value.
        String contractStartDateDecimal = Util.arabicToDecimal(contractStartDate);
        String contractEndDateDecimal = Util.arabicToDecimal(contractEndDate);
        String noOfDaysDecimal = Util.arabicToDecimal(noOfDays);
        String noOfBedsDecimal = Util.arabicToDecimal(noOfBeds);


        String contractAmtDecimal = Util.arabicToDecimal(contractAmt);
        // Only the contract amount exists here, so only it gets the separator swap.
        String contractAmtDecimal0 = contractAmtDecimal.replaceAll("\u066b",".");


        // contractNo follows the language pair, then come the student, semester and period fields,
        // then the three transportation codes.
        String url = ApiPaths.updateTransportationContract(lang,primaryLang,contractNo,
                studentId, semester,periodCode,
                transportationCode,
                cityNo, stationCode,
                contractStartDateDecimal,
                contractEndDateDecimal,
                noOfDaysDecimal,
                currCode,contractAmtDecimal0,
                entryUser,terminal,osUser,noOfBedsDecimal);

        JsonObjectAuthRequest req = new JsonObjectAuthRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // The reply object becomes one InsertResponseEntity, and a JSONException from
                // getProperties goes to onFail.
                InsertResponseEntity insertResponseEntity = new InsertResponseEntity();
                try {
                    insertResponseEntity.getProperties(response);
                    responseListener.onSuccess(insertResponseEntity);
                } catch (JSONException e) {
                    responseListener.onFail(e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Logs the failure and reports it through the helper's String overload, using the
                // current mContext.
                responseListener.onFail(new Exception(VolleyErrorHelper.getMessage(error.getMessage(), mContext)));
            }
        });
        // Enqueued on the same shared queue; as with every method above, the result reaches the
        // listener only after this method has returned.
        NetworkSingleton.getInstance(mContext).getQueue().add(req);
    }
}
