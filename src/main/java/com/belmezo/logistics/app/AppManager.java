/*
 * Keeps one class-wide stack of Activity objects that callers push onto as pages open. Callers can
 * finish the top entry, one given instance, every instance of a class, everything except one
 * class, or everything before the process exits. The stack lives in a static field that
 * addActivity creates lazily, so addActivity must run before any other stack method, or that
 * method throws NullPointerException. Finishing happens either through finishActivity(Activity),
 * which removes an entry and then finishes it, or in a loop that finishes entries and then prunes
 * the stack in one step. getAppManager, the stack methods and AppExit first check the static
 * $change hook and, when it is set, forward the call to it instead of running their own body.
 */
package com.belmezo.logistics.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序的页面的生命周期的管理器。
 *
 */
public class AppManager {

    /**
     * Null unless assigned, so by default the local method bodies run; volatile makes a newly
     * assigned hook visible to every thread.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Built by the first getAppManager call and returned by every later one; it carries no
     * per-instance state of its own, since the stack is static.
     */
    private static AppManager instance;
    /**
     * Shared by all callers and null until the first addActivity; the last element is the most
     * recently added activity.
     */
    private static Stack<Activity> activityStack;

    private AppManager() {
        init$0();
    }

    /**
     * Second constructor that bypasses init$0 and lets init$1 pick the body from args[0].
     */
    AppManager(Object[] args, InstantReloadException $omg) {
        init$1(args, $omg);
    }

    /**
     * 获取管理器实例。
     */
    public static AppManager getAppManager() {
        IncrementalChange incrementalchange = $change;
        if (incrementalchange != null) {
            return (AppManager)incrementalchange._access$dispatch("getAppManager.()Lcom/belmezo/logistics/app/AppManager;", new Object[0]);
        }
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 将页面压入堆栈。
     */
    public void addActivity(Activity activity) {
        IncrementalChange incrementalchange = $change;
        if (incrementalchange != null) {
            incrementalchange._access$dispatch("addActivity.(Landroid/app/Activity;)V", new Object[] {
                this, activity
            });
            return;
        }
        // Creating the stack here is what makes the other stack methods usable; before the first
        // push they would dereference null.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Duplicates are allowed: pushing the same activity twice leaves two entries, and
        // finishActivity(Activity) removes only the first of them.
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity。
     */
    public Activity currentActivity() {
        IncrementalChange incrementalchange = $change;
        if (incrementalchange != null) {
            return (Activity)incrementalchange._access$dispatch("currentActivity.()Landroid/app/Activity;", new Object[] {
                this
            });
        } else {
            // Returns the newest entry without removing it; throws NoSuchElementException when the
            // stack exists but is empty.
            return activityStack.lastElement();
        }
    }

    /**
     * 结束当前Activity。
     */
    public void finishActivity() {
        IncrementalChange incrementalchange = $change;
        if (incrementalchange != null) {
            incrementalchange._access$dispatch("finishActivity.()V", new Object[] {
                this
            });
        } else {
            // Takes the top entry and lets finishActivity(Activity) both drop it from the stack
            // and finish it; an empty stack throws here before anything is finished.
            Activity activity = activityStack.lastElement();
            finishActivity(activity);
        }
    }


    /**
     * 结束制定的Activity。
     */
    public void finishActivity(Activity activity) {
        IncrementalChange incrementalchange = $change;
        if (incrementalchange != null) {
            incrementalchange._access$dispatch("finishActivity.(Landroid/app/Activity;)V", new Object[] {
                this, activity
            });
        } else {
            // A null activity is ignored and the stack is left untouched.
            if (activity != null) {
                // Removed before finish() so the stack stops listing an activity that is closing;
                // remove matches by equals and drops only the first match.
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }


    /**
     * 结束制定类名的Activity。
     */
    public void finishActivity(Class<?> cls) {
        IncrementalChange incrementalchange = $change;
        if (incrementalchange != null) {
            incrementalchange._access$dispatch("finishActivity.(Ljava/lang/Class;)V", new Object[] {
                this, cls
            });
        } else
            // 遍历副本，因为finishActivity会从堆栈中移除元素
            for (Activity activity : new ArrayList<Activity>(activityStack)) {
                // Class equality matches only the exact class, so a subclass of cls survives; with
                // stack [A, B, A] and cls A, both A entries are finished and removed, leaving [B].
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
    }
    /**
     * 结束所有Activity。
     */
    public void finishAllActivity() {
        IncrementalChange incrementalchange = $change;
        if (incrementalchange != null) {
            incrementalchange._access$dispatch("finishAllActivity.()V", new Object[] {
                this
            });
        } else {
            // The size is read once and entries are finished by index without removing them, so
            // the walked list never shifts; clear() then empties the stack in one step, null
            // entries included.
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                if (activityStack.get(i) != null) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }
    }
    /**
     * 退出所有的activity，除特殊的activity之外
     *
     * @param cls
     *            不被退出的activity的类名
     */
    public void finishNotSpecifiedActivity(Class<?> cls) {
        IncrementalChange incrementalchange = $change;
        if (incrementalchange != null) {
            incrementalchange._access$dispatch("finishNotSpecifiedActivity.(Ljava/lang/Class;)V", new Object[] {
                this, cls
            });
            return;
        }
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) == null) {
                continue;
            }
            // Classes are compared with ==, so only activities of exactly cls are kept; they stay
            // on the stack and are still tracked.
            if (activityStack.get(i).getClass() == cls) {
                continue;
            }
            activityStack.get(i).finish();
        }

        // Keeps exactly the entries the loop skipped as cls: for stack [A, null, B, A] with cls A,
        // B is finished and the stack becomes [A, A].
        activityStack.removeIf(activity -> activity == null || activity.getClass() != cls);
    }

    /**
     * 退出应用程序。
     */
    public void AppExit(Context context) {
        IncrementalChange incrementalchange = $change;
        if (incrementalchange != null) {
            incrementalchange._access$dispatch("AppExit.(Landroid/content/Context;)V", new Object[] {
                this, context
            });
            return;
        }
        try {
            // Activities are finished before the process exits; an exception in any step skips the
            // remaining steps, but System.exit still runs.
            finishAllActivity();
            // A null context throws here and goes straight to the exit; the context's own package
            // name is the one passed on.
            ActivityManager activityMgr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
        } catch (Exception e) {
        } finally {
            System.exit(0);
        }
    }

    /**
     * Instant Run 调用父类方法的入口。
     */
    public static Object access$super(AppManager manager, String name, Object... args) {
        try {
            Object result;
            // Chooses the Object method by the hash of name and runs it through the matching
            // super$ helper; primitive results are boxed and void calls yield null.
            switch (name.hashCode()) {
                case -2128160755:
                    result = manager.super$toString();
                    break;
                case -1600833221:
                    // Arguments arrive boxed and are read through Number, so any numeric wrapper
                    // works for timeout and nanos.
                    manager.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    manager.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    manager.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    manager.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    manager.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = manager.super$getClass();
                    break;
                case 244142972:
                    manager.super$wait();
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = manager.super$hashCode();
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = manager.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = manager.super$clone();
                    break;
                default:
                    // A name whose hash matches no case fails here, with the name and its hash in
                    // the message.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/app/AppManager"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any Throwable from a helper, checked or not, leaves unchanged through rethrow$
            // instead of being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 构造函数体，可由 Instant Run 替换。
     */
    private void init$0() {
        // With no hook this body does nothing, since the manager's only state is the static stack;
        // with a hook, init$args supplies the array handed to init$1 and init$body then runs the
        // replacement body on this instance.
        IncrementalChange incrementalchange = $change;
        if (incrementalchange != null) {
            Object[] args = new Object[1];
            args[0] = args;
            init$1((Object[]) incrementalchange._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
        }
        if (incrementalchange != null) {
            incrementalchange._access$dispatch("init$body.(Lcom/belmezo/logistics/app/AppManager;)V", new Object[] {
                this
            });
        }
    }

    private void init$1(Object[] args, InstantReloadException $omg) {
        String key = (String) args[0];
        // One key selects an empty body, the other reruns init$0, and any other key throws
        // InstantReloadException.
        switch (key.hashCode()) {
            case -1968665286:
                break;
            case 560905945:
                init$0();
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        key, Integer.valueOf(key.hashCode()), "com/belmezo/logistics/app/AppManager"));
        }
    }

    /**
     * The unchecked cast to the type parameter lets a checked Throwable escape a method that
     * declares none; the RuntimeException return type only lets callers write throw rethrow$(...),
     * and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers let access$super reach Object's own versions of these methods on a given
     * instance.
     */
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
