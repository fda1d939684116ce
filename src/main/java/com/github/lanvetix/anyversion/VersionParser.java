package com.github.lanvetix.anyversion;

/**
 * 版本解析器
 *
 */
public interface VersionParser {

    /**
     * 解析网络返回的字符串为自定的实体对象
     *
     * @return 需要用户返回
     */
    Version onParse(String datas);
}
