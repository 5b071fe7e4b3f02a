/*
 * Component type with one builder step taking a source, a raw ArrayList of sources and a target,
 * returning a SourceBuilder.
 */
package app.player;

import engine.Component;

import java.util.ArrayList;

import media.MediaSource;

import runtime.ConstructorMarker;

public interface SourceBuilder extends Component {
    SourceBuilder withSources(MediaSource source, ArrayList sources, MediaSource target, ConstructorMarker marker);
}
