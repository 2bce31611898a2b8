/*
 * url is public and set directly; deleteable starts true until setDeleteable(false) is called.
 */
package com.honeywell.greenhouse.common.model;

/**
 * 图片网格中的一张图片：地址和能否删除。
 */
public class PhotoInfo {
    public String url;
    private boolean deleteable = true;

    public boolean isDeleteable() {
        return deleteable;
    }

    public void setDeleteable(boolean deleteable) {
        this.deleteable = deleteable;
    }
}
