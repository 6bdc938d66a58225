package com.jaltabex.framework.pay.ali;

/**
 * ali pay
 */

public class AliPayCode {

    /**
     * this enum is only used for ali pay to define the returned result status
     */
    public enum AlipayResultStatus {

        /**
         * pay success
         */
        success("9000"),
        /**
         * result unknown
         */
        resultunkonwn("8000"),
        /**
         * pay fail
         */
        fail("4000"),
        /**
         * repeat request
         */
        repeatrequest("5000"),
        /**
         * cancelled
         */
        cancel("6001"),
        /**
         * network error
         */
        neterror("6002"),
        /**
         * unknown
         */
        unknown("6004");

        /**
         * Kept as a String because the status codes are compared as text, and the leading digits
         * must be kept exactly.
         */
        private String status;

        /**
         * Each constant fixes its code here; two constants must never share the same code, or a
         * lookup by code could not tell them apart.
         */
        AlipayResultStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * this enum is only used for ali pay to define the returned result code
     */
    public enum AlipayResultCode {
        /**
         * success
         */
        success(10000),
        /**
         * server disable
         */
        disableserver(20000),
        /**
         * denied authorization
         */
        authorizedeny(20001),
        /**
         * miss parameters
         */
        missparam(40001),
        /**
         * invalid parameters
         */
        invalidparam(40002),
        /**
         * service failure
         */
        servicefail(40004),
        /**
         * permission denied
         */
        permissiondeny(40006);
        /**
         * Numeric codes fall into bands, for example 10000 is success and 40001 to 40006 cover
         * parameter, service and permission failures.
         */
        private int code;

        AlipayResultCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
