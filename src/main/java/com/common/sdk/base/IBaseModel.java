package com.common.sdk.base;

/**
 * BaseModel接口
 */
public interface IBaseModel {

}
