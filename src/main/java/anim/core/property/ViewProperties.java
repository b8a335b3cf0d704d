/*
 * Float properties over View's transform and alpha accessors, each reading and writing one
 * attribute of the view. AnimProperty does not override equals, so each constant is its own map
 * key, compared by identity. AUTO_ALPHA is the only one that touches two attributes: alpha and
 * visibility.
 */
package anim.core.property;

import android.view.View;

/**
 * The View properties the animated targets set thresholds for.
 */
public final class ViewProperties {
    private ViewProperties() {
    }

    public static final AnimProperty<View> TRANSLATION_X = new AnimProperty<View>("translationX") {
        @Override
        public float getValue(View v) {
            return v.getTranslationX();
        }

        @Override
        public void setValue(View v, float value) {
            v.setTranslationX(value);
        }
    };

    public static final AnimProperty<View> ROTATION = new AnimProperty<View>("rotation") {
        @Override
        public float getValue(View v) {
            return v.getRotation();
        }

        @Override
        public void setValue(View v, float value) {
            v.setRotation(value);
        }
    };

    public static final AnimProperty<View> ROTATION_X = new AnimProperty<View>("rotationX") {
        @Override
        public float getValue(View v) {
            return v.getRotationX();
        }

        @Override
        public void setValue(View v, float value) {
            v.setRotationX(value);
        }
    };

    public static final AnimProperty<View> ROTATION_Y = new AnimProperty<View>("rotationY") {
        @Override
        public float getValue(View v) {
            return v.getRotationY();
        }

        @Override
        public void setValue(View v, float value) {
            v.setRotationY(value);
        }
    };

    public static final AnimProperty<View> ALPHA = new AnimProperty<View>("alpha") {
        @Override
        public float getValue(View v) {
            return v.getAlpha();
        }

        @Override
        public void setValue(View v, float value) {
            v.setAlpha(value);
        }
    };

    /**
     * Alpha that also hides the view at 0 and shows it above 0.
     */
    public static final AnimProperty<View> AUTO_ALPHA = new AnimProperty<View>("autoAlpha") {
        @Override
        public float getValue(View v) {
            // Reads 0 for an INVISIBLE or GONE view even when its alpha is 1. A fade-in with no
            // start value therefore begins at 0, not at the stale alpha.
            return v.getVisibility() == View.VISIBLE ? v.getAlpha() : 0f;
        }

        @Override
        public void setValue(View v, float value) {
            v.setAlpha(value);
            // Uses INVISIBLE rather than GONE, so the view keeps its layout space. Zero or a
            // negative value hides the view; any value above 0 shows it, e.g. 0.01.
            v.setVisibility(value > 0f ? View.VISIBLE : View.INVISIBLE);
        }
    };

    public static final AnimProperty<View> SCALE_X = new AnimProperty<View>("scaleX") {
        @Override
        public float getValue(View v) {
            return v.getScaleX();
        }

        @Override
        public void setValue(View v, float value) {
            v.setScaleX(value);
        }
    };

    public static final AnimProperty<View> SCALE_Y = new AnimProperty<View>("scaleY") {
        @Override
        public float getValue(View v) {
            return v.getScaleY();
        }

        @Override
        public void setValue(View v, float value) {
            v.setScaleY(value);
        }
    };
}
