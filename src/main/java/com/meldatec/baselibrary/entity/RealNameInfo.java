package com.meldatec.baselibrary.entity;

/**
 * 实名认证结果
 */
public class RealNameInfo {
    /**
     * AqyApiTest sees 2 here after a channel age status of 0.
     */
    public int stauts;//实名状态
    public String idcard;//渠道返回的生日
}
