/*
 * Holds rating counts for goods detail data: a Good, a Neutral and a Bad bucket, each with an int
 * count and a percentage string, plus a total. All four types are Serializable, so the whole
 * object graph can be serialized inside GoodsDetails.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class CountRate implements Serializable {
    private Good good;
    private Neutral neutral;
    private Bad bad;
    /**
     * Set on its own; nothing here sums the bucket counts, so with nums of 3, 1 and 1 total keeps
     * whatever was set, or 0 if unset.
     */
    private int total;

    public Good getGood() {
        return good;
    }

    public Neutral getNeutral() {
        return neutral;
    }

    public Bad getBad() {
        return bad;
    }

    public int getTotal() {
        return total;
    }

    public void setGood(Good good) {
        this.good = good;
    }

    public void setNeutral(Neutral neutral) {
        this.neutral = neutral;
    }

    public void setBad(Bad bad) {
        this.bad = bad;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static, so instances hold no reference to a CountRate, and Serializable because CountRate's
     * fields hold it; without that, serializing CountRate would throw NotSerializableException.
     */
    public static class Good implements Serializable{
        private int num;
        /**
         * A string that nothing here derives from num and total.
         */
        private String percentage;

        public int getNum() {
            return num;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }

    public static class Neutral implements Serializable{
        private int num;
        private String percentage;

        public int getNum() {
            return num;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }

    public static class Bad implements Serializable{
        private int num;
        private String percentage;

        public int getNum() {
            return num;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }
}
