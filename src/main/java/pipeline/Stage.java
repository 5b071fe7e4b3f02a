/*
 * Declares a processing step that exposes its config, mode and enabled flag, and produces a State
 * from one or two States plus the given services and parameters.
 */
package pipeline;

import core.Logger;

import engine.Mode;
import engine.Params;

import runtime.Config;
import runtime.MessageHub;
import runtime.ServiceProvider;
import runtime.State;

public interface Stage {

    Config config();

    Mode mode();

    boolean isEnabled();

    State merge(State state0, State state1, Params params);

    State process(State state,
                  ServiceProvider sp,
                  MessageHub hub,
                  Logger logger,
                  Options options,
                  Params params
    );

    State update(State state, MessageHub hub);
}
