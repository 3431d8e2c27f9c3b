/*
 * ApiException subtype whose constructor always passes 8 to the parent code parameter, whatever
 * code the caller supplies.
 */
package com.tortavan.waimai.app.exception;

/**
 * 自定义的异常类（配置固定错误代码）
 *
 */
public final class FixedCodeApiException extends ApiException {

    /**
     * 构造函数
     * @param message 错误信息
     */
    public FixedCodeApiException(int code,String message){
        super(8,message);
    }
}
