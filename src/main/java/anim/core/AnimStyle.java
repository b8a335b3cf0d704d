/*
 * Declares a chained animation style in which every method whose name starts with set returns
 * AnimStyle, so configuration calls can be strung together, while the few getters return a float,
 * a long count or the BaseStyle. It inherits enabling, animateTo, finish, cancel and the
 * value-selection methods, so one object both collects settings and drives the animation. Values
 * can be given by AnimProperty or by string key, as float or int, at once or after a long delay.
 */
package anim.core;

import anim.core.listener.AnimListener;
import anim.core.style.BaseStyle;
import anim.core.config.AnimConfig;
import anim.core.property.AnimProperty;
import anim.core.utils.event.SpecialEvent;

public interface AnimStyle extends AnimActionsExt {
    AnimStyle setConfig(AnimConfig config);

    AnimStyle setTarget(Object key);

    AnimStyle setSource(Object key);

    AnimStyle setWithEvents(Object key, AnimListener... listeners);

    AnimStyle setObjects(Object ... keys);

    AnimStyle setObjectsAlt(Object ... keys);

    AnimStyle setAll(Object ... keys);

    AnimStyle setListeners(AnimListener... listeners);

    AnimStyle setEvents(AnimListener listener, AnimProperty ... properties);

    /**
     * Property-keyed and string-keyed float setters come in pairs; the string forms take a key
     * where the property forms take an AnimProperty.
     */
    AnimStyle setPropertyFloat(AnimProperty property, float value);

    AnimStyle setNamedFloat(String key, float value);

    AnimStyle setFloat(AnimProperty property, float value);

    AnimStyle setNamedFloat2(String key, float value);

    /**
     * Takes a start offset followed by any number of float values.
     */
    AnimStyle setFloatArray(int offset, float ... values);

    AnimStyle setPropertyInt(AnimProperty property, int value);

    AnimStyle setNamedInt(String key, int value);

    AnimStyle setIntValueFor(AnimProperty property, int value);

    AnimStyle setNamedInt2(String key, int value);

    /**
     * Takes the property, a start offset and float values.
     */
    AnimStyle setIntArray(AnimProperty property, int offset, float ... values);

    /**
     * Keys and values arrive together in one varargs array.
     */
    AnimStyle setValues(Object ... keysAndValues);

    /**
     * Each getter takes a fallback, either one float or a varargs list of them.
     */
    float getFloatFor(AnimProperty property, float defaultValue);

    float getFloatValues(AnimProperty property, float ... defaultValues);

    /**
     * These four variants carry a long delay after the value.
     */
    AnimStyle setIntAfter(AnimProperty property, int value, long delay);

    AnimStyle setFloatAfter(AnimProperty property, float value, long delay);

    AnimStyle setNamedIntAfter(String key, int value, long delay);

    AnimStyle setNamedFloatAfter(String key, float value, long delay);

    AnimStyle setDuration(long duration);

    AnimStyle setDelayed(long delay, AnimProperty ... properties);

    AnimStyle setConfigAlt(AnimConfig config);

    AnimStyle set(Object from);

    BaseStyle getBaseStyle();

    AnimStyle setRange(Object target, Object other, AnimListener ... listeners);

    long getCount(Object ... objects);

    AnimStyle setSpecial(SpecialEvent event, AnimProperty ... properties);

    AnimStyle setWithListeners(Object other, AnimListener ... listeners);

    AnimStyle setWithHandler(Object other, AnimListener ... listeners);
}
