/*
 * Maps each developer error category to the fun id string that BIEvent's second constructor sends.
 */
package com.jaltabex.framework.bi;

public enum BIDevFunID {
    NET_ERROR("d_1000"), DATA_ERROR("d_2000"), PIC_ERROR("d_3000"), LOGIC_ERROR("d_4000"), WORK_ERROR(
            "d_5000"),;
    private String code;

    private BIDevFunID(String code){
        this.code = code;
    }

    public String getString(){
        return code;
    }
}
