package com.tortavan.waimai.app.exception;

/**
 * 自定义的异常类
 *
 */
public class ApiException extends Exception {

    /**
     * 构造函数
     * @param message 错误信息
     */
    public ApiException(int code,String message){
        // Only the message is passed to Exception; the code argument is not stored anywhere.
        super(message);
    }
}
