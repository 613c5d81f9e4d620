package com.meldatec.baselibrary.entity;

/**
 * 游戏初始化参数
 */
public class SdkInitParams {
}
