/*
 * A single no-argument action with no result, shaped like Runnable.
 */
package com.meldatec.baselibrary.event;

/**
 * 在指定线程上执行的回调
 */
public interface ISdkCallback {
    void run();
}
