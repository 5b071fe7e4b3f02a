/*
 * Pipeline type that is a Stage and adds no methods.
 */
package app.player;

import engine.Stage;

public interface Pipeline extends Stage {

}
