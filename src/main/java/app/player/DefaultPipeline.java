/*
 * Subclass of BasePipeline that passes every constructor argument straight to the base class and
 * adds no fields or methods.
 */
package app.player;

import engine.ActionSet;
import engine.Output;
import engine.PipelineContext;
import engine.StageBuilder;

import inputs.Input;

import runtime.ConstructorMarker;

import scopes.Scope;

public final class DefaultPipeline extends BasePipeline {
    /**
     * The arguments go to the base constructor in the same order they arrive, so reordering
     * parameters here changes what BasePipeline receives.
     */
    public DefaultPipeline(PipelineContext context, Input input, int bufferSize, Output output, boolean useRoot, Scope scope, ActionSet actions, StageBuilder builder, int sleep, boolean defaultIsBackwards, ConstructorMarker coder) {
        super(context, input, bufferSize, output, useRoot, scope, actions, builder, sleep, defaultIsBackwards, coder);
    }
}
