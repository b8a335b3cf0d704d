package anim.core;

import anim.core.config.AnimConfig;
import anim.core.property.AnimProperty;
import anim.core.transition.Transition;

/**
 * The animated state of one target: setTo names the value a property ends at, animate runs every
 * named property (and every one the config gives a start value) from its start to its end.
 */
public interface IStateStyle {
    IStateStyle setTo(AnimProperty property, float value);

    IStateStyle animate(AnimConfig config, Transition transition);
}
