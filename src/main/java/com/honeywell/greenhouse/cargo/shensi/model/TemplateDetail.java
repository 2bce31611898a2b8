/*
 * A plain holder for one template's snapshot id, template id, version and name, each read and
 * written through a getter and a setter without checks.
 */
package com.honeywell.greenhouse.cargo.shensi.model;

/**
 * 当前企业可用模板
 */

public class TemplateDetail {
    /**
     * Both ids start at -1 rather than 0, so an instance never given an id reads -1. Until set,
     * template_version reads 0 and template_name an empty string.
     */
    private int template_snapshot_id = -1;//模板id
    private int template_id = -1;//模板id
    private int template_version;//模板版本
    private String template_name = "";//模板名称

    public int getTemplate_snapshot_id() {
        return template_snapshot_id;
    }

    public void setTemplate_snapshot_id(int template_snapshot_id) {
        this.template_snapshot_id = template_snapshot_id;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public int getTemplate_version() {
        return template_version;
    }

    public void setTemplate_version(int template_version) {
        this.template_version = template_version;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }


}
