/*
 * Pairs a Count with a list of addresses, both null until set.
 */
package com.jaltabex.user.http.model.response.AddressList;

import com.jaltabex.framework.object.Address;

import java.util.List;

public class AddressList {
    private Count count;
    /**
     * Elements are the imported framework Address type, which shadows this package's own Address
     * class.
     */
    private List<Address> list;

    public Count getCount() {
        return count;
    }

    public List<Address> getList() {
        return list;
    }

    public void setCount(Count count) {
        this.count = count;
    }

    public void setList(List<Address> list) {
        this.list = list;
    }
}
