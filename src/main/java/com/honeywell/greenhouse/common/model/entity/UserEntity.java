package com.honeywell.greenhouse.common.model.entity;

/**
 * Answer body of the account updates (person id, password). The callers read nothing from it.
 */
public class UserEntity {
}
