package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib (io.rong.imlib, no registry we reach serves it): kinds of
 * conversation, each with the name used in the IM screens' URIs.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
