package anim.core.utils.event;

/**
 * A special event an AnimStyle can tie to properties (AnimStyle#setSpecial).
 */
public class SpecialEvent {
}
