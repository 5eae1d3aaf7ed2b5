package com.common.sdk.base;

/**
 * Model基类
 */
public abstract class BaseModel {


}
