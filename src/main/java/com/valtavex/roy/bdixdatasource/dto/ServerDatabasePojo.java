/*
 * Holds one server's name, IP, category, download link and special-server flag.
 */
package com.valtavex.roy.bdixdatasource.dto;

public class ServerDatabasePojo {
    private String name;

    private String ip;

    private Boolean specialServer;

    private String category;

    private String downloadLink;
}
