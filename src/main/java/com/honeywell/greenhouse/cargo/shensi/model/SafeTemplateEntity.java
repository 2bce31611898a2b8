/*
 * Template list row in which id, version and name are read-only, while selected is the one mutable
 * flag, changed by the list UI.
 */
package com.honeywell.greenhouse.cargo.shensi.model;

/**
 * 安全教育模板列表项。selected 只在界面上使用，不来自服务器。
 */
public class SafeTemplateEntity {
    private int id;
    private int template_version;
    private String template_name = "";
    /**
     * Being transient, it is not part of the serialized state, so it starts out false.
     */
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public int getTemplate_version() {
        return template_version;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
