/*
 * Holds one activity's detail payload as a plain bean: the activity header in ActiveInfo, paging
 * data in CommonPagers, sharing data in Share, and the goods rows as a list of ActiveGoodsList.
 */
package com.jaltabex.goods.http.model.ActiveDetail;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.util.List;

public class ActiveDetails {

    private ActiveInfo info;
    private CommonPagers pagers;
    private Share share;
    /**
     * Left null until setList is called; the getter hands back the same list object, so edits
     * through it change this bean.
     */
    private List<ActiveGoodsList> list;

    public ActiveInfo getInfo() {
        return info;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public Share getShare() {
        return share;
    }

    public List<ActiveGoodsList> getList() {
        return list;
    }

    public void setInfo(ActiveInfo info) {
        this.info = info;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public void setList(List<ActiveGoodsList> list) {
        this.list = list;
    }


}
