/*
 * Starts the fade of an UnderlinePageIndicator after a delay. When run, it checks the indicator's
 * fades flag and queues the indicator's fade runnable, which then lowers the alpha step by step.
 * The indicator posts this runnable FADE_DELAY after the pages settle and removes it when they
 * move again or when fades are turned off. run and construction first check the static $change and
 * hand the call to its _access$dispatch when it is set. initWithIndicator and initFromArgs carry
 * construction, and access$super gives dispatched code a way to call the Object methods.
 */
package com.viewpagerindicator;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * <p>Starts fading out the underline of an {@link UnderlinePageIndicator}.</p>
 */
public class UnderlinePageIndicatorStartFade implements Runnable {
  // Set by Instant Run when a patched implementation of this class is loaded
  public static transient volatile IncrementalChange $change;

  /**
   * The {@code UnderlinePageIndicator} this
   * {@code UnderlinePageIndicatorStartFade} will influence.
   */
  public UnderlinePageIndicator indicator;

  /**
   * Creates a runnable to start fading the given {@link UnderlinePageIndicator}.
   *
   * @param indicator {@code UnderlinePageIndicator} who's fading
   *                  this runnable starts.
   */
  public UnderlinePageIndicatorStartFade(UnderlinePageIndicator indicator) {
    // indicator is assigned before initWithIndicator, so it is set even when no dispatch happens;
    // with $change unset, initWithIndicator changes nothing.
    this.indicator = indicator;
    initWithIndicator(indicator);
  }

  /**
   * Post the fade runnable of the {@link UnderlinePageIndicator}
   * if fading is enabled.
   */
  @Override
  public void run() {
    // Read once into a local so the check and the call see the same dispatcher. When the call is
    // dispatched, the plain body below is skipped entirely.
    IncrementalChange change = $change;
    if (change != null) {
      change._access$dispatch("run.()V", new Object[]{this});
    } else if (UnderlinePageIndicator.getFades(indicator)) {
      // The fade runnable is queued with post rather than called directly, so its first step runs
      // later on the view's message queue. Nothing is posted while getFades is false.
      indicator.post(UnderlinePageIndicator.getFadeRunnable(indicator));
    }
  }

  /**
   * indicator stays null unless initFromArgs takes the branch that reads it from args[1].
   */
  UnderlinePageIndicatorStartFade(Object[] args, InstantReloadException exception) {
    initFromArgs(args, exception);
  }

  public static Object access$super(UnderlinePageIndicatorStartFade instance, String signature, Object... args) {
    try {
      Object result;
      // Each case calls the matching Object method through a super$ helper, boxes an int or
      // boolean result and returns null for void methods. Any other signature throws
      // InstantReloadException.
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
              signature, Integer.valueOf(signature.hashCode()), "com/viewpagerindicator/UnderlinePageIndicatorStartFade"));
      }
      return result;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private void initWithIndicator(UnderlinePageIndicator indicator) {
    IncrementalChange change = $change;
    UnderlinePageIndicator dispatchedIndicator;
    if (change != null) {
      // args holds the array itself in slot 0 and the indicator in slot 1. dispatchedIndicator is
      // read from args[1] after the dispatch, so whatever the dispatcher left there is what the
      // body step receives.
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
    // The body dispatch runs only after the args step and receives this and the chosen indicator.
    if (change != null) {
      change._access$dispatch("init$body.(Lcom/viewpagerindicator/UnderlinePageIndicatorStartFade;Lcom/viewpagerindicator/UnderlinePageIndicator;)V",
          new Object[]{this, dispatchedIndicator});
    }
  }

  private void initFromArgs(Object[] args, InstantReloadException exception) {
    String signature = (String) args[0];
    // One case does nothing, one sets indicator from args[1] and runs initWithIndicator, and any
    // other signature throws InstantReloadException naming this class.
    switch (signature.hashCode()) {
      case -1968665286:
        break;
      case -621251324:
        indicator = (UnderlinePageIndicator) args[1];
        initWithIndicator(indicator);
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
            signature, Integer.valueOf(signature.hashCode()), "com/viewpagerindicator/UnderlinePageIndicatorStartFade"));
    }
  }

  /**
   * Casting to T lets any Throwable, checked or not, propagate without a throws clause. The
   * RuntimeException return type lets callers write throw rethrow$(...).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Each super$ helper calls the Object implementation through super for access$super.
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
