/*
 * Holds one report record, with its creation and report times as Strings and foreign keys to a
 * ReportDataEntity row and a PositionEntity row. After __setDaoSession attaches it, getReportData
 * and getPosition load the referenced rows on demand. Each caches its row together with the key it
 * was loaded for and reloads when the id field no longer matches. The matching setters replace the
 * object and its id together. delete, update and refresh forward to the entity's own DAO and
 * require an attached session.
 */
package com.talbelix.disaster.mobile.village.entity;

import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.PositionEntityDao;
import com.talbelix.disaster.mobile.village.dao.ReportDataEntityDao;
import com.talbelix.disaster.mobile.village.dao.ReportEntityDao;
import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

import de.greenrobot.dao.DaoException;

public class ReportEntity {

	@BeanUtil.Attribute(exclude=true)
	private Long reportId;
	/**
	 * 上报记录创建时间
	 */
	private String reportCreateTime;
	/**
	 * 上报时间
	 */
	private String reportTime;
	@BeanUtil.Attribute(exclude=true)
	private Long reportDataId;
	@BeanUtil.Attribute(exclude=true)
	private Long positionId;
	@BeanUtil.Attribute(exclude=true)
	private ReportDataEntity reportData;

	/**
	 * Key the cached reportData was loaded for; null means nothing is loaded yet. It also stays
	 * null when reportDataId is null, so in that case every getReportData call queries again.
	 */
	@BeanUtil.Attribute(exclude=true)
	private Long reportData__resolvedKey;
	@BeanUtil.Attribute(exclude=true)
	private  PositionEntity position;

	/** Used to resolve relations */
	@BeanUtil.Attribute(exclude=true)
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	@BeanUtil.Attribute(exclude=true)
	private transient ReportEntityDao myDao;
	/**
	 * Plays the same role as reportData__resolvedKey, for position and positionId.
	 */
	@BeanUtil.Attribute(exclude=true)
	private Long position__resolvedKey;

	public ReportEntity() {
	}

	public ReportEntity(Long reportId) {
		this.reportId = reportId;
	}

	public ReportEntity(Long reportId, String reportCreateTime, String reportTime
			, Long reportDataId, Long positionId) {
		this.reportId = reportId;
		this.reportCreateTime = reportCreateTime;
		this.reportTime = reportTime;
		this.reportDataId = reportDataId;
		this.positionId = positionId;
	}
	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// A null session also clears myDao, leaving the entity detached.
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getReportEntityDao() : null;
	}

	public Long getReportId() {
		return reportId;
	}

	public void setReportId(Long reportId) {
		this.reportId = reportId;
	}

	public String getReportCreateTime() {
		return reportCreateTime;
	}

	public void setReportCreateTime(String reportCreateTime) {
		this.reportCreateTime = reportCreateTime;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public Long getReportDataId() {
		return reportDataId;
	}

	public void setReportDataId(Long reportDataId) {
		this.reportDataId = reportDataId;
	}

	public Long getPositionId() {
		return positionId;
	}

	public void setPositionId(Long positionId) {
		this.positionId = positionId;
	}

	/** To-one relationship, resolved on first access. */
	public ReportDataEntity getReportData() {
		Long __key = this.reportDataId;
		// For example, loaded for 7 and then setReportDataId(9): 7 differs from 9, so row 9 is
		// loaded and cached under key 9.
		if (reportData__resolvedKey == null || !reportData__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			ReportDataEntityDao targetDao = daoSession.getReportDataEntityDao();
			// The query runs outside the lock. The entity and its key are then written together
			// under it, as setReportData also does.
			ReportDataEntity reportDataNew = targetDao.load(__key);
			synchronized (this) {
				reportData = reportDataNew;
				reportData__resolvedKey = __key;
			}
		}
		return reportData;
	}

	public void setReportData(ReportDataEntity reportData) {
		synchronized (this) {
			this.reportData = reportData;
			// Setting the object also rewrites reportDataId and marks it resolved, so the next
			// getReportData returns this object with no query. Passing null clears the id.
			reportDataId = reportData == null ? null : reportData.getReportDataId();
			reportData__resolvedKey = reportDataId;
		}
	}

	/** To-one relationship, resolved on first access. */
	public PositionEntity getPosition() {
		Long __key = this.positionId;
		if (position__resolvedKey == null || !position__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PositionEntityDao targetDao = daoSession.getPositionEntityDao();
			PositionEntity positionNew = targetDao.load(__key);
			synchronized (this) {
				position = positionNew;
				position__resolvedKey = __key;
			}
		}
		return position;
	}

	public void setPosition(PositionEntity position) {
		synchronized (this) {
			this.position = position;
			// Same as setReportData: the id and the resolved key follow the given position, or
			// both become null.
			positionId = position == null ? null : position.getPositionId();
			position__resolvedKey = positionId;
		}
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
	public void delete() {
		// All three active operations throw DaoException until a non-null session has been
		// attached.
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

}
