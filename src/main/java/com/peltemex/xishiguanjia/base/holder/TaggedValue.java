/*
 * Holds one public, mutable string that is supplied at construction.
 */
package com.peltemex.xishiguanjia.base.holder;

public final class TaggedValue {
    public String value;

    // tag 未被保存
    public TaggedValue(String value, Integer tag) {
        super();
        this.value = value;
    }
}
