package anim.core.config;

/**
 * The settings of one animation, passed to AnimStyle#setConfig.
 */
public class AnimConfig {
}
