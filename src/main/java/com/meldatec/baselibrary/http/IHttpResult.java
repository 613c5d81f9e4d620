/*
 * A one-method interface that MCSdkRequest calls for both success and failure.
 */
package com.meldatec.baselibrary.http;

import com.meldatec.baselibrary.http.entity.HttpResultEntity;

/**
 * 请求结果回调
 */
public interface IHttpResult {
    void noticeResult(HttpResultEntity httpResultEntity);
}
