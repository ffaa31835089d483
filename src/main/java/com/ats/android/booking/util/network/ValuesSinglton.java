/*
 * Holds the user's current selections in one place so separate screens can share them: the login
 * result, the module and item codes, and the chosen period, building, semester, room, model and
 * transaction. Nearly all of this is static and reached through static accessors without an
 * instance. The exception is the update flag, which lives on the single instance returned by
 * getInstance. Values stay until they are overwritten within the same process.
 */
package com.ats.android.booking.util.network;

import com.ats.android.booking.entity.BuildingModelEntity;
import com.ats.android.booking.entity.BuildingRoomEntity;
import com.ats.android.booking.entity.LoginEntity;
import com.ats.android.booking.entity.TransactionsEntity;
import com.ats.android.booking.entity.buildings.BuildingsEntity;
import com.ats.android.booking.entity.period.PeriodBean;
import com.ats.android.booking.entity.semester.SemesterBean;

public class ValuesSinglton {

    private static ValuesSinglton valuesSinglton;
    private static LoginEntity loginEntity;
    /**
     * Both codes start at 0, which matches none of the values in Constant, since those begin at 1,
     * until a setter runs.
     */
    private static int itemCode;
    private static int moduleType;
    private static PeriodBean selectedPeriodBean;
    private static BuildingsEntity selectedBuildingsEntity;
    private static SemesterBean selectedSemesterBean;
    private static BuildingRoomEntity selectedBuildingRoomEntity;
    private static BuildingModelEntity selectedModelEntity;
    /**
     * Unlike the other selections, which start null, this one starts as an empty
     * TransactionsEntity, so readers get an object even before any selection.
     */
    private static TransactionsEntity selectedTransaction = new TransactionsEntity();
    /**
     * This is the only instance field, so it is shared only when every caller goes through
     * getInstance().
     */
    private boolean isUpdateOperation;

    private ValuesSinglton() {
    }

    /*creating instance one time*/
    public synchronized static ValuesSinglton getInstance() {
        // getInstance is synchronized on the class, so two threads racing here create only one
        // instance. The static accessors below have no such lock.
        if (valuesSinglton == null) {
            valuesSinglton = new ValuesSinglton();
        }
        return valuesSinglton;
    }


    public static LoginEntity getLoginEntity() {
        return loginEntity;
    }

    public static void setLoginEntity(LoginEntity entity) {
        loginEntity = entity;
    }

    public static int getItemCode() {
        return itemCode;
    }

    public static void setItemCode(int itemCode) {
        ValuesSinglton.itemCode = itemCode;
    }

    public static PeriodBean getSelectedPeriodBean() {
        return selectedPeriodBean;
    }

    public static void setSelectedPeriodBean(PeriodBean selectedPeriodBean) {
        ValuesSinglton.selectedPeriodBean = selectedPeriodBean;
    }

    public static BuildingsEntity getSelectedBuildingsEntity() {
        return selectedBuildingsEntity;
    }

    public static void setSelectedBuildingsEntity(BuildingsEntity selectedBuildingsEntity) {
        ValuesSinglton.selectedBuildingsEntity = selectedBuildingsEntity;
    }

    public static SemesterBean getSelectedSemesterBean() {
        return selectedSemesterBean;
    }

    public static void setSelectedSemesterBean(SemesterBean selectedSemesterBean) {
        ValuesSinglton.selectedSemesterBean = selectedSemesterBean;
    }

    public static BuildingRoomEntity getSelectedBuildingRoomEntity() {
        return selectedBuildingRoomEntity;
    }

    public static void setSelectedBuildingRoomEntity(BuildingRoomEntity selectedBuildingRoomEntity) {
        ValuesSinglton.selectedBuildingRoomEntity = selectedBuildingRoomEntity;
    }

    public static BuildingModelEntity getSelectedModelEntity() {
        return selectedModelEntity;
    }

    public static void setSelectedModelEntity(BuildingModelEntity selectedModelEntity) {
        ValuesSinglton.selectedModelEntity = selectedModelEntity;
    }

    public  static int getModuleType() {
        return moduleType;
    }

    public static void setModuleType(int moduleType) {
        ValuesSinglton.moduleType = moduleType;
    }

    public static TransactionsEntity getSelectedTransaction() {
        return selectedTransaction;
    }

    public static void setSelectedTransaction(TransactionsEntity selectedTransaction) {
        ValuesSinglton.selectedTransaction = selectedTransaction;
    }

    public boolean isUpdateOperation() {
        return isUpdateOperation;
    }

    public void setUpdateOperation(boolean updateOperation) {
        isUpdateOperation = updateOperation;
    }



}
