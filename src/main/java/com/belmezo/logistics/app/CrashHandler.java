/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it records app
 * version, Build fields and the full stack trace, writes the trace to a timestamped .log file when
 * external storage is mounted, finishes every tracked activity and exits the process.
 * init(Context) must run before any crash, since it stores the Context used for package info and
 * captures the previous default handler. Version data, device data and the trace all collect in
 * one Properties object that is created during construction. A second path lists report files in
 * the app's files directory, passes each one to postReport and then deletes it.
 */
package com.belmezo.logistics.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.belmezo.logistics.utils.GeneralConfiguration;
import com.belmezo.logistics.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.TreeSet;

/**
 * 此类主要是应用程序出现未捕获异常的处理。 实现了类UncaughtExceptionHandler，当程序发生Uncaught异常的时候, 由该类来接管程序,
 * 并记录错误报告。
 * 
 */
public class CrashHandler implements UncaughtExceptionHandler {
	/**
	 * Null unless assigned; when set, most methods forward to it through _access$dispatch instead
	 * of running their own body.
	 */
	public static transient volatile IncrementalChange $change;
	public static final String TAG = "CrashHandler";

	/**
	 * Constant true, so every Build field that is read is also logged at debug level.
	 */
	public static final boolean DEBUG = true;

	/**
	 * Set by init and read when gathering package info and listing report files, so init must run
	 * first.
	 */
	Context mContext;

	// 系统默认的UncaughtException处理类
	private UncaughtExceptionHandler mDefaultHandler;
	/**
	 * Collects version data, Build fields and the latest trace; nothing here clears it, so a later
	 * crash overwrites keys of the same name, and as a Hashtable it refuses null values.
	 */
	private Properties mDeviceCrashInfo;
	private final static String VERSION_NAME = "versionName";
	private final static String VERSION_CODE = "versionCode";
	private final static String STACK_TRACE = "STACK_TRACE";
	private final static String CRASH_REPORTER_EXTENSION = ".log";

	// CrashHandler单例
	private static CrashHandler INSTANCE;

	/**
	 * 获取CrashHandler实例。
	 * 
	 * @return CrashHandler。
	 */
	public static CrashHandler getInstance() {
		IncrementalChange incrementalchange = $change;
		if (incrementalchange != null) {
			return (CrashHandler) incrementalchange._access$dispatch("getInstance.()Lcom/belmezo/logistics/app/CrashHandler;", new Object[0]);
		}
		if (INSTANCE == null) {
			INSTANCE = new CrashHandler();
		}
		return INSTANCE;
	}

	private CrashHandler() {
		init$0();
	}

	/**
	 * 初始化。
	 * 
	 * @param ctx
	 */
	public void init(Context ctx) {
		IncrementalChange incrementalchange = $change;
		if (incrementalchange != null) {
			incrementalchange._access$dispatch("init.(Landroid/content/Context;)V", new Object[] {
				this, ctx
			});
		} else {
			// The previous default handler is captured before being replaced, so a crash this
			// class declines can still be passed on to it.
			mContext = ctx;
			// 获取系统默认的UncaughtException处理器
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			// 设置该CrashHandler为程序的默认处理器
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理。
	 */
	public void uncaughtException(Thread thread, Throwable ex) {
		IncrementalChange incrementalchange = $change;
		if (incrementalchange != null) {
			incrementalchange._access$dispatch("uncaughtException.(Ljava/lang/Thread;Ljava/lang/Throwable;)V", new Object[] {
				this, thread, ex
			});
		} else {
			System.out.println("CrashHandler.uncaughtException()");
			// The local handleException returns true, so the previous handler is reached only when
			// handleException reports false and such a handler exists; otherwise the app shuts
			// itself down.
			if (!handleException(ex) && mDefaultHandler != null) {
				// 如果用户没有处理则让系统默认的异常处理器来处理
				mDefaultHandler.uncaughtException(thread, ex);
			} else {
				// Sleep一会后结束程序
				try {
					// Pauses the crashing thread for 2000 ms; an interrupt is only logged and the
					// shutdown continues.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					Logger.e(TAG, "Error : ", e);
				}

				// Activities close through the shared manager before the process exits with status
				// 10; this needs an earlier addActivity, since the manager's stack is otherwise
				// null.
				AppManager.getAppManager().finishAllActivity();
				System.exit(10);
				// 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	/**
	 * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		IncrementalChange incrementalchange = $change;
		if (incrementalchange != null) {
			return ((Boolean) incrementalchange._access$dispatch("handleException.(Ljava/lang/Throwable;)Z", new Object[] {
				this, ex
			})).booleanValue();
		}

		System.out.println("CrashHandler.handleException()");
		// A null Throwable counts as handled with nothing recorded, so the caller still takes the
		// shutdown path.
		if (ex == null) {
			return true;
		}

		// 启动一个带Looper的线程
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Looper.loop();
			}
		}.start();
		// 收集设备参数信息
		collectCrashDeviceInfo(mContext);
		// 保存日志文件
		saveCrashInfoToFile(ex);
		// True is returned even when the log file could not be written, since saveCrashInfoToFile
		// reports failure only by returning null.
		return true;
	}

	/**
	 * 收集程序崩溃的设备信息。
	 * 
	 * @param ctx
	 */
	public void collectCrashDeviceInfo(Context ctx) {
		System.out.println("CrashHandler.collectCrashDeviceInfo()");
		try {
			// The version is looked up under the context's own package name; a
			// NameNotFoundException is only logged, and the Build fields are still collected.
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// versionName may be null and Properties rejects null values, so a placeholder is
				// stored; versionCode is boxed to Integer.
				mDeviceCrashInfo.put(VERSION_NAME, pi.versionName == null ? "not set" : pi.versionName);
				mDeviceCrashInfo.put(VERSION_CODE, pi.versionCode);
			}
		} catch (NameNotFoundException e) {
			Logger.e(TAG, "Error while collect package info", e);
		}
		// 使用反射来收集设备信息.在Build类中包含各种设备信息,
		// 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
		Field[] fields = Build.class.getDeclaredFields();
		// Each declared Build field is read statically by reflection and stored under its own
		// name; each field has its own try, so one failure, such as a null value that Properties
		// refuses, is logged and the rest are still collected.
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				mDeviceCrashInfo.put(field.getName(), field.get(null));
				if (DEBUG) {
					Logger.d(TAG, field.getName() + " : " + field.get(null));
				}
			} catch (Exception e) {
				Logger.e(TAG, "Error while collect crash info", e);
			}
		}
	}

	/**
	 * 保存错误信息到文件中。
	 * 
	 * @param ex
	 * @return 返回日志目录路径,出错时返回null。
	 */
	private String saveCrashInfoToFile(Throwable ex) {
		IncrementalChange incrementalchange = $change;
		if (incrementalchange != null) {
			return (String) incrementalchange._access$dispatch("saveCrashInfoToFile.(Ljava/lang/Throwable;)Ljava/lang/String;", new Object[] {
				this, ex
			});
		}
		Logger.i(TAG, "CrashHandler.saveCrashInfoToFile()");

		// The trace of ex is printed first and then each cause in turn, so a chain ex → c1 → c2
		// yields three traces in that order.
		Writer info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}

		String result = info.toString();
		printWriter.close();
		// The trace goes into the device info and the log; the file written below holds only this
		// trace text.
		mDeviceCrashInfo.put(STACK_TRACE, result);
		Logger.e(TAG, result);
		try {
			long timestamp = System.currentTimeMillis();
			// The directory path ends in a slash so a file name can be appended directly.
			String fileName = GeneralConfiguration.APP_CACHE_PATH+"/Log/";
			
			// Nothing is written unless external storage is mounted, but the directory path is
			// still returned.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				File localPath = new File(fileName);
				if(!localPath.exists()){
					localPath.mkdirs();
				}
				File[] lstFiles = localPath.listFiles();
				// Pruning starts only when the directory holds more than 5 entries; subdirectories
				// count toward that total but are never deleted.
				if(lstFiles.length > 5){
					for(File file:lstFiles){
						if (file.isFile()) {// 判断是否为文件
						    Date d = new Date();
						    // Both times are cut to whole UTC days since the epoch before
						    // subtracting, so age counts day boundaries crossed: a file from day
						    // 100 is deleted from day 103 on, even if fewer than 72 hours have
						    // passed.
						    long diff = d.getTime() / 86400000 - file.lastModified()/ 86400000;
						    if (diff >= 3) {
						      file.delete();
						    }
						}
					}
				}
				// One file per crash, named by the millisecond timestamp, e.g.
				// crash-123456789.log; the finally block closes the stream even when the write
				// throws.
				FileOutputStream fos = new FileOutputStream(fileName+ "crash-" + timestamp + CRASH_REPORTER_EXTENSION);
				try {
					// The text is encoded with the platform default charset.
					fos.write(result.getBytes());
					fos.flush();
				} finally {
					fos.close();
				}
			}
			return fileName;
		} catch (Exception e) {
			// Any exception ends up here and null is returned, including a NullPointerException
			// from lstFiles when the directory cannot be listed.
			Logger.e(TAG, "an error occured while writing report file...", e);
		}
		return null;
	}

	/**
	 * 发送错误报告到服务器。
	 * 
	 * @param ctx
	 */
	private void sendCrashReportsToServer(Context ctx) {
		IncrementalChange incrementalchange = $change;
		if (incrementalchange != null) {
			incrementalchange._access$dispatch("sendCrashReportsToServer.(Landroid/content/Context;)V", new Object[] {
				this, ctx
			});
			return;
		}
		Logger.e(TAG, "CrashHandler.sendCrashReportsToServer()");
		// A TreeSet puts the names in ascending lexical order, so reports are posted in that order
		// and each name only once.
		String[] crFiles = getCrashReportFiles(ctx);
		if (crFiles != null && crFiles.length > 0) {
			TreeSet<String> sortedFiles = new TreeSet<String>();
			sortedFiles.addAll(Arrays.asList(crFiles));
			for (String fileName : sortedFiles) {
				// Each name is resolved in getFilesDir(), the directory getCrashReportFiles
				// listed, and the file is deleted right after postReport returns.
				File cr = new File(ctx.getFilesDir(), fileName);
				postReport(cr);
				cr.delete();// 删除已发送的报告
			}
		}
	}

	/**
	 * 获取错误报告文件名。
	 * 
	 * @param ctx
	 * @return 错误报告文件名数组
	 */
	private String[] getCrashReportFiles(Context ctx) {
		IncrementalChange incrementalchange = $change;
		if (incrementalchange != null) {
			return (String[]) incrementalchange._access$dispatch("getCrashReportFiles.(Landroid/content/Context;)[Ljava/lang/String;", new Object[] {
				this, ctx
			});
		}
		Logger.e(TAG, "CrashHandler.getCrashReportFiles()");

		File filesDir = ctx.getFilesDir();
		// The filter decides which names count as reports; a null result from list, when the
		// directory cannot be read, is covered by the caller's null check.
		FilenameFilter filter = new CrashHandlerLogFilter(this);
		return filesDir.list(filter);
	}

	/**
	 * 发送错误报告。
	 * 
	 * @param file
	 *            错误报告文件。
	 */
	private void postReport(File file) {
		IncrementalChange incrementalchange = $change;
		if (incrementalchange != null) {
			incrementalchange._access$dispatch("postReport.(Ljava/io/File;)V", new Object[] {
				this, file
			});
			return;
		}
		Logger.e(TAG, "CrashHandler.postReport()");
	}

	/**
	 * 发送前面版本遗留的错误报告。
	 */
	public void sendPreviousReportsToServer() {
		IncrementalChange incrementalchange = $change;
		if (incrementalchange != null) {
			incrementalchange._access$dispatch("sendPreviousReportsToServer.()V", new Object[] {
				this
			});
		} else {
			Logger.e(TAG, "CrashHandler.sendPreviousReportsToServer()");
			// Uses the Context stored by init, so init must have run first.
			sendCrashReportsToServer(mContext);
		}
	}
	
	/**
	 * Second constructor that bypasses init$0 and lets init$1 pick the body from args[0].
	 */
	CrashHandler(Object[] args, InstantReloadException $omg) {
		init$1(args, $omg);
	}

	/**
	 * Instant Run 调用父类方法的入口。
	 */
	public static Object access$super(CrashHandler handler, String name, Object... args) {
		try {
			Object result;
			// Chooses the Object method by the hash of name and calls it through the matching
			// super$ helper; primitive results are boxed and void calls yield null.
			switch (name.hashCode()) {
			case -2128160755:
				result = handler.super$toString();
				break;
			case -1600833221:
				handler.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
				result = null;
				break;
			case -1554832987:
				handler.super$finalize();
				result = null;
				break;
			case -1166127280:
				handler.super$notify();
				result = null;
				break;
			case -1021472056:
				handler.super$wait(((Number) args[0]).longValue());
				result = null;
				break;
			case -712101345:
				handler.super$notifyAll();
				result = null;
				break;
			case 201261558:
				result = handler.super$getClass();
				break;
			case 244142972:
				handler.super$wait();
				result = null;
				break;
			case 1403628309: {
				int hashCode = handler.super$hashCode();
				result = new Integer(hashCode);
				break;
			}
			case 1814730534: {
				boolean equals = handler.super$equals(args[0]);
				result = new Boolean(equals);
				break;
			}
			case 2025021518:
				result = handler.super$clone();
				break;
			default:
				throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
						name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/app/CrashHandler"));
			}
			return result;
		} catch (Throwable undeclared$) {
			// Any Throwable from a helper, checked or not, leaves unchanged through rethrow$.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * 构造函数体，可由 Instant Run 替换。
	 */
	private void init$0() {
		// With no hook the body only creates the Properties that collectCrashDeviceInfo and
		// saveCrashInfoToFile fill; with a hook, this method leaves that field unset and init$body
		// runs instead.
		IncrementalChange incrementalchange = $change;
		if (incrementalchange != null) {
			Object[] args = new Object[1];
			args[0] = args;
			init$1((Object[]) incrementalchange._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
		}
		if (incrementalchange != null) {
			incrementalchange._access$dispatch("init$body.(Lcom/belmezo/logistics/app/CrashHandler;)V", new Object[] {
				this
			});
		} else {
			mDeviceCrashInfo = new Properties();
		}
	}

	private void init$1(Object[] args, InstantReloadException $omg) {
		String key = (String) args[0];
		// One key selects an empty body, the other reruns init$0, and any other key throws
		// InstantReloadException.
		switch (key.hashCode()) {
		case -1968665286:
			break;
		case 158960944:
			init$0();
			break;
		default:
			throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
					key, Integer.valueOf(key.hashCode()), "com/belmezo/logistics/app/CrashHandler"));
		}
	}

	/**
	 * The unchecked generic cast lets a checked Throwable escape undeclared; the return type only
	 * allows callers to write throw rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * The super$ helpers let access$super reach Object's own versions of these methods on a given
	 * handler.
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
