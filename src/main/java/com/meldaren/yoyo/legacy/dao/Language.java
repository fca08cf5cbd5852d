package com.meldaren.yoyo.legacy.dao;

import org.gallara.yoyo.api.response.CommonResponse;

/**
 * Entity mapped to table "LANGUAGE".
 */
public class Language {

    private Long id;
    private String code;
    private String name;

    public Language(Long id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    /**
     * The response has no id, so the row gets a generated one on insert.
     */
    public Language(CommonResponse.Language language) {
        this.code = language.getCode();
        this.name = language.getName();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
