package com.honeywell.greenhouse.common.base;

/**
 * Marker type with no methods for presenter models.
 */
public interface BaseModel {

}
