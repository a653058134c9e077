/*
 * Carries the result of a photo send, plus a list of photo history records kept beside it. The
 * list starts empty, and the setter replaces it outright, null included, so readers should not
 * assume it is non-null.
 */
package com.talbelix.disaster.mobile.village.service;

import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.vo.ResultSet;

import java.util.ArrayList;
import java.util.List;

public class SendPhotoResult extends SendResult {

    /**
     * 不存在的文件
     */
    private List<PhotoHistoryEntity> notExistDatas = new ArrayList<PhotoHistoryEntity>();

    public SendPhotoResult() {

    }

    public SendPhotoResult(ResultType resultType) {
        super(resultType);
    }

    public SendPhotoResult(ResultSet resultSet, ResultType resultType) {
        super(resultSet, resultType);
    }

    public List<PhotoHistoryEntity> getNotExistDatas() {
        return notExistDatas;
    }

    public void setNotExistDatas(List<PhotoHistoryEntity> notExistDatas) {
        this.notExistDatas = notExistDatas;
    }
}
