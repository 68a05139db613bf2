/*
 * Carries a single public hashKey string and has no behaviour.
 */
package com.peltemex.xishiguanjia.bean;

public class UploadLoadBean {

    public String hashKey;

}
