/*
 * Stores one history record: a status plus the ids of a disaster row and a report row, each of
 * which can be loaded lazily as an object. The relation getters load their target through the
 * DaoSession given to __setDaoSession. They cache the result together with the id it was loaded
 * for, so changing the id forces a reload. delete, update and refresh pass this entity to the DAO
 * taken from that same session. The static convertToReportHistoryEntity inserts a Disaster value
 * object's rows in dependency order: disaster, then report data, position and report. It returns a
 * new history carrying the generated ids.
 */
package com.talbelix.disaster.mobile.village.entity;

import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.DisasterEntityDao;
import com.talbelix.disaster.mobile.village.dao.PositionEntityDao;
import com.talbelix.disaster.mobile.village.dao.ReportDataEntityDao;
import com.talbelix.disaster.mobile.village.dao.ReportEntityDao;
import com.talbelix.disaster.mobile.village.dao.ReportHistoryEntityDao;
import com.talbelix.disaster.mobile.village.uitls.BeanUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.Position;
import com.talbelix.disaster.mobile.village.vo.Report;
import com.talbelix.disaster.mobile.village.vo.ReportData;

import de.greenrobot.dao.DaoException;

import java.text.ParseException;

public class ReportHistoryEntity {

    @BeanUtil.Attribute(exclude = true)
    private Long reportHistoryId;
    private Integer status;
    @BeanUtil.Attribute(exclude = true)
    private Long disasterId;
    @BeanUtil.Attribute(exclude = true)
    private Long reportId;

    @BeanUtil.Attribute(exclude = true)
    private transient ReportHistoryEntityDao myDao;

    @BeanUtil.Attribute(exclude = true)
    private DisasterEntity disaster;
    @BeanUtil.Attribute(exclude = true)
    private Long disaster__resolvedKey;

    @BeanUtil.Attribute(exclude = true)
    private ReportEntity report;
    @BeanUtil.Attribute(exclude = true)
    private Long report__resolvedKey;

    @BeanUtil.Attribute(exclude = true)
    private transient DaoSession daoSession;

    public ReportHistoryEntity() {
    }

    public ReportHistoryEntity(Long reportHistoryId) {
        this.reportHistoryId = reportHistoryId;
    }

    public ReportHistoryEntity(Long reportHistoryId, Integer status, Long disasterId, Long reportId) {
        this.reportHistoryId = reportHistoryId;
        this.status = status;
        this.disasterId = disasterId;
        this.reportId = reportId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session detaches the entity: both session and DAO become null.
        myDao = daoSession != null ? daoSession.getReportHistoryEntityDao() : null;
    }

    public Long getReportHistoryId() {
        return reportHistoryId;
    }

    public void setReportHistoryId(Long reportHistoryId) {
        this.reportHistoryId = reportHistoryId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getDisasterId() {
        return disasterId;
    }

    public void setDisasterId(Long disasterId) {
        this.disasterId = disasterId;
    }

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    /** To-one relationship, resolved on first access. */
    public DisasterEntity getDisaster() {
        // The key is read once, so the comparison, the load and the cached key all use the same
        // value.
        Long __key = this.disasterId;
        // Reloads when nothing is cached or the id changed. For example, if the cache was filled
        // for id 5 and setDisasterId(7) follows, 5 no longer equals 7 and the row for 7 is loaded.
        // A null disasterId never counts as cached, so every call goes back to the DAO.
        if (disaster__resolvedKey == null || !disaster__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DisasterEntityDao targetDao = daoSession.getDisasterEntityDao();
            DisasterEntity disasterNew = targetDao.load(__key);
            // The object and its key are written together under the lock, so another synchronized
            // reader never sees one without the other. The load itself runs outside the lock.
            synchronized (this) {
                disaster = disasterNew;
            	disaster__resolvedKey = __key;
            }
        }
        return disaster;
    }

    public void setDisaster(DisasterEntity disaster) {
        synchronized (this) {
            this.disaster = disaster;
            // Keeps the foreign key in step with the object and marks it resolved, so the next
            // getDisaster returns it without a database read. Null clears both the object and the
            // id.
            disasterId = disaster == null ? null : disaster.getDisasterId();
            disaster__resolvedKey = disasterId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ReportEntity getReport() {
        // Works like getDisaster, for reportId and the report cache.
        Long __key = this.reportId;
        if (report__resolvedKey == null || !report__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ReportEntityDao targetDao = daoSession.getReportEntityDao();
            ReportEntity reportNew = targetDao.load(__key);
            synchronized (this) {
                report = reportNew;
            	report__resolvedKey = __key;
            }
        }
        return report;
    }

    public void setReport(ReportEntity report) {
        synchronized (this) {
            this.report = report;
            reportId = report == null ? null : report.getReportId();
            // Like setDisaster, this marks the given report as already resolved for its id.
            report__resolvedKey = reportId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires an entity attached through __setDaoSession, for example one loaded by a DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * 灾情对象转换为灾情历史对象
     * 
     * @param disasterApp
     * @param disaster
     * @param status
     * @return
     * @throws ParseException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    public static ReportHistoryEntity convertToReportHistoryEntity(VillageDisasterApp disasterApp, Disaster disaster, int status)
    		throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
        // Built with the no-argument constructor, so reportHistoryId stays null.
        ReportHistoryEntity history = new ReportHistoryEntity();
        // The disaster is inserted first. addDisaster dereferences the disaster's kind and
        // personnel, so both must be non-null.
        history.setDisasterId(addDisaster(disasterApp, disaster));
        // disaster.getReport() must be non-null, because addReport reads its report data and
        // position.
        history.setReportId(addReport(disasterApp, disaster.getReport()));

        history.setStatus(status);
        // Only the related rows have been inserted at this point. The returned history itself has
        // not been stored.
        return history;
    }

    // 增加灾情
    private static Long addDisaster(VillageDisasterApp disasterApp, Disaster disaster)
            throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
        DisasterEntityDao dao = disasterApp.getDaoSession().getDisasterEntityDao();

        DisasterEntity entity = BeanUtil.beanTobean(disaster, DisasterEntity.class);
        // The kind code and personnel id are set explicitly after the bean copy, as foreign keys.
        entity.setDisasterKindId(disaster.getDisasterKind().getDisasterKindCode());
        entity.setPersonnelId(disaster.getPersonnel().getPersonnelId());

        // greenDAO's insert returns the new row id, and that id becomes the history's disasterId.
        return dao.insert(entity);
    }

    /**
     * 增加灾情信息
     * 
     * @param disasterApp
     * @param report
     * @throws ParseException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    private static Long addReport(VillageDisasterApp disasterApp, Report report) throws IllegalArgumentException,
            IllegalAccessException, InstantiationException, ParseException {
        ReportEntityDao dao = disasterApp.getDaoSession().getReportEntityDao();

        // The bean copy runs before the dependent rows are inserted. If it throws, nothing for
        // this report is stored.
        ReportEntity entity = BeanUtil.beanTobean(report, ReportEntity.class);
        // 获取对应的报送数据Id
        Long reportDataId = addReportData(disasterApp, report.getReportData());
        entity.setReportDataId(reportDataId);
        //获取位置Id
        entity.setPositionId(addPosition(disasterApp, report.getPosition()));
        // The returned id becomes the history's reportId.
        return dao.insert(entity);
    }

    /**
     * 增加位置信息
     * 
     * @param disasterApp
     * @param position
     * @return
     * @throws ParseException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    private static Long addPosition(VillageDisasterApp disasterApp, Position position)
            throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
        // A missing position yields a null positionId, so the report is stored without a position.
        if (position == null) {
            return null;
        }
        PositionEntityDao dao = disasterApp.getDaoSession().getPositionEntityDao();

        PositionEntity entity = BeanUtil.beanTobean(position, PositionEntity.class);

        return dao.insert(entity);
    }

    /**
     * 增加灾情报送内容
     * 
     * @param disasterApp
     * @param reportData
     * @return
     * @throws ParseException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    private static Long addReportData(VillageDisasterApp disasterApp, ReportData reportData)
            throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException {
        ReportDataEntityDao dao = disasterApp.getDaoSession().getReportDataEntityDao();
        // reportData goes straight into the bean copy. Only position has a null check in this
        // chain.
        ReportDataEntity entity = BeanUtil.beanTobean(reportData, ReportDataEntity.class);

        return dao.insert(entity);
    }

}
