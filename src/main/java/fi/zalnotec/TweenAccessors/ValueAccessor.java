/*
 * Bridges a Value to the tween engine through array slot 0 only; the tween type is ignored, so
 * every tween of a Value animates the same float.
 */
package fi.zalnotec.TweenAccessors;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine read and write the single float of a Value.
 */
public class ValueAccessor implements TweenAccessor<Value> {

    @Override
    public int getValues(Value target, int tweenType, float[] returnValues) {
        returnValues[0] = target.getValue();
        return 1;
    }

    @Override
    public void setValues(Value target, int tweenType, float[] newValues) {
        target.setValue(newValues[0]);
    }
}
