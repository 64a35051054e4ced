/*
 * Mutable pair of name and yuanyin strings, set in the constructor and changeable through setters;
 * PrivateAdapter shows both in each list row.
 */
package com.elmelix.mp3jianji;

/**
 * 实体类
 */

public class PrivateEntity {
    private String name;
    private String yuanyin;

    public PrivateEntity(String name, String yuanyin) {
        this.name = name;
        this.yuanyin = yuanyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYuanyin() {
        return yuanyin;
    }

    public void setYuanyin(String yuanyin) {
        this.yuanyin = yuanyin;
    }
}
