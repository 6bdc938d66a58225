package com.jaltabex.framework.callback;

import com.jaltabex.framework.object.Address;

/**
 * Told when the address form closes after a save: the address just created, or null after an
 * update.
 */
public interface AddressCallback {
    void onResult(Address address);
}
