package com.tortavan.waimai.app.procotol;

/**
 * 请求响应消息公共接口。
 */
public interface MessageIF {
}
