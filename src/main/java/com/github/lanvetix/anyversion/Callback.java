package com.github.lanvetix.anyversion;

/**
 * 版本回调
 */
public interface Callback {

    /**
     * 获取到版本信息时回调
     *
     * @param version 远程版本信息，获取失败时为null
     */
    void onVersion(Version version);
}
