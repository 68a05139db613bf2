package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * A profession of the square's profession list; reference2 is its icon's file path.
 */
public class ProfessionBean implements Serializable {
    private String name;
    private String reference2;

    public String getName() {
        return name;
    }

    public String getReference2() {
        return reference2;
    }
}
