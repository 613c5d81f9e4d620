/*
 * A pair of a result code and text that is read-only after construction. MCSdkRequest fills it
 * with 0 and the response body, or with 1 and the error.
 */
package com.meldatec.baselibrary.http.entity;

/**
 * 请求结果：errorCode 0 表示请求成功，resultStr 为服务器返回的内容或错误信息
 */
public class HttpResultEntity {
    private int errorCode;
    private String resultStr;

    public HttpResultEntity(int errorCode, String resultStr) {
        this.errorCode = errorCode;
        this.resultStr = resultStr;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getResultStr() {
        return resultStr;
    }
}
