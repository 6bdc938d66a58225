/*
 * Root of the theme page data, pairing a brand logo with the list of modules; each Modules entry
 * leads on to its Params, and from there to its items and pictures.
 */
package com.jaltabex.goods.http.model.HotTheme;

import java.io.Serializable;
import java.util.List;

public class ModulesListModel implements Serializable {

    private String brand_logo;
    private List<Modules> modules;

    public String getBrand_logo() {
        return brand_logo;
    }

    public List<Modules> getModules() {
        return modules;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public void setModules(List<Modules> modules) {
        this.modules = modules;
    }
}
