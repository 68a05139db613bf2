/*
 * A final subclass of HttpRequestBase that adds no members of its own.
 */
package com.peltemex.xishiguanjia.base.http.impl;

import com.peltemex.xishiguanjia.base.http.HttpRequestBase;

public final class DefaultRequester extends HttpRequestBase {
}
