package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * A city from the local city table: its name and its pinyin, whose first letter, upper-cased, is
 * the index header the city lists group by ("#" when there is none).
 */
public class CityBean implements Serializable {
    public boolean isSelected;

    private String name;
    private String pinyin;

    public CityBean(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase();
    }
}
