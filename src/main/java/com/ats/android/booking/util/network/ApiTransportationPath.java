/*
 * Builds the transportation module's REST request URLs as strings. Each method joins
 * ApiPaths.BASE_URL_RESOURCES, a service segment, the operation name and its arguments as
 * slash-separated path segments. The base comes from ApiPaths at call time, so reassigning it
 * there also changes these URLs. Several names repeat builders in ApiPaths but point at the
 * transportation segment, so the two classes return different paths for the same name.
 */
package com.ats.android.booking.util.network;

public class ApiTransportationPath {

    private static String CommonWS = "/CommonWS/";
    /**
     * Ends with '/' so the operation name follows directly. Most builders here use this segment;
     * inserts use the contracting or reservation segment.
     */
    private static String TransportationWS = "/TransportationWS/";
    private static String ContractingWS = "/ContractingWS/";
    private static String ReservationWS = "/ReservationWS/";

    /**
     * Three segments after the operation name: both languages and the service code.
     */
    public static String getTransportationConditions (String lang , String secondaryLang, String servCode) {
        return ApiPaths.BASE_URL_RESOURCES + TransportationWS+"getTransportationConditions" + '/' + lang  + '/'+ secondaryLang +'/'+ servCode  ;
    }

    /**
     * Has the same signature and segment order as ApiPaths.getAvalabileSemesters; only the service
     * segment differs, so pick the class that matches the module.
     */
    public static String getAvalabileSemesters (String lang ,String secondaryLang,String studentNo, String studentCurCode,String itemCode) {
        return ApiPaths.BASE_URL_RESOURCES + TransportationWS+"getAvalabileSemesters"+ '/' + lang  + '/'+ secondaryLang + '/'+ studentNo+ '/'+ studentCurCode+ '/'+itemCode;
    }

    public static String getAvalabilePeriods (String lang ,String secondaryLang, String semCode,String itemCode) {
        return ApiPaths.BASE_URL_RESOURCES + TransportationWS+"getAvalabilePeriods"+ '/' + lang  + '/'+ secondaryLang  + '/' + semCode+ '/'+ itemCode;
    }

    /**
     * Drops the studentGender segment that ApiPaths.checkSubmitValidations sends, leaving
     * fourteen, but keeps the trailing '/'.
     */
    public static String checkSubmitValidations (String lang ,String secondaryLang, String studentNo,String semCode,
                                                 String serviceCode,String periodCode,String periodType,String periodStartDate,
                                                 String periodEndDate,String calendarStartDate,String calendarEndDate,
                                                 String noOfDays,String studentCurrencyCode,String transactionNo) {
        return ApiPaths.BASE_URL_RESOURCES + TransportationWS+"checkSubmitValidations"+ '/' + lang  + '/'+ secondaryLang  + '/' + studentNo
                + '/'+ semCode + '/' + serviceCode  + '/' + periodCode  + '/' + periodType  + '/' + periodStartDate  + '/' + periodEndDate  + '/'
                + calendarStartDate  + '/' + calendarEndDate  + '/' + noOfDays  + '/' + studentCurrencyCode  + '/'
                + transactionNo  + '/';
    }

    /**
     * Seventeen segments under the contracting segment. Unlike
     * ApiPaths.updateTransportationContract, no serviceCode is sent; periodCode follows semCode
     * directly.
     */
    public static String insertContractTransportation (String lang ,String secondaryLang, String studentNo,
                                                       String semCode,String periodCode,String transportationCode,
                                                       String cityNo,String transportationStationCode,String contractStartDate,
                                                       String contractEndDate,String noOfDays,
                                                       String currencyCode,String contractAmount,String entryUser,
                                                       String terminalID,String userName ,String numberOfSeates) {
        return ApiPaths.BASE_URL_RESOURCES + ContractingWS+"insertContractTransportation"+ '/' + lang  + '/'+ secondaryLang  + '/' + studentNo
                + '/'+ semCode + '/' + periodCode  + '/' + transportationCode  + '/' + cityNo  + '/' + transportationStationCode  + '/' + contractStartDate  + '/' + contractEndDate  + '/'
                + noOfDays  + '/' + currencyCode  + '/' + contractAmount  + '/' + entryUser  + '/'
                + terminalID + '/'+ userName + '/'+ numberOfSeates  ;
    }



    /**
     * Has the same layout as insertContractTransportation but goes to the reservation segment,
     * with reservationAmount inserted just before contractAmount.
     */
    public static String insertTransportation(String lang ,String secondaryLang, String studentNo,
                                                String semCode,String periodCode,String transportationCode,
                                                String cityNo,String transportationStationCode,String contractStartDate,
                                                String contractEndDate,String noOfDays,
                                                String currencyCode,String reservationAmount,String contractAmount,String entryUser,
                                                String terminalID,String userName ,String numberOfSeates) {
        return ApiPaths.BASE_URL_RESOURCES + ReservationWS+"insertTransportation"+ '/' + lang  + '/'+ secondaryLang  + '/' + studentNo
                + '/'+ semCode + '/' + periodCode  + '/' + transportationCode  + '/' + cityNo  + '/' + transportationStationCode  + '/' + contractStartDate  + '/' + contractEndDate  + '/'
                + noOfDays  + '/' + currencyCode  + '/' + reservationAmount  + '/' + contractAmount  + '/' + entryUser  + '/'
                + terminalID + '/'+ userName + '/'+ numberOfSeates  ;
    }

    public static String getTransportationTransactions (String lang ,String secondaryLang , String studentNo) {
        return ApiPaths.BASE_URL_RESOURCES + TransportationWS+"getTransportationTransactions" + '/' + lang  + '/'+ secondaryLang  + '/' + studentNo;
    }

    /**
     * Same six-segment layout as the ApiPaths builder of this name, under the transportation
     * segment instead of the reservation one.
     */
    public static String confirmTransportation( String lang ,String secondaryLang  , String reservationNo,
                                                String confirmUser,String terminalID, String osUser) {
        return ApiPaths.BASE_URL_RESOURCES + TransportationWS+"confirmTransportation"+ '/' + lang  + '/'+ secondaryLang
                + '/' + reservationNo+ '/' + confirmUser+ '/' + terminalID + '/' + osUser  ;
    }

    public static String winthdrawalTransportation( String lang ,String secondaryLang  , String reservationNo,
                                                    String confirmUser,String terminalID, String osUser) {
        return ApiPaths.BASE_URL_RESOURCES + TransportationWS+"winthdrawalTransportation"+ '/' + lang  + '/'
                + secondaryLang + '/' + reservationNo+ '/'
                + confirmUser+ '/' + terminalID + '/' + osUser  ;
    }

    /**
     * Identifies a station by cityCode and stationCode, in that order.
     */
    public static String getTransportationBusStationImages (String lang ,String secondaryLang,String cityCode, String stationCode ) {
        return ApiPaths.BASE_URL_RESOURCES + TransportationWS+"getTransportationBusStationImages"+ '/' + lang  + '/'+ secondaryLang + '/'+ cityCode + '/' + stationCode;
    }

}
