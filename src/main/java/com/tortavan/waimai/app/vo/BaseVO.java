package com.tortavan.waimai.app.vo;

import java.io.Serializable;

/**
 * 值对象基类
 */
public class BaseVO implements Serializable {
}
