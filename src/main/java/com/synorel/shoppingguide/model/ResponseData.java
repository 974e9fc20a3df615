/*
 * Generic API envelope; callers treat status 0 together with non-null data as success.
 */
package com.synorel.shoppingguide.model;

/**
 * 接口通用返回：status 0 为成功
 */
public class ResponseData<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
