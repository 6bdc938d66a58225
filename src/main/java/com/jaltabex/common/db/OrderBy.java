/*
 * Builds the column-and-direction part of an ORDER BY clause from a list of column names and an
 * optional sort direction.
 */
package com.jaltabex.common.db;

public class OrderBy {
    private String[] columns;
    private Order order;

    @Override
    public String toString() {
        // Stays null when there are no columns, even if an order is set; e.g. columns {"a","b"}
        // with DESCEND give "a,b DESC", and with no order just "a,b".
        String str = null;
        if (columns != null && columns.length != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < columns.length; i++) {
                stringBuilder.append(columns[i]);
                if (i < columns.length - 1) {
                    stringBuilder.append(",");
                }
            }

            if (order != null) {
                stringBuilder.append(" ").append(order.getValue());
            }

            str = stringBuilder.toString();
        }

        return str;
    }

    public enum Order {
        ASCEND("ASC"), DESCEND("DESC");

        private String mValue;

        Order(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }
}
