/*
 * Wraps one list of BincardTemplateData, reachable through the public field or through the getter
 * and setter, which keep and return the same reference.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class BincardTemplate {
    public List<BincardTemplateData> getTemplateList() {
        return TemplateList;
    }

    public void setTemplateList(List<BincardTemplateData> templateList) {
        TemplateList = templateList;
    }

    public List<BincardTemplateData> TemplateList;
}
