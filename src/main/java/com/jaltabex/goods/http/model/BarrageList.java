/*
 * Wraps a list of Barrage entries, each a mobile and title pair, and can pick one entry at random.
 */
package com.jaltabex.goods.http.model;

import java.util.List;
import java.util.Random;

public class BarrageList {

    private List<Barrage> barrage;

    public static class Barrage {

        private String mobile;
        private String title;


        public String getMobile() {
            return mobile;
        }

        public String getTitle() {
            return title;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public List<Barrage> getBarrage() {
        return barrage;
    }


    /**
     * Returns null for an empty list; otherwise nextInt(size) picks an index, e.g. size 3 gives 0,
     * 1 or 2. setBarrage must have been called with a non-null list first, and each call builds a
     * fresh Random.
     */
    public Barrage getRandomSingeBarrage() {

        Barrage barrage = null;

        if (this.barrage.size() > 0) {
            Random random = new Random();
            int index = random.nextInt(this.barrage.size());

            barrage = this.barrage.get(index);
        }

        return barrage;

    }

    public void setBarrage(List<Barrage> barrage) {
        this.barrage = barrage;
    }


}
