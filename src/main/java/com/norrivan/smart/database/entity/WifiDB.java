/*
 * Holds one remembered Wi-Fi network. WifiDaoOpe looks rows up by SSID and, when a row exists,
 * changes its password so that row is replaced.
 */
package com.norrivan.smart.database.entity;

/**
 * A Wi-Fi network the user has entered: its SSID and password.
 */
public class WifiDB {

    /**
     * WifiDaoOpe passes null for a new network. A loaded row keeps its id, so saving it again
     * replaces that row instead of adding one.
     */
    private Long id;
    private String name;
    private String password;

    public WifiDB(Long id, String name, String password) {
        this.id = id;
        this.name = name;
        this.password = password;
    }

    public WifiDB() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
