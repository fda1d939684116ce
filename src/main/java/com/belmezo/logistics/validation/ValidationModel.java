package com.belmezo.logistics.validation;

/**
 * 一项待校验的输入，交给ValidationExecutor.doValidate。
 */
public class ValidationModel {
}
