package com.honeywell.greenhouse.common.base;

/**
 * Marker type with no methods, used only as the presenter's model bound.
 */
public interface BaseModel {

}
