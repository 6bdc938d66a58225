/*
 * Holds one shared analytics context: a batch id fixed at creation, page fields that BIEvent
 * copies into events, and a stack of promotion ids. The enum holder builds it on the first
 * getInstance call, so EnvManager must supply a context by then.
 */
package com.jaltabex.framework.bi;

import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.framework.core.EnvManager;

import java.util.ArrayList;
import java.util.List;

public class BIContext {

    private BIContext() {
        // A stored counter of 4 (0 if absent) gives batchId "4" and writes back 5, so each new
        // instance takes the next value.
        final int index = new PreferenceStore(EnvManager.getInstance().getContext()).getInt(
                "s_k_s_t", 0);
        new PreferenceStore(EnvManager.getInstance().getContext()).putInt("s_k_s_t", index + 1);
        batchId = String.valueOf(index);
    }

    public static BIContext getInstance() {
        return InstanceHolder.INSTANCE.getContext();
    }

    private enum InstanceHolder {
        INSTANCE();

        public BIContext getContext() {
            return context;
        }

        private BIContext context = new BIContext();
    }

    public String pageName = "";
    public String fromPage = "outside";
    public final String batchId;
    private List<String> promotionIds = new ArrayList<String>();

    /**
     * Top of the stack, or null when it is empty.
     */
    public String getPromotionId() {
        if (promotionIds.size() > 0) {
            return promotionIds.get(promotionIds.size() - 1);
        }
        return null;
    }

    public void pushPromotion(int promotionId) {
        promotionIds.add(String.valueOf(promotionId));
    }

    public void popPromotion() {
        if (promotionIds.size() > 0) {
            promotionIds.remove(promotionIds.size() - 1);
        }
    }

}
