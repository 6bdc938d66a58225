/*
 * Holds a list of Tracker entries, each a time and a station kept as text.
 */
package com.jaltabex.user.http.model.response.UserInfo;

import java.util.List;

public class TrackerList {
    /**
     * Public as well as exposed through getTracker, so callers may assign it directly; it may be
     * null.
     */
    public List<Tracker> tracker;

    public List<Tracker> getTracker() {
        return tracker;
    }

    public void setTracker(List<Tracker> tracker) {
        this.tracker = tracker;
    }

    public static class Tracker {
        String AcceptTime;
        String AcceptStation;

        /**
         * Leaves both fields null; the two-argument constructor sets both at once.
         */
        public Tracker() {
        }

        public Tracker(String acceptTime, String acceptStation) {
            AcceptTime = acceptTime;
            AcceptStation = acceptStation;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptStation(String acceptStation) {
            AcceptStation = acceptStation;
        }

        public void setAcceptTime(String acceptTime) {
            AcceptTime = acceptTime;
        }
    }
}
