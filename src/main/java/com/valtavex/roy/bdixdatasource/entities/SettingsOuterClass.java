/*
 * Declares an empty final class with no fields or methods.
 */
package com.valtavex.roy.bdixdatasource.entities;

public final class SettingsOuterClass {
}
