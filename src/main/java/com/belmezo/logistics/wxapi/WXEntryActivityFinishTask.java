/*
 * Timer task that finishes a WXEntryActivity when it runs. The activity is captured at
 * construction, and run calls its finish method; scheduling is left to whoever creates the task.
 * When the static $change hook is set, construction and run are routed through it instead.
 * access$super lets the hook call the inherited Object and TimerTask methods, including cancel and
 * scheduledExecutionTime, through private super$ wrappers.
 */
package com.belmezo.logistics.wxapi;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.TimerTask;

public class WXEntryActivityFinishTask extends TimerTask {
    /**
     * Shared by all instances and read into a local at the entry of each method.
     */
    public static transient   volatile IncrementalChange $change;
    /**
     * Activity closed by run. The final reference keeps it reachable for as long as this task is.
     */
    public final WXEntryActivity activity;

    public WXEntryActivityFinishTask(WXEntryActivity activity){
        // super() runs before the hook is read, so the TimerTask state exists even when the hook
        // takes over the constructor body.
        super();
        this.activity = activity;//外部类的访问权
        IncrementalChange instantChange = $change;
        // initArg starts as the argument and is replaced only by what the hook writes into
        // objArray[1]. The activity field keeps the original value either way.
        WXEntryActivity initArg = activity;
        if (instantChange != null)
        {
            Object[] objArray = new Object[2];
            // Slot 0 points at the array itself and slot 1 at the activity.
            objArray[0] = objArray;
            objArray[1] = activity;
            instantChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/wxapi/WXEntryActivity;)Ljava/lang/Object;", objArray);
            initArg = (WXEntryActivity) objArray[1];
        }
        if (instantChange != null)
        {
            instantChange._access$dispatch("init$body.(Lcom/belmezo/logistics/wxapi/WXEntryActivityFinishTask;Lcom/belmezo/logistics/wxapi/WXEntryActivity;)V",
                    new Object[]{this, initArg});
        }
    }

    @Override
    public void run() {
        IncrementalChange instantChange = $change;
        if (instantChange != null)
        {
            // When the hook is set, finish is not called here; the hook decides what run does.
            instantChange._access$dispatch("run.()V", new Object[]{this});
        }
        else
        {
            // finish is called each time run executes, so if the task is scheduled to repeat,
            // every run calls it again.
            activity.finish();
        }
    }

    // Lets Instant Run call superclass methods on an instance
    public static Object access$super(WXEntryActivityFinishTask target, String methodId, Object... args) {
        // Throwables from the wrappers and from the default branch all pass through rethrow$
        // unchanged.
        try {
            Object result;
            // Selection uses methodId.hashCode() alone. Numeric args are unboxed via Number, so
            // wait(long, int) accepts any boxed numbers in args[0] and args[1].
            switch (methodId.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1929064749:
                    {
                        long scheduledExecutionTime = target.super$scheduledExecutionTime();
                        // The long result is boxed so the Object return type can carry it; void
                        // wrappers yield null.
                        result = new Long(scheduledExecutionTime);
                        break;
                    }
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
                    {
                        int hashCode = target.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = target.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 1887430149:
                    {
                        boolean cancel = target.super$cancel();
                        // This is the boxed result of TimerTask.cancel, which is true when the
                        // call prevented at least one scheduled execution.
                        result = new Boolean(cancel);
                        break;
                    }
                case 2025021518:
                    result = target.super$clone();
                    break;
                default:
                    // The message names the requested id, its hash and this class path.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodId, Integer.valueOf(methodId.hashCode()), "com/belmezo/logistics/wxapi/WXEntryActivityFinishTask"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked, erased cast throws the original throwable undeclared. The RuntimeException
     * return type only lets callers write throw rethrow$(...); nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each private super$ wrapper invokes the inherited Object or TimerTask method, which the
     * static access$super could not call with super on another instance.
     */
    private String super$toString() {
        return super.toString();
    }

    /**
     * Returns the scheduled time of the task's most recent execution, as TimerTask defines it.
     */
    private long super$scheduledExecutionTime() {
        return super.scheduledExecutionTime();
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

    private boolean super$cancel() {
        return super.cancel();
    }

    /**
     * Neither TimerTask nor this class implements Cloneable, so Object.clone throws
     * CloneNotSupportedException here.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
