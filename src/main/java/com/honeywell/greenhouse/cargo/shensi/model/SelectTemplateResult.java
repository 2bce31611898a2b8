/*
 * A plain holder for a status code and a template snapshot id, each with a getter and a setter and
 * no checks; status reads 0 until a setter changes it.
 */
package com.honeywell.greenhouse.cargo.shensi.model;

/**
 * 创建安全模板单结果
 */

public class SelectTemplateResult {
    private int status = 0;//0默认值，1已存在 2不存在 3差异
    private int template_snapshot_id;//模板id

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTemplate_snapshot_id() {
        return template_snapshot_id;
    }

    public void setTemplate_snapshot_id(int template_snapshot_id) {
        this.template_snapshot_id = template_snapshot_id;
    }
}
