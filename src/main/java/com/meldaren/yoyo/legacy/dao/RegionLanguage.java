/*
 * Join row tying a region id to a language id, with a lazily loaded Language object.
 * RegionLanguageDao passes in the DaoSession when it attaches the entity. getLanguage then loads
 * the Language through that session's LanguageDao and caches it until languageId changes.
 */
package com.meldaren.yoyo.legacy.dao;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "REGION_LANGUAGE".
 * Links a region to one of its languages.
 */
public class RegionLanguage {

    private Long id;
    private Long regionId;
    private Long languageId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private Language language;
    /**
     * The language id that the cached language was loaded for; null means nothing has been loaded
     * yet. Like the session, it is transient.
     */
    private transient Long language__resolvedKey;

    public RegionLanguage(Long id, Long regionId, Long languageId) {
        this.id = id;
        this.regionId = regionId;
        this.languageId = languageId;
    }

    /**
     * Leaves id null, so inserting the row gets a generated key.
     */
    public RegionLanguage(Long regionId, Long languageId) {
        this.regionId = regionId;
        this.languageId = languageId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public Long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Long languageId) {
        this.languageId = languageId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** To-one relationship, resolved on first access. */
    public Language getLanguage() {
        Long __key = this.languageId;
        // Reloads when nothing is cached or languageId has changed since the last load. For
        // example, after setLanguageId(7) on a row cached for 3, the next call loads language 7.
        if (language__resolvedKey == null || !language__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Without a session set by the DAO, nothing can be loaded, so a detached entity fails
            // here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LanguageDao targetDao = daoSession.getLanguageDao();
            Language languageNew = targetDao.load(__key);
            // Updates the cached language and its key as a pair under this object's lock.
            synchronized (this) {
                language = languageNew;
                language__resolvedKey = __key;
            }
        }
        return language;
    }
}
