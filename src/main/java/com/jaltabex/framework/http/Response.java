/*
 * Common response envelope carrying a result code, a message and a typed data payload;
 * RetrofitClient's transformer unwraps it.
 */
package com.jaltabex.framework.http;

import java.io.Serializable;

/**
 * 通用返回定义
 */

public class Response<T> implements Serializable {

    /** 执行成功返回码 */
    public static int ERRORCODE_SUCCESS = 0;

    /** 返回码 0：成功 非0：失败 */
    public int    errorcode;

    /** 错误信息 */
    public String msg;

    /** 返回数据 */
    public T      data;

    public T getData() {
        return data;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        // Success means errorcode equals ERRORCODE_SUCCESS, which is 0; any other value, negatives
        // included, is a failure.
        return errorcode == ERRORCODE_SUCCESS;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
