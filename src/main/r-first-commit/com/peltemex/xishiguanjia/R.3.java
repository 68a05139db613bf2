package com.peltemex.xishiguanjia;

public final class R {
}
