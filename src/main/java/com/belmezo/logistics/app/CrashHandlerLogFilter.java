/*
 * Accepts only file names ending in ".log", as a FilenameFilter, unless an Instant Run patch is
 * installed in $change. In that case each call is forwarded through _access$dispatch with a
 * signature string and its arguments. Otherwise the class's own body runs. The public constructor
 * runs its body in init$0, and the second constructor goes through init$1, which picks a body by
 * the hash of a name string. access$super and the private super$ helpers let patched code call
 * this instance's Object methods.
 */
package com.belmezo.logistics.app;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 过滤错误报告文件（.log）。
 */
public class CrashHandlerLogFilter implements FilenameFilter {
	/**
	 * Set by the Instant Run runtime. While it is null every method runs its own body, and because
	 * it is volatile, a newly installed patch is seen by the next call on any thread.
	 */
	public static transient volatile IncrementalChange $change;
	/**
	 * The handler given to the constructor; accept never reads it.
	 */
	public CrashHandler crashHandler;

	public CrashHandlerLogFilter(CrashHandler crashHandler) {
		init$0(crashHandler);
	}

	/**
	 * Entry for the patch runtime: args[0] holds a constructor name and args[1] its argument. The
	 * exception parameter only makes the signature distinct.
	 */
	CrashHandlerLogFilter(Object[] args, InstantReloadException $omg) {
		init$1(args, $omg);
	}

	@Override
	public boolean accept(File dir, String name) {
		// Read once into a local, so the null check and the dispatch use the same patch.
		// Unpatched, "crash.log" gives true and "crash.txt" gives false. The match is
		// case-sensitive, so "CRASH.LOG" gives false, and a null name throws NullPointerException.
		IncrementalChange incrementalchange = $change;
		return incrementalchange != null ? ((Boolean) incrementalchange
				._access$dispatch("accept.(Ljava/io/File;Ljava/lang/String;)Z",
						new Object[] { this, dir, name })).booleanValue()
				: name.endsWith(".log");
	}

	/**
	 * 构造函数体，可由 Instant Run 替换。
	 */
	private void init$0(CrashHandler crashHandler) {
		IncrementalChange $ic = $change;
		this.crashHandler = crashHandler;
		CrashHandler crashHandler_;
		// With a patch, the runtime takes the arguments and returns an array naming the
		// constructor to run, which init$1 then applies.
		if ($ic != null) {
			Object[] args = new Object[2];
			args[0] = args;
			args[1] = crashHandler;
			Object[] initArgs = (Object[]) $ic
					._access$dispatch(
							"init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/app/CrashHandler;)Ljava/lang/Object;",
							args);
			crashHandler_ = (CrashHandler) args[1];
			init$1(initArgs, null);
		} else {
			crashHandler_ = crashHandler;
		}
		// The patched body runs after the field is assigned above, so it already sees crashHandler
		// set.
		if ($ic != null) {
			$ic._access$dispatch(
					"init$body.(Lcom/belmezo/logistics/app/CrashHandlerLogFilter;Lcom/belmezo/logistics/app/CrashHandler;)V",
					new Object[] { this, crashHandler_ });
		}
	}

	private void init$1(Object[] args, InstantReloadException $omg) {
		String key = (String) args[0];
		// Picks a body by the hash of the name. An unknown hash throws InstantReloadException,
		// naming the string, its hash and this class.
		switch (key.hashCode()) {
		// This case runs no body, so an instance built this way keeps crashHandler null.
		case -1968665286:
			break;
		// Runs the ordinary constructor body with the handler taken from args[1].
		case 644360932:
			init$0((CrashHandler) args[1]);
			break;
		default:
			throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
					key, Integer.valueOf(key.hashCode()), "com/belmezo/logistics/app/CrashHandlerLogFilter"));
		}
	}

	/**
	 * Instant Run 调用父类方法的入口。
	 */
	public static Object access$super(CrashHandlerLogFilter filter, String name, Object... args) {
		// Any Throwable from the forwarded call, checked or not, leaves through rethrow$
		// unwrapped, so callers see its original type.
		try {
			Object result;
			// Chooses the Object method by the hash of name. The wait variants and equals take
			// their arguments from args, and void methods yield null.
			switch (name.hashCode()) {
			case -2128160755:
				result = filter.super$toString();
				break;
			case -1600833221:
				filter.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
				result = null;
				break;
			case -1554832987:
				filter.super$finalize();
				result = null;
				break;
			case -1166127280:
				filter.super$notify();
				result = null;
				break;
			case -1021472056:
				filter.super$wait(((Number) args[0]).longValue());
				result = null;
				break;
			case -712101345:
				filter.super$notifyAll();
				result = null;
				break;
			case 201261558:
				result = filter.super$getClass();
				break;
			case 244142972:
				filter.super$wait();
				result = null;
				break;
			case 1403628309: {
				int hashCode = filter.super$hashCode();
				// Primitive results are boxed because access$super returns Object.
				result = new Integer(hashCode);
				break;
			}
			case 1814730534: {
				boolean equals = filter.super$equals(args[0]);
				result = new Boolean(equals);
				break;
			}
			case 2025021518:
				result = filter.super$clone();
				break;
			default:
				throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
						name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/app/CrashHandlerLogFilter"));
			}
			return result;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The unchecked cast to T lets a checked exception escape without being declared. The
	 * RuntimeException return type only lets callers write throw rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Each super$ helper calls Object's implementation directly, which patched code cannot do
	 * itself; access$super is their only caller.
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
