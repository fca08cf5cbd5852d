/*
 * Plain data holder for one row of the MODEL table, filled column by column by ModelDao or copied
 * from an API list response. The brand is kept as a name string next to a numeric brand id, not as
 * a linked object.
 */
package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.ModelListResponse;

/**
 * Entity mapped to table "MODEL".
 */
public class Model {

    private Long id;
    private String name;
    private Long brandId;
    private String brand;

    public Model(Long id, String name, Long brandId, String brand) {
        this.id = id;
        this.name = name;
        this.brandId = brandId;
        this.brand = brand;
    }

    /**
     * brand keeps only the brand's name.
     */
    public Model(ModelListResponse response) {
        // Both ids are cast to long so they fit the Long fields that the table's INTEGER columns
        // are read into.
        this.id = (long) response.getId();
        this.name = response.getName();
        this.brandId = (long) response.getBrandId();
        // A response without a brand object leaves brand null. ModelDao then skips binding it, so
        // the BRAND column is stored as NULL.
        this.brand = response.getBrand() != null ? response.getBrand().getName() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
