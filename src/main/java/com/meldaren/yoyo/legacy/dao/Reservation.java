/*
 * Holds one reservation as flat, nullable fields for local storage. The response constructor
 * copies an API ReservationResponse and flattens its nested vehicle and locations into plain
 * strings. The all-field constructor and the setters let ReservationDao rebuild and refill rows.
 * Missing nested objects become null fields, not errors.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.ReservationResponse;
import org.gallara.yoyo.api.response.VehicleResponse;

/**
 * Entity mapped to table "RESERVATION".
 */
public class Reservation {

    /**
     * Primary key. It is null until ReservationDao inserts the row and copies the new row id back.
     */
    private Long id;
    /**
     * Both dates map to INTEGER columns that hold epoch milliseconds.
     */
    private java.util.Date startDate;
    private java.util.Date finishDate;
    private String status;
    /**
     * Boxed so that a stored NULL can be told apart from false.
     */
    private Boolean isDateChangeable;
    private String vehicleName;
    private String vehicleBrand;
    private String vehicleModel;
    private String vehicleImageUrl;
    private String startLocationName;
    private String finishLocationName;

    /**
     * The argument order matches the column order in ReservationDao.readEntity, which calls this
     * constructor with either a cursor value or null for each of the eleven columns.
     */
    public Reservation(Long id, java.util.Date startDate, java.util.Date finishDate, String status, Boolean isDateChangeable, String vehicleName, String vehicleBrand, String vehicleModel, String vehicleImageUrl, String startLocationName, String finishLocationName) {
        this.id = id;
        this.startDate = startDate;
        this.finishDate = finishDate;
        this.status = status;
        this.isDateChangeable = isDateChangeable;
        this.vehicleName = vehicleName;
        this.vehicleBrand = vehicleBrand;
        this.vehicleModel = vehicleModel;
        this.vehicleImageUrl = vehicleImageUrl;
        this.startLocationName = startLocationName;
        this.finishLocationName = finishLocationName;
    }

    /**
     * The response's end date and end location become finishDate and finishLocationName. The
     * vehicle image is the profile picture's "list" variant.
     */
    public Reservation(ReservationResponse response) {
        // The id is set here, so ReservationDao.bindValues binds it and inserting this entity
        // stores it under the API's id instead of a new autoincrement value.
        this.id = (long) response.getId();
        this.startDate = response.getStartDate();
        this.finishDate = response.getEndDate();
        this.status = response.getStatus();
        this.isDateChangeable = response.isDateChangeable();
        VehicleResponse vehicle = response.getVehicle();
        // Without a vehicle, the name, brand, model and image URL all stay null.
        if (vehicle != null) {
            this.vehicleName = vehicle.getName();
            // Brand and model are nested objects. Only their names are kept, or null when the
            // object is absent.
            this.vehicleBrand = vehicle.getBrand() != null ? vehicle.getBrand().getName() : null;
            this.vehicleModel = vehicle.getModel() != null ? vehicle.getModel().getName() : null;
            // Both media and its profile entry must exist, or vehicleImageUrl stays null.
            if (vehicle.getMedia() != null && vehicle.getMedia().getProfile() != null) {
                this.vehicleImageUrl = vehicle.getMedia().getProfile().getList();
            }
        }
        // Location objects are reduced to their names. A missing location leaves its name null.
        this.startLocationName = response.getStartLocation() != null ? response.getStartLocation().getName() : null;
        this.finishLocationName = response.getEndLocation() != null ? response.getEndLocation().getName() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getStartDate() {
        return startDate;
    }

    public void setStartDate(java.util.Date startDate) {
        this.startDate = startDate;
    }

    public java.util.Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(java.util.Date finishDate) {
        this.finishDate = finishDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsDateChangeable() {
        return isDateChangeable;
    }

    public void setIsDateChangeable(Boolean isDateChangeable) {
        this.isDateChangeable = isDateChangeable;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleImageUrl() {
        return vehicleImageUrl;
    }

    public void setVehicleImageUrl(String vehicleImageUrl) {
        this.vehicleImageUrl = vehicleImageUrl;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public String getFinishLocationName() {
        return finishLocationName;
    }

    public void setFinishLocationName(String finishLocationName) {
        this.finishLocationName = finishLocationName;
    }
}
