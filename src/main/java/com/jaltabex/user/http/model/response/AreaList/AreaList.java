package com.jaltabex.user.http.model.response.AreaList;

import java.util.ArrayList;

/**
 * The area tree of the area1.json asset: {"region": [provinces]}.
 */
public class AreaList {
    private ArrayList<Area> region;

    public ArrayList<Area> getRegion() {
        return region;
    }
}
