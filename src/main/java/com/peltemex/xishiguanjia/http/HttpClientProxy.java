package com.peltemex.xishiguanjia.http;

public class HttpClientProxy {
}
