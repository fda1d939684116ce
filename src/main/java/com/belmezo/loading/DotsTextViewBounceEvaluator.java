/*
 * Computes the jump height of a bouncing dot for DotsTextView's animators, and lets a replacement
 * implementation held in the static $change take over its calls. evaluate turns the animation
 * fraction into a half-sine arc above the rest position, and the constructors keep a reference to
 * the owning view. While $change is null, every method runs the code written here. Once it is set,
 * the public constructor, evaluate and access$super route through its _access$dispatch, keyed by a
 * signature string.
 */
package com.belmezo.loading;

import android.animation.TypeEvaluator;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class DotsTextViewBounceEvaluator implements TypeEvaluator<Number> {
    /**
     * Shared by all instances. It is volatile so a value stored from another thread is seen by the
     * next call, and transient so it stays out of serialized state.
     */
    public static transient volatile IncrementalChange $change;

    // Used by the runtime to re-create the object from dispatched constructor arguments.
    DotsTextViewBounceEvaluator(Object[] paramArrayOfObject, InstantReloadException paramInstantReloadException) throws InstantReloadException {
        // The first slot selects which constructor to mimic, matched on its hash code. The second
        // slot, when used, is the view to keep.
        String str = (String) paramArrayOfObject[0];
        switch (str.hashCode()) {
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{str, Integer.valueOf(str.hashCode()), "com/belmezo/loading/DotsTextViewBounceEvaluator"}));
            case -1968665286:
                this.dotsTextView = null;
                break;
            case -555361692:
                this.dotsTextView = (DotsTextView) paramArrayOfObject[1];
                break;
        }

    }

    /**
     * The view this evaluator was built for; evaluate never reads it.
     */
    public final DotsTextView dotsTextView;

    public DotsTextViewBounceEvaluator(DotsTextView dotsTextView1) {
        IncrementalChange localIncrementalChange = $change;
        // Assigned from the argument before any dispatch, so the field holds dotsTextView1
        // whatever the dispatch calls do with the array.
        this.dotsTextView = dotsTextView1;
        DotsTextView dotsTextView2;
        if (localIncrementalChange != null) {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = arrayOfObject;
            arrayOfObject[1] = dotsTextView1;
            // The args dispatch may rewrite the array in place. Slot 1 is read back afterwards and
            // handed to the body dispatch.
            localIncrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/loading/DotsTextView;)Ljava/lang/Object;", arrayOfObject);
            dotsTextView2 = (DotsTextView) arrayOfObject[1];
        } else {
            dotsTextView2 = dotsTextView1;
        }
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch("init$body.(Lcom/belmezo/loading/DotsTextViewBounceEvaluator;Lcom/belmezo/loading/DotsTextView;)V", new Object[]{this, dotsTextView2});
        }

    }

    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return (Number) localIncrementalChange._access$dispatch("evaluate.(FLjava/lang/Number;Ljava/lang/Number;)Ljava/lang/Number;", new Object[]{this, new Float(fraction), startValue, endValue});
        }
        // Height = max(0, sin(2π·fraction)) × (end − start), so the dot rises and falls in the
        // first half of the cycle and rests at zero through the second half, where the sine is
        // negative. With start 0 and end 10: fraction 0.25 gives 10, 0.5 gives 0, and 0.75 gives
        // −10, clamped to 0. The result is a Double measured from zero. DotsTextView reads it
        // through Number.floatValue.
        return Double.valueOf(Math.max(0.0D, Math.sin(6.283185307179586D * fraction)) * (endValue.floatValue() - startValue.floatValue()));
    }

    // Lets replaced code call the Object methods of this instance.
    public static Object access$super(DotsTextViewBounceEvaluator target, String methodSignature, Object... args) {
        try {
            Object result;
            // Each case calls the matching private super$ helper. Primitive results are boxed, and
            // void methods yield null.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1600833221:
                    target.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    target.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    target.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = target.super$getClass();
                    break;
                case 244142972:
                    target.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    result = new Integer(target.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(target.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{methodSignature, Integer.valueOf(methodSignature.hashCode()), "com/belmezo/loading/DotsTextViewBounceEvaluator"}));
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows its argument unchanged; because T is erased, a checked exception passes without
     * being declared. The RuntimeException return type only lets callers write throw rethrow$(…);
     * the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
