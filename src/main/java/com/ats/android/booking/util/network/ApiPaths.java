/*
 * Builds the booking service's REST request URLs as plain strings. Each static method joins
 * BASE_URL_RESOURCES, one service segment, an operation name and its arguments as slash-separated
 * path segments, in parameter order. Nothing is sent, checked or encoded here; the caller takes
 * the returned string and performs the request. The methods keep no state of their own and read
 * the base URL only at call time, so they can be called in any order. Lookups such as semesters,
 * periods, buildings, models, rooms and transactions sit under the common segment, while insert,
 * update, confirm and winthdrawal operations go to the contracting or reservation segments.
 */
package com.ats.android.booking.util.network;

public class ApiPaths {

    /*
      This Class Responsible for all Restful Application API End Points
     */

    public static String BASE_URL_RESOURCES = "http://booking.example:8080/bookingWS/resources";
    /**
     * Both roots are public and not final, so any code can reassign them and every later call sees
     * the new value. The image root is set apart from BASE_URL_RESOURCES, so changing one leaves
     * the other as it was.
     */
    public static String BASE_IMG_URL_RESOURCES ="http://booking.example:8080/bookingWS/faces/RoomsImages/";

    /**
     * Each segment starts and ends with '/', so the operation name follows directly, as in
     * "/CommonWS/getDefaultLanguage". These are private, so ApiTransportationPath keeps its own
     * copies.
     */
    private static String CommonWS = "/CommonWS/";
    private static String ContractingWS = "/ContractingWS/";
    private static String ReservationWS = "/ReservationWS/";

    /**
     * The only builder with no arguments: it returns BASE_URL_RESOURCES followed by
     * "/CommonWS/getDefaultLanguage".
     */
    public static String getDefaultLanguage () {
        return BASE_URL_RESOURCES + CommonWS + "getDefaultLanguage";
    }

    /**
     * The left operand is already a String, so each '/' char is appended as text rather than added
     * as a number. Values go in unencoded: a value holding '/' adds extra segments, and null
     * becomes the text "null". For example, ("u1", "en", "x") yields BASE_URL_RESOURCES +
     * "/CommonWS/authenticateUser/u1/en/x".
     */
    public static String authenticateUser( String webName,String lang ,String pass) {
        return BASE_URL_RESOURCES + CommonWS+"authenticateUser"+ '/' + webName  + '/'+ lang + '/'+ pass;
    }

    /**
     * Has the same four segments as getTransportationServices below; only the operation name
     * differs.
     */
    public static String getHousingServices (String lang ,String secondaryLang,String studentNo, String studentCurCode) {
        return BASE_URL_RESOURCES + CommonWS+"getHousingServices"+ '/' + lang  + '/'+ secondaryLang + '/'+ studentNo + '/'+ studentCurCode;
    }

    public static String getTransportationServices (String lang ,String secondaryLang,String studentNo, String studentCurCode) {
        return BASE_URL_RESOURCES + CommonWS+"getTransportationServices"+ '/' + lang  + '/'+ secondaryLang + '/'+ studentNo + '/'+ studentCurCode;
    }

    public static String getRoomConditions (String lang ,String secondaryLang,String servCode) {
        return BASE_URL_RESOURCES + CommonWS+"getRoomConditions"+ '/' + lang  + '/'+ secondaryLang + '/'+ servCode  ;
    }

    /**
     * itemCode is taken as text. An int code such as Constant.ITEM_CODE_VIEW (3) has to be
     * converted first, which gives a last segment of "3".
     */
    public static String getAvalabileSemesters (String lang ,String secondaryLang,String studentNo, String studentCurCode,String itemCode) {
        return BASE_URL_RESOURCES + CommonWS+"getAvalabileSemesters"+ '/' + lang  + '/'+ secondaryLang + '/'+ studentNo+ '/'+ studentCurCode+ '/'+itemCode;
    }

    public static String getAvalabilePeriods (String lang ,String secondaryLang, String semCode,String itemCode) {
        return BASE_URL_RESOURCES + CommonWS+"getAvalabilePeriods"+ '/' + lang  + '/'+ secondaryLang  + '/' + semCode+ '/'+ itemCode;
    }

    /**
     * Builds fifteen segments in parameter order and, unlike the other builders here, ends with a
     * trailing '/'. Every argument is a String, so swapping two of them still compiles but moves
     * each value into the other's slot.
     */
    public static String checkSubmitValidations (String lang ,String secondaryLang, String studentNo,String semCode,
                                                 String serviceCode,String periodCode,String periodType,String periodStartDate,
                                                 String periodEndDate,String calendarStartDate,String calendarEndDate,
                                                 String noOfDays,String studentCurrencyCode,String studentGender,String transactionNo) {
        return BASE_URL_RESOURCES + CommonWS+"checkSubmitValidations"+ '/' + lang  + '/'+ secondaryLang  + '/' + studentNo
                + '/'+ semCode + '/' + serviceCode  + '/' + periodCode  + '/' + periodType  + '/' + periodStartDate  + '/' + periodEndDate  + '/'
                + calendarStartDate  + '/' + calendarEndDate  + '/' + noOfDays  + '/' + studentCurrencyCode  + '/' + studentGender  + '/'
                + transactionNo  + '/';
    }

    /**
     * Takes gender between toDate and semesterCode. getAvalibleCities below takes the same
     * arguments without gender, so the two URLs differ by that one segment.
     */
    public static String getAvailableBuildings(String lang ,String secondaryLang, String fromDate,String toDate ,String gender,String semesterCode,String period_code,String currencyCode) {
        return BASE_URL_RESOURCES + CommonWS+"getAvailableBuildings"+ '/' + lang  + '/'+ secondaryLang  + '/' + fromDate
                + '/'+ toDate + '/' + gender  + '/' + semesterCode  + '/' + period_code  + '/' + currencyCode  ;
    }

    public static String getAvalibleCities(String lang ,String secondaryLang, String fromDate,String toDate,String semesterCode,String period_code,String currencyCode) {
        return BASE_URL_RESOURCES + CommonWS+"getAvalibleCities"+ '/' + lang  + '/'+ secondaryLang  + '/' + fromDate
                + '/'+ toDate + '/' + semesterCode  + '/' + period_code  + '/' + currencyCode;
    }

    /**
     * The segments follow the parameters: service code, block number, period code, period type,
     * the date range and currency.
     */
    public static String getBuildingModels ( String lang ,String secondaryLang, String housing_service_code, String halls_block_no,String period_code,String period_type,String fromDate,String toDate,String currencyCode) {
        return BASE_URL_RESOURCES + CommonWS+"getBuildingModels"+ '/' + lang  + '/'+ secondaryLang  + '/' + housing_service_code
                + '/'+ halls_block_no + '/' + period_code  + '/' + period_type+ '/' + fromDate+ '/' + toDate+ '/' + currencyCode  ;
    }

    /**
     * Mirrors getBuildingModels, with cityCode where the block number goes and no period type
     * segment. The third parameter keeps the housing_service_code name.
     */
    public static String getTransportationTypes ( String lang ,String secondaryLang, String housing_service_code, String cityCode,String period_code,String fromDate,String toDate,String currencyCode) {
        return BASE_URL_RESOURCES + CommonWS+"getTransportationTypes"+ '/' + lang  + '/'+ secondaryLang  + '/' + housing_service_code
                + '/'+ cityCode + '/' + period_code  + '/' +fromDate+ '/' + toDate+ '/' + currencyCode  ;
    }

    /**
     * Twelve segments. modelPrice travels as a path segment between period_type and the calendar
     * dates, so its text form is what the server receives.
     */
    public static String getBuildingRooms ( String lang ,String secondaryLang  , String housing_service_code , String periodCode,
                                            String halls_block_no, String servicemodel_code,String period_type,String modelPrice,
                                            String calendarStartDate,String calendarEndDate,String currencyCode,String itemCode) {
        return BASE_URL_RESOURCES + CommonWS+"getBuildingRooms"+ '/' + lang  + '/'+ secondaryLang
                + '/' + housing_service_code+ '/' + periodCode
                + '/'+ halls_block_no + '/' + servicemodel_code + '/' + period_type+ '/' + modelPrice
                + '/' + calendarStartDate + '/' + calendarEndDate  + '/'
                + currencyCode+ '/' + itemCode  ;
    }

    /**
     * Mirrors getBuildingRooms, with cityCode in place of the block number and no price segment,
     * giving eleven segments.
     */
    public static String getCityBusStations ( String lang ,String secondaryLang  , String housing_service_code , String cityCode,
                                              String periodCode, String servicemodel_code,String period_type,
                                              String calendarStartDate,String calendarEndDate,String currencyCode,String itemCode) {
        return BASE_URL_RESOURCES + CommonWS+"getCityBusStations"+ '/' + lang  + '/'+ secondaryLang
                + '/' + housing_service_code+ '/' + cityCode
                + '/'+ periodCode + '/' + servicemodel_code + '/' + period_type + '/' + calendarStartDate + '/' + calendarEndDate  + '/'
                + currencyCode+ '/' + itemCode  ;
    }

    /**
     * Room images and room equipment use the same blockCode and roomCode pair under different
     * operation names.
     */
    public static String getRoomImages (String lang ,String secondaryLang,String blockCode, String roomCode ) {
        return BASE_URL_RESOURCES + CommonWS+"getRoomImages"+ '/' + lang  + '/'+ secondaryLang + '/'+ blockCode + '/' + roomCode;
    }

    public static String getRoomEquipment (String lang ,String secondaryLang,String blockCode, String roomCode ) {
        return BASE_URL_RESOURCES + CommonWS+"getRoomEquipment"+ '/' + lang  + '/'+ secondaryLang + '/' + blockCode + '/' + roomCode;
    }

    /**
     * Goes to the contracting segment with eighteen segments. Both modelNoOfBeds and numberOfBeds
     * are sent, in separate slots near the middle and at the end.
     */
    public static String insertContract(String lang ,String secondaryLang , String studentNo,String semCode,
                                        String serviceCode ,String roomsBlockNo,String roomNo,String modelCode,
                                        String modelNoOfBeds,String contractStartDate,String contractEndDate, String noOfDays ,String currencyCode,String contractAmount,
                                        String entryUser ,String terminalID,String userName ,String numberOfBeds) {
        return BASE_URL_RESOURCES + ContractingWS+"insertContract"
                + '/' + lang  + '/'+ secondaryLang  + '/' + studentNo+ '/' + semCode+ '/' + serviceCode
                + '/' +roomsBlockNo+ '/' + roomNo+ '/' + modelCode+ '/' + modelNoOfBeds+ '/' + contractStartDate+ '/'
                +contractEndDate+ '/' + noOfDays+ '/' + currencyCode+ '/' + contractAmount+ '/' + entryUser
                + '/' + terminalID+ '/' + userName + '/'+numberOfBeds;
    }


    /**
     * Has the same layout as insertContract but goes to the reservation segment, with
     * reservationAmount placed just before contractAmount, giving nineteen segments.
     */
    public static String insertReservation(String lang ,String secondaryLang , String studentNo,String semCode,
                                        String serviceCode ,String roomsBlockNo,String roomNo,String modelCode, String modelNoOfBeds,
                                           String contractStartDate,String contractEndDate, String noOfDays ,String currencyCode,
                                           String reservationAmount, String contractAmount,
                                        String entryUser ,String terminalID,String userName ,String numberOfBeds) {
        return BASE_URL_RESOURCES + ReservationWS+"insertReservation"
                + '/' + lang  + '/'+ secondaryLang  + '/' + studentNo+ '/' + semCode+ '/' + serviceCode
                + '/' +roomsBlockNo+ '/' + roomNo+ '/' + modelCode+ '/' + modelNoOfBeds+ '/' + contractStartDate+ '/'
                +contractEndDate+ '/' + noOfDays+ '/' + currencyCode+ '/' + reservationAmount+ '/' + contractAmount+ '/' + entryUser
                + '/' + terminalID+ '/' + userName + '/'+numberOfBeds;
    }

    /**
     * Needs only the two languages and studentNo, so this is the shortest path after
     * getDefaultLanguage.
     */
    public static String getHousingTransactions(String lang ,String secondaryLang , String studentNo) {
        return BASE_URL_RESOURCES + CommonWS+"getHousingTransactions"+ '/' + lang  + '/'+ secondaryLang  + '/' + studentNo;
    }



    /**
     * The confirm and winthdrawal builders all share the same six-segment layout: languages,
     * reservation number, user, terminal and OS user.
     */
    public static String confirmReservation ( String lang ,String secondaryLang  , String reservationNo,
                                            String confirmUser,String terminalID, String osUser) {
        return BASE_URL_RESOURCES + ReservationWS+"confirmReservation"+ '/' + lang  + '/'+ secondaryLang
                + '/' + reservationNo+ '/' + confirmUser+ '/' + terminalID + '/' + osUser  ;
    }

    /**
     * Built under the reservation segment. ApiTransportationPath has a builder of the same name
     * that targets its own transportation segment, so the two return different URLs.
     */
    public static String confirmTransportation( String lang ,String secondaryLang  , String reservationNo,
                                              String confirmUser,String terminalID, String osUser) {
        return BASE_URL_RESOURCES + ReservationWS+"confirmTransportation"+ '/' + lang
                + '/'+ secondaryLang + '/' + reservationNo+ '/'
                + confirmUser+ '/' + terminalID + '/' + osUser  ;
    }

    /**
     * The fourth parameter is named confirmUser here too and fills the same slot as in the confirm
     * builders.
     */
    public static String winthdrawalReservation( String lang ,String secondaryLang  , String reservationNo,
                                                 String confirmUser,String terminalID, String osUser) {
        return BASE_URL_RESOURCES + ReservationWS+"winthdrawalReservation"+ '/' + lang  + '/'
                + secondaryLang + '/' + reservationNo+ '/'
                + confirmUser+ '/' + terminalID + '/' + osUser  ;
    }

    public static String winthdrawalTransportation( String lang ,String secondaryLang  , String reservationNo,
                                              String confirmUser,String terminalID, String osUser) {
        return BASE_URL_RESOURCES + ReservationWS+"winthdrawalTransportation"+ '/' + lang
                + '/'+ secondaryLang + '/' + reservationNo+ '/'+ confirmUser+ '/' + terminalID + '/' + osUser  ;
    }

    /**
     * Like insertReservation, but reservationNo is inserted right after the languages and ahead of
     * studentNo, giving twenty segments.
     */
    public static String updateHousingReservation (String lang ,String secondaryLang , String reservationNo, String studentNo,
                                            String semCode, String serviceCode ,String roomsBlockNo,String roomNo,String modelCode,
                                            String modelNoOfBeds, String contractStartDate,String contractEndDate, String noOfDays ,
                                            String currencyCode,String reservationAmount,String contractAmount,
                                            String entryUser ,String terminalID,String userName ,String numberOfBeds) {
        return BASE_URL_RESOURCES + ReservationWS+"updateHousingReservation"
                + '/' + lang  + '/'+ secondaryLang  + '/' + reservationNo+ '/' + studentNo+ '/' + semCode+ '/' + serviceCode
                + '/' +roomsBlockNo+ '/' + roomNo+ '/' + modelCode+ '/' + modelNoOfBeds+ '/' + contractStartDate+ '/'
                +contractEndDate+ '/' + noOfDays+ '/' + currencyCode+ '/' + reservationAmount+ '/' + contractAmount
                + '/' + entryUser
                + '/' + terminalID+ '/' + userName + '/'+numberOfBeds;
    }

    /**
     * Like insertContract, with contract_no placed right after the languages, and sent to the
     * contracting segment.
     */
    public static String updateHousingContract (String lang ,String secondaryLang , String contract_no, String studentNo,
                                                   String semCode, String serviceCode ,String roomsBlockNo,String roomNo,String modelCode,
                                                   String modelNoOfBeds, String contractStartDate,String contractEndDate,
                                               String noOfDays ,String currencyCode,String contractAmount,
                                               String entryUser ,String terminalID,String userName ,String numberOfBeds) {
        return BASE_URL_RESOURCES + ContractingWS+"updateHousingContract"
                + '/' + lang  + '/'+ secondaryLang  + '/' + contract_no+ '/' + studentNo+ '/' + semCode+ '/' + serviceCode
                + '/' +roomsBlockNo+ '/' + roomNo+ '/' + modelCode+ '/' + modelNoOfBeds+ '/' + contractStartDate+ '/'
                +contractEndDate+ '/' + noOfDays+ '/' + currencyCode+ '/' + contractAmount+ '/' + entryUser
                + '/' + terminalID+ '/' + userName + '/'+numberOfBeds;
    }

    /**
     * Puts transportationCode, cityNo and stationCode where the housing builders have block, room
     * and model, and ends with numberOfSeats.
     */
    public static String updateTransportationReservation (String lang ,String secondaryLang ,String reservationNo, String studentNo,
                                            String semCode, String serviceCode ,String transportationCode,String cityNo,String stationCode,
                                            String contractStartDate,String contractEndDate, String noOfDays ,String currencyCode,
                                            String reservationAmount, String contractAmount,
                                            String entryUser ,String terminalID,String userName ,String numberOfSeats) {
        return BASE_URL_RESOURCES + ReservationWS+"updateTransportationReservation"
                + '/' + lang  + '/'+ secondaryLang+ '/' + reservationNo  + '/' + studentNo+ '/' + semCode+ '/' + serviceCode
                + '/' + transportationCode+ '/' + cityNo+ '/' + stationCode+ '/' + contractStartDate+ '/'
                +contractEndDate+ '/' + noOfDays+ '/' + currencyCode+ '/' + reservationAmount+ '/' + contractAmount+ '/' + entryUser
                + '/' + terminalID+ '/' + userName + '/'+ numberOfSeats;
    }

    /**
     * This is the contracting counterpart of updateTransportationReservation: contract_no replaces
     * reservationNo and no reservation amount is sent.
     */
    public static String updateTransportationContract (String lang ,String secondaryLang , String contract_no, String studentNo,
                                                       String semCode, String serviceCode ,String transportationCode,String cityNo,
                                                       String stationNo, String contractStartDate,String contractEndDate,
                                                       String noOfDays ,String currencyCode,String contractAmount,
                                                       String entryUser ,String terminalID,String userName ,String numberOfSeats) {
        return BASE_URL_RESOURCES + ContractingWS+"updateTransportationContract"
                + '/' + lang  + '/'+ secondaryLang  + '/' + contract_no+ '/' + studentNo+ '/' + semCode+ '/' + serviceCode
                + '/' +transportationCode+ '/' + cityNo+ '/' + stationNo+ '/' + contractStartDate+ '/'
                +contractEndDate+ '/' + noOfDays+ '/' + currencyCode+ '/' + contractAmount+ '/' + entryUser
                + '/' + terminalID+ '/' + userName + '/'+numberOfSeats;
    }

}
