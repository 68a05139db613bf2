package com.peltemex.xishiguanjia.base.http;

/**
 * 默认实现
 */
public final class DefaultHttpRequest extends HttpRequestBase {
}
