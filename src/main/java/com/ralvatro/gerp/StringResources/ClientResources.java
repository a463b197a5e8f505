/*
 * Bundles four resource holders (data field, label, page and configuration) into one object; the
 * public fields and the bean getters and setters reach the same references, and all four stay null
 * until assigned.
 */
package com.ralvatro.gerp.StringResources;

public class ClientResources {
    /**
     * Each field shares its type's name; in expressions the simple name means the field, so the
     * setters assign it without this.
     */
    public DataFieldRes DataFieldRes ;
    public LabelsRes LabelsRes;
    public PageRes PageRes;
    public ConfigurationsRes ConfigurationsRes;

    public com.ralvatro.gerp.StringResources.DataFieldRes getDataFieldRes() {
        return DataFieldRes;
    }

    public void setDataFieldRes(com.ralvatro.gerp.StringResources.DataFieldRes dataFieldRes) {
        DataFieldRes = dataFieldRes;
    }

    public com.ralvatro.gerp.StringResources.LabelsRes getLabelsRes() {
        return LabelsRes;
    }

    public void setLabelsRes(com.ralvatro.gerp.StringResources.LabelsRes labelsRes) {
        LabelsRes = labelsRes;
    }

    public com.ralvatro.gerp.StringResources.PageRes getPageRes() {
        return PageRes;
    }

    public void setPageRes(com.ralvatro.gerp.StringResources.PageRes pageRes) {
        PageRes = pageRes;
    }

    public com.ralvatro.gerp.StringResources.ConfigurationsRes getConfigurationsRes() {
        return ConfigurationsRes;
    }

    public void setConfigurationsRes(com.ralvatro.gerp.StringResources.ConfigurationsRes configurationsRes) {
        ConfigurationsRes = configurationsRes;
    }
}
