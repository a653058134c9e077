/*
 * Gives one unit of work over the shared database its own copy of every DAO configuration and one
 * DAO per entity type. The constructor first clones each config from the master's map and sets up
 * its identity scope. It then builds each DAO with its config and this session, and registers each
 * DAO under its entity class. Because the configs are clones, entity caches belong to this session
 * alone and are dropped when the session is discarded or clear is called. Getters hand back the
 * DAO instances made in the constructor.
 */
package com.talbelix.disaster.mobile.village.dao;

import android.database.sqlite.SQLiteDatabase;

import com.talbelix.disaster.mobile.village.entity.DisasterEntity;
import com.talbelix.disaster.mobile.village.entity.PersonnelEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoDataEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoGroupEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.entity.PositionEntity;
import com.talbelix.disaster.mobile.village.entity.RegionalismEntity;
import com.talbelix.disaster.mobile.village.entity.ReportDataEntity;
import com.talbelix.disaster.mobile.village.entity.ReportEntity;
import com.talbelix.disaster.mobile.village.entity.ReportHistoryEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Built by DaoMaster.newSession, which passes the master's database, the chosen identity scope
 * type and the master's config map.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds this session's identity scope, which
     * clear empties.
     */
    private final DaoConfig regionalismEntityDaoConfig;
    private final DaoConfig personnelEntityDaoConfig;
    private final DaoConfig disasterEntityDaoConfig;
    private final DaoConfig positionEntityDaoConfig;
    private final DaoConfig reportDataEntityDaoConfig;
    private final DaoConfig reportEntityDaoConfig;
    private final DaoConfig reportHistoryEntityDaoConfig;
    private final DaoConfig photoDataEntityDaoConfig;
    private final DaoConfig photoEntityDaoConfig;
    private final DaoConfig photoGroupEntityDaoConfig;
    private final DaoConfig photoHistoryEntityDaoConfig;

    /**
     * One DAO per entity, created once in the constructor and returned unchanged by the getters
     * for the whole life of the session.
     */
    private final RegionalismEntityDao regionalismEntityDao;
    private final PersonnelEntityDao personnelEntityDao;
    private final DisasterEntityDao disasterEntityDao;
    private final PositionEntityDao positionEntityDao;
    private final ReportDataEntityDao reportDataEntityDao;
    private final ReportEntityDao reportEntityDao;
    private final ReportHistoryEntityDao reportHistoryEntityDao;
    private final PhotoDataEntityDao photoDataEntityDao;
    private final PhotoEntityDao photoEntityDao;
    private final PhotoGroupEntityDao photoGroupEntityDao;
    private final PhotoHistoryEntityDao photoHistoryEntityDao;

    /**
     * The map must hold an entry for every DAO class used below; a missing entry makes get return
     * null and the following clone throws a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's shared config, so two
        // sessions never share one entity cache.
        regionalismEntityDaoConfig = daoConfigMap.get(RegionalismEntityDao.class).clone();
        // The identity scope is set from the type passed in, so every DAO in this session uses the
        // same caching policy.
        regionalismEntityDaoConfig.initIdentityScope(type);

        personnelEntityDaoConfig = daoConfigMap.get(PersonnelEntityDao.class).clone();
        personnelEntityDaoConfig.initIdentityScope(type);

        disasterEntityDaoConfig = daoConfigMap.get(DisasterEntityDao.class).clone();
        disasterEntityDaoConfig.initIdentityScope(type);

        positionEntityDaoConfig = daoConfigMap.get(PositionEntityDao.class).clone();
        positionEntityDaoConfig.initIdentityScope(type);

        reportDataEntityDaoConfig = daoConfigMap.get(ReportDataEntityDao.class).clone();
        reportDataEntityDaoConfig.initIdentityScope(type);

        reportEntityDaoConfig = daoConfigMap.get(ReportEntityDao.class).clone();
        reportEntityDaoConfig.initIdentityScope(type);

        reportHistoryEntityDaoConfig = daoConfigMap.get(ReportHistoryEntityDao.class).clone();
        reportHistoryEntityDaoConfig.initIdentityScope(type);

        photoDataEntityDaoConfig = daoConfigMap.get(PhotoDataEntityDao.class).clone();
        photoDataEntityDaoConfig.initIdentityScope(type);

        photoEntityDaoConfig = daoConfigMap.get(PhotoEntityDao.class).clone();
        photoEntityDaoConfig.initIdentityScope(type);

        photoGroupEntityDaoConfig = daoConfigMap.get(PhotoGroupEntityDao.class).clone();
        photoGroupEntityDaoConfig.initIdentityScope(type);

        photoHistoryEntityDaoConfig = daoConfigMap.get(PhotoHistoryEntityDao.class).clone();
        photoHistoryEntityDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs are ready; each gets this session, which
        // greenDAO DAOs use to reach the session and its other DAOs.
        regionalismEntityDao = new RegionalismEntityDao(regionalismEntityDaoConfig, this);
        personnelEntityDao = new PersonnelEntityDao(personnelEntityDaoConfig, this);
        disasterEntityDao = new DisasterEntityDao(disasterEntityDaoConfig, this);
        positionEntityDao = new PositionEntityDao(positionEntityDaoConfig, this);
        reportDataEntityDao = new ReportDataEntityDao(reportDataEntityDaoConfig, this);
        reportEntityDao = new ReportEntityDao(reportEntityDaoConfig, this);
        reportHistoryEntityDao = new ReportHistoryEntityDao(reportHistoryEntityDaoConfig, this);
        photoDataEntityDao = new PhotoDataEntityDao(photoDataEntityDaoConfig, this);
        photoEntityDao = new PhotoEntityDao(photoEntityDaoConfig, this);
        photoGroupEntityDao = new PhotoGroupEntityDao(photoGroupEntityDaoConfig, this);
        photoHistoryEntityDao = new PhotoHistoryEntityDao(photoHistoryEntityDaoConfig, this);

        // Mapping entity class to DAO lets the generic AbstractDaoSession methods, such as insert
        // or load given an entity or its class, find the right DAO.
        registerDao(RegionalismEntity.class, regionalismEntityDao);
        registerDao(PersonnelEntity.class, personnelEntityDao);
        registerDao(DisasterEntity.class, disasterEntityDao);
        registerDao(PositionEntity.class, positionEntityDao);
        registerDao(ReportDataEntity.class, reportDataEntityDao);
        registerDao(ReportEntity.class, reportEntityDao);
        registerDao(ReportHistoryEntity.class, reportHistoryEntityDao);
        registerDao(PhotoDataEntity.class, photoDataEntityDao);
        registerDao(PhotoEntity.class, photoEntityDao);
        registerDao(PhotoGroupEntity.class, photoGroupEntityDao);
        registerDao(PhotoHistoryEntity.class, photoHistoryEntityDao);
    }
    
    /**
     * Empties every identity scope, so later queries build fresh objects from the database;
     * entities the caller already holds are not changed.
     */
    public void clear() {
        regionalismEntityDaoConfig.getIdentityScope().clear();
        personnelEntityDaoConfig.getIdentityScope().clear();
        disasterEntityDaoConfig.getIdentityScope().clear();
        positionEntityDaoConfig.getIdentityScope().clear();
        reportDataEntityDaoConfig.getIdentityScope().clear();
        reportEntityDaoConfig.getIdentityScope().clear();
        reportHistoryEntityDaoConfig.getIdentityScope().clear();
        photoDataEntityDaoConfig.getIdentityScope().clear();
        photoEntityDaoConfig.getIdentityScope().clear();
        photoGroupEntityDaoConfig.getIdentityScope().clear();
        photoHistoryEntityDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the single RegionalismEntityDao made in the constructor; this and every other getter
     * below return the same instance on each call.
     */
    public RegionalismEntityDao getRegionalismEntityDao() {
        return regionalismEntityDao;
    }

    public PersonnelEntityDao getPersonnelEntityDao() {
        return personnelEntityDao;
    }

    public DisasterEntityDao getDisasterEntityDao() {
        return disasterEntityDao;
    }

    public PositionEntityDao getPositionEntityDao() {
        return positionEntityDao;
    }

    public ReportDataEntityDao getReportDataEntityDao() {
        return reportDataEntityDao;
    }

    public ReportEntityDao getReportEntityDao() {
        return reportEntityDao;
    }

    public ReportHistoryEntityDao getReportHistoryEntityDao() {
        return reportHistoryEntityDao;
    }

    public PhotoDataEntityDao getPhotoDataEntityDao() {
        return photoDataEntityDao;
    }

    public PhotoEntityDao getPhotoEntityDao() {
        return photoEntityDao;
    }

    public PhotoGroupEntityDao getPhotoGroupEntityDao() {
        return photoGroupEntityDao;
    }

    public PhotoHistoryEntityDao getPhotoHistoryEntityDao() {
        return photoHistoryEntityDao;
    }

}
