/*
 * Carries the server's answer about the latest release. Its fields are named after the response
 * keys, and its string fields start as empty strings.
 */
package com.honeywell.greenhouse.common.component.upgrade;

/**
 * Latest released version as the server reports it.
 */
public class AppVersionInfo {
    /**
     * Compared with the installed version code; 0 until filled.
     */
    private int version_code;
    private String version_name = "";
    private String download_url = "";
    private String description = "";

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getDescription() {
        return description;
    }
}
