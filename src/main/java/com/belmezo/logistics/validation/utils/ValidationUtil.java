package com.belmezo.logistics.validation.utils;

/**
 * 校验器的基类。
 */
public class ValidationUtil {
}
