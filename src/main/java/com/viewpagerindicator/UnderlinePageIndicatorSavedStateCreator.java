/*
 * Rebuilds UnderlinePageIndicator.SavedState objects from a Parcel and makes arrays of them,
 * serving as the SavedState CREATOR. createFromParcel, newArray and construction first read the
 * static $change. When it is set, the call goes to its _access$dispatch with a method signature
 * string and the arguments, and that result is used; otherwise the plain code runs. initDefault
 * and initFromArgs carry the construction path, and access$super gives dispatched code a way to
 * call the Object methods of an instance.
 */
package com.viewpagerindicator;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * <p>Creates {@link UnderlinePageIndicator.SavedState} instances from a {@link Parcel}.</p>
 */
public final class UnderlinePageIndicatorSavedStateCreator implements Parcelable.Creator<UnderlinePageIndicator.SavedState> {
  // Set by Instant Run when a patched implementation of this class is loaded
  public static transient volatile IncrementalChange $change;

  public UnderlinePageIndicatorSavedStateCreator() {
    // With $change unset, initDefault does nothing, so plain construction leaves no state behind.
    initDefault();
  }

  //Used to de-serialize the object
  @Override
  public UnderlinePageIndicator.SavedState createFromParcel(Parcel in) {
    // $change is volatile and read once into a local, so the null check and the dispatch use the
    // same value. Without dispatch, the SavedState constructor reads the superclass state and then
    // one int, in the order writeToParcel wrote them, with null passed as the loader.
    IncrementalChange change = $change;
    return change != null
        ? (UnderlinePageIndicator.SavedState) change._access$dispatch("createFromParcel.(Landroid/os/Parcel;)Lcom/viewpagerindicator/UnderlinePageIndicator$SavedState;",
        new Object[]{this, in}) : new UnderlinePageIndicator.SavedState(in, null);
  }

  //Used to create an array of the object
  @Override
  public UnderlinePageIndicator.SavedState[] newArray(int size) {
    // new SavedState[size] holds size nulls, and a negative size throws
    // NegativeArraySizeException. When the call is dispatched, size is boxed because dispatch
    // takes Object arguments.
    IncrementalChange change = $change;
    return change != null
        ? (UnderlinePageIndicator.SavedState[]) change._access$dispatch("newArray.(I)[Lcom/viewpagerindicator/UnderlinePageIndicator$SavedState;",
        new Object[]{this, new Integer(size)}) : new UnderlinePageIndicator.SavedState[size];
  }

  /**
   * initFromArgs picks its branch from the hash code of args[0], read as a String.
   */
  UnderlinePageIndicatorSavedStateCreator(Object[] args, InstantReloadException exception) {
    initFromArgs(args, exception);
  }

  public static Object access$super(UnderlinePageIndicatorSavedStateCreator instance, String signature, Object... args) {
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
              signature, Integer.valueOf(signature.hashCode()),
              "com/viewpagerindicator/UnderlinePageIndicatorSavedStateCreator"));
      }
      return result;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private void initDefault() {
    IncrementalChange change = $change;
    if (change != null) {
      Object[] args = new Object[1];
      args[0] = args;
      // The dispatcher's result is read as a new args array and passed to initFromArgs.
      initFromArgs((Object[]) change._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
    }
    if (change != null) {
      change._access$dispatch("init$body.(Lcom/viewpagerindicator/UnderlinePageIndicatorSavedStateCreator;)V",
          new Object[]{this});
    }
  }

  private void initFromArgs(Object[] args, InstantReloadException exception) {
    String signature = (String) args[0];
    // One case does nothing, one runs initDefault again, and any other signature throws
    // InstantReloadException naming this class.
    switch (signature.hashCode()) {
      case -1968665286:
        break;
      case -1506793474:
        initDefault();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
            signature, Integer.valueOf(signature.hashCode()), "com/viewpagerindicator/UnderlinePageIndicatorSavedStateCreator"));
    }
  }

  /**
   * Casting to the type parameter T lets a checked Throwable leave without a throws clause. The
   * RuntimeException return type only lets callers write throw rethrow$(...), so the compiler
   * treats that path as ending.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Each super$ helper calls the Object implementation through super, which is what access$super
   * reaches.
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
