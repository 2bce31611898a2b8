/*
 * Exposes only the context list; each Item gives a video URL and a cover URL.
 */
package com.honeywell.greenhouse.cargo.shensi.model;

import java.util.List;

/**
 * 安全教育模板详情（按模板 id 查询），context 为模板的内容项，视频模板的内容项带 video_url 和封面 cover_url。
 */
public class TemplateContentDetail {
    private int id;
    private String template_name = "";
    /**
     * Has no default, so context stays null until filled and callers must null-check it; the Item
     * fields may likewise be null.
     */
    private List<Item> context;

    public List<Item> getContext() {
        return context;
    }

    public static class Item {
        private String video_url;
        private String cover_url;

        public String getVideo_url() {
            return video_url;
        }

        public String getCover_url() {
            return cover_url;
        }
    }
}
