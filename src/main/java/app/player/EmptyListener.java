/*
 * Final Listener implementation that declares no members of its own.
 */
package app.player;

import engine.Listener;

public final class EmptyListener implements Listener { }
