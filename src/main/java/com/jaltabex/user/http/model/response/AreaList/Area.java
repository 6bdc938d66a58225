package com.jaltabex.user.http.model.response.AreaList;

import java.util.List;

/**
 * One region of the area tree (province, city or district): its id, its name and the regions
 * under it (null for the last level). status marks the one chosen in the picker; it is not part
 * of the data.
 */
public class Area {
    private String id;
    private String value;
    private List<Area> children;
    private transient boolean status;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public List<Area> getChildren() {
        return children;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
