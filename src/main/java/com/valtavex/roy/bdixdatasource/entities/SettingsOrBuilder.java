/*
 * Empty interface that both Settings and its Builder implement.
 */
package com.valtavex.roy.bdixdatasource.entities;

public interface SettingsOrBuilder {
}
