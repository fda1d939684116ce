package com.viewpagerindicator;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * <p>Fades out the underline of an {@link UnderlinePageIndicator} step by step.</p>
 */
public class UnderlinePageIndicatorFadeRunnable implements Runnable {
  // Set by Instant Run when a patched implementation of this class is loaded
  public static transient volatile IncrementalChange $change;

  /**
   * The {@code UnderlinePageIndicator} this
   * {@code UnderlinePageIndicatorFadeRunnable} will influence.
   */
  public UnderlinePageIndicator indicator;

  /**
   * Creates a runnable to fade the given {@link UnderlinePageIndicator}.
   *
   * @param indicator {@code UnderlinePageIndicator} who's fading
   *                  this runnable adjusts.
   */
  public UnderlinePageIndicatorFadeRunnable(UnderlinePageIndicator indicator) {
    // The field is assigned before initWithIndicator, so it is set even when no patch is loaded. A
    // patched constructor may later overwrite it through initFromArgs.
    this.indicator = indicator;
    initWithIndicator(indicator);
  }

  /**
   * Update the alpha of the {@link UnderlinePageIndicator}
   * and submit a delayed call to this method if there there are
   * still steps to be taken.
   */
  @Override
  public void run() {
    IncrementalChange change = $change;
    // When a patch is loaded, the whole body is delegated to it, and none of the fade steps below
    // run here.
    if (change != null) {
      change._access$dispatch("run.()V", new Object[]{this});
    } else if (UnderlinePageIndicator.getFades(indicator)) {
      // Runs only while getFades is true; otherwise nothing is updated or reposted, and the fade
      // stops. The step from getFadeBy is subtracted and the result is clamped at 0, so alpha
      // never goes negative. Example: alpha 100 with a step of 40 gives 60, then 20, then 0.
      final int alpha = Math.max(UnderlinePageIndicator.getPaint(indicator).getAlpha()
          - UnderlinePageIndicator.getFadeBy(indicator), 0);
      UnderlinePageIndicator.getPaint(indicator).setAlpha(alpha);
      // Redraws so the new alpha becomes visible.
      indicator.invalidate();
      // Reposting only while alpha is above 0 ends the chain once the underline is fully faded. A
      // step of 0 or less would keep it reposting every 30 ms without end.
      if (alpha > 0) {
        indicator.postDelayed(this, UnderlinePageIndicator.FADE_FRAME_MS);
      }
    }
  }

  UnderlinePageIndicatorFadeRunnable(Object[] args, InstantReloadException exception) {
    initFromArgs(args, exception);
  }

  public static Object access$super(UnderlinePageIndicatorFadeRunnable instance, String signature, Object... args) {
    try {
      Object result;
      // Dispatch goes by the signature's hash code alone. Primitive results are boxed, and void
      // calls yield null.
      switch (signature.hashCode()) {
        case -2128160755:
          result = instance.super$toString();
          break;
        case -1600833221:
          instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
          result = null;
          break;
        case -1554832987:
          instance.super$finalize();
          result = null;
          break;
        case -1166127280:
          instance.super$notify();
          result = null;
          break;
        case -1021472056:
          instance.super$wait(((Number) args[0]).longValue());
          result = null;
          break;
        case -712101345:
          instance.super$notifyAll();
          result = null;
          break;
        case 201261558:
          result = instance.super$getClass();
          break;
        case 244142972:
          instance.super$wait();
          result = null;
          break;
        case 1403628309: {
          int hashCode = instance.super$hashCode();
          result = new Integer(hashCode);
          break;
        }
        case 1814730534: {
          boolean equals = instance.super$equals(args[0]);
          result = new Boolean(equals);
          break;
        }
        case 2025021518:
          result = instance.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
              signature, Integer.valueOf(signature.hashCode()), "com/viewpagerindicator/UnderlinePageIndicatorFadeRunnable"));
      }
      return result;
    } catch (Throwable undeclared$) {
      // Rethrows the original throwable unchanged, checked ones included.
      throw rethrow$(undeclared$);
    }
  }

  private void initWithIndicator(UnderlinePageIndicator indicator) {
    IncrementalChange change = $change;
    UnderlinePageIndicator dispatchedIndicator;
    // Construction is dispatched in two phases, init$args and then init$body, and only when a
    // patch is loaded.
    if (change != null) {
      Object[] args = new Object[2];
      args[0] = args;
      args[1] = indicator;
      Object[] dispatchedArgs = (Object[]) change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/viewpagerindicator/UnderlinePageIndicator;)Ljava/lang/Object;",
          args);
      dispatchedIndicator = (UnderlinePageIndicator) args[1];
      initFromArgs(dispatchedArgs, null);
    } else {
      dispatchedIndicator = indicator;
    }
    if (change != null) {
      change._access$dispatch("init$body.(Lcom/viewpagerindicator/UnderlinePageIndicatorFadeRunnable;Lcom/viewpagerindicator/UnderlinePageIndicator;)V",
          new Object[]{this, dispatchedIndicator});
    }
  }

  private void initFromArgs(Object[] args, InstantReloadException exception) {
    String signature = (String) args[0];
    switch (signature.hashCode()) {
      case -1968665286:
        break;
      case -1390421339:
        indicator = (UnderlinePageIndicator) args[1];
        initWithIndicator(indicator);
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
            signature, Integer.valueOf(signature.hashCode()), "com/viewpagerindicator/UnderlinePageIndicatorFadeRunnable"));
    }
  }

  /**
   * The unchecked cast lets a checked throwable escape without a throws clause. The
   * RuntimeException return type only exists so callers can write throw rethrow$(...).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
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
