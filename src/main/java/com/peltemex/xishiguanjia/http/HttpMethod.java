package com.peltemex.xishiguanjia.http;

/**
 * The HTTP methods that HttpUtils sends: GET and DELETE carry their parameters in the query,
 * POST and PUT in a form body.
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE
}
