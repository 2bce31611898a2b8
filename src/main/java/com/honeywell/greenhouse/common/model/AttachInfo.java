/*
 * An order attachment as the server sends it. It is Serializable, and as a MultiItemEntity its
 * getItemType picks which row layout a multi-type list uses.
 */
package com.honeywell.greenhouse.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.honeywell.greenhouse.common.constant.BaseConfig;

import java.io.Serializable;

/**
 * One attachment (image) of an order. Row types: 1 uploaded by someone else, 2 uploaded by me, 3 deleted.
 */
public class AttachInfo implements MultiItemEntity, Serializable {
    private int attachment_id;
    private String url = "";
    private int uploader_id;
    private String uploader_name = "";
    private long create_date;
    private int deleted;
    private long delete_date;

    public int getAttachment_id() {
        return attachment_id;
    }

    public String getUrl() {
        return url;
    }

    public int getUploader_id() {
        return uploader_id;
    }

    public String getUploader_name() {
        return uploader_name;
    }

    public long getCreate_date() {
        return create_date;
    }

    public int getDeleted() {
        return deleted;
    }

    /**
     * Lets the list mark a row deleted on the device, after which getItemType returns 3.
     */
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public long getDelete_date() {
        return delete_date;
    }

    public void setDelete_date(long delete_date) {
        this.delete_date = delete_date;
    }

    @Override
    public int getItemType() {
        // Deletion outranks the uploader check, so a deleted attachment of my own is still type 3.
        if (deleted == 1) {
            return 3;
        }
        // BaseConfig.USER_ID is read at each call. With uploader_id 42 and USER_ID 42 the row is
        // type 2; any other uploader gives type 1.
        return uploader_id == BaseConfig.USER_ID ? 2 : 1;
    }
}
