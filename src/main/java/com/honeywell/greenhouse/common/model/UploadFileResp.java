/*
 * Getters only and no defaults: both fields are null when nothing fills them.
 */
package com.honeywell.greenhouse.common.model;

/**
 * 上传文件的结果：上传时的文件名和服务器给出的文件 id。
 */
public class UploadFileResp {
    private String file_name;
    private String fid;

    public String getFile_name() {
        return file_name;
    }

    public String getFid() {
        return fid;
    }
}
