/*
 * Collects the URL, tag, form parameters, headers and a list of files for a form POST, then hands
 * them all to PostFormRequest in build() to get a RequestCall. Each setter returns the builder so
 * calls can be chained in any order before build(). Every constructor and method first reads the
 * static $change field. When that field is non-null, the call is forwarded to it with a signature
 * string and its result is returned, so the local body does not run. access$super and the private
 * super$ helpers let that forwarded code reach the Object methods of an instance.
 */
package com.zhy.http.okhttp.builder;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.zhy.http.okhttp.request.PostFormRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class PostFormBuilder extends OkHttpRequestBuilder {
    /**
     * Static, so one value serves all instances; when it is set, each method below forwards to it
     * and skips its own body. Being volatile, a value set on one thread is seen by calls on other
     * threads.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Filled by addFile in call order and handed to PostFormRequest as is in build(); it is
     * created only on the constructor's local path.
     */
    private List<FileInput> files;

    public PostFormBuilder() {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            // On this path the else branch is skipped, so this constructor does not create the
            // files list.
            localIncrementalChange._access$dispatch("init$body.(Lcom/zhy/http/okhttp/builder/PostFormBuilder;)V", new Object[]{this});
        } else {
            this.files = new ArrayList<>();
        }
    }

    /**
     * Holds the field key, a file name string and the File for one entry of the files list; values
     * are stored as given, with no null checks.
     */
    public static class FileInput {
        public static transient volatile IncrementalChange $change;

        public String key;

        public String filename;

        public File file;

        public FileInput(String name, String filename, File file) {
            IncrementalChange localIncrementalChange = $change;
            if (localIncrementalChange != null) {
                Object[] arrayOfObject = new Object[]{this, name, filename, file};
                localIncrementalChange._access$dispatch("init$body.(Lcom/zhy/http/okhttp/builder/PostFormBuilder$FileInput;Ljava/lang/String;Ljava/lang/String;Ljava/io/File;)V", arrayOfObject);
            } else {
                // The constructor's name parameter is stored as key.
                this.key = name;
                this.filename = filename;
                this.file = file;
            }
        }

        // Lets hot-swapped code invoke the Object methods of this instance by signature hash
        public static Object access$super(FileInput input, String s, Object... os) {
            try {
                Object o;
                // Each case matches the hashCode of one signature string. Void methods yield null,
                // while hashCode and equals results are boxed. Arguments in os are read through
                // Number, so any numeric box works for the wait overloads.
                switch (s.hashCode()) {
                    case -2128160755:
                        o = input.super$toString();
                        break;
                    case -1600833221:
                        input.super$wait(((Number) os[0]).longValue(), ((Number) os[1]).intValue());
                        o = null;
                        break;
                    case -1554832987:
                        input.super$finalize();
                        o = null;
                        break;
                    case -1166127280:
                        input.super$notify();
                        o = null;
                        break;
                    case -1021472056:
                        input.super$wait(((Number) os[0]).longValue());
                        o = null;
                        break;
                    case -712101345:
                        input.super$notifyAll();
                        o = null;
                        break;
                    case 201261558:
                        o = input.super$getClass();
                        break;
                    case 244142972:
                        input.super$wait();
                        o = null;
                        break;
                    case 1403628309: {
                        int hashCode = input.super$hashCode();
                        o = new Integer(hashCode);
                        break;
                    }
                    case 1814730534: {
                        boolean equals = input.super$equals(os[0]);
                        o = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        o = input.super$clone();
                        break;
                    // A string whose hash matches no case ends here, with a message naming the
                    // string, its hash and this class.
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                s, Integer.valueOf(s.hashCode()),
                                "com/zhy/http/okhttp/builder/PostFormBuilder$FileInput"));
                }
                return o;
            } catch (Throwable undeclared$) {
                // Checked exceptions from wait, finalize or clone leave through rethrow$ unchanged
                // rather than wrapped.
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Throws its argument cast to the inferred type T, which lets a checked Throwable escape
         * without a throws clause. It never returns; the RuntimeException return type only lets
         * callers write throw rethrow$(...).
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Each super$ helper calls the superclass implementation directly, for use by
         * access$super.
         */
        private String super$toString() {
            return super.toString();
        }

        private void super$wait(long p0, int p1) throws InterruptedException {
            super.wait(p0, p1);
        }

        private void super$finalize() throws Throwable {
            super.finalize();
        }

        private void super$notify() {
            super.notify();
        }

        private void super$wait(long p0) throws InterruptedException {
            super.wait(p0);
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

        private boolean super$equals(Object p0) {
            return super.equals(p0);
        }

        private Object super$clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @Override
    public RequestCall build() {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((RequestCall) localIncrementalChange._access$dispatch("build.()Lcom/zhy/http/okhttp/request/RequestCall;", new Object[]{this}));
        }
        // Passes the builder's fields, including files, to PostFormRequest and returns the
        // RequestCall it builds. Whatever params and headers hold at this point, null included, is
        // passed on.
        return new PostFormRequest(url, tag, params, headers, files).build();
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostFormBuilder) localIncrementalChange._access$dispatch("addFile.(Ljava/lang/String;Ljava/lang/String;Ljava/io/File;)Lcom/zhy/http/okhttp/builder/PostFormBuilder;", new Object[]{this, name, filename, file}));
        }
        // Nothing checks for null or duplicate entries: adding the same name twice keeps both, in
        // call order.
        this.files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public PostFormBuilder url(String url) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostFormBuilder) localIncrementalChange._access$dispatch("url.(Ljava/lang/String;)Lcom/zhy/http/okhttp/builder/PostFormBuilder;", new Object[]{this, url}));
        }
        // Overridden only to narrow the return type, so chained calls keep access to addFile.
        this.url = url;
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostFormBuilder) localIncrementalChange._access$dispatch("tag.(Ljava/lang/Object;)Lcom/zhy/http/okhttp/builder/PostFormBuilder;", new Object[]{this, tag}));
        }
        // The tag is stored by reference and passed to PostFormRequest in build().
        this.tag = tag;
        return this;
    }

    @Override
    public PostFormBuilder addParams(Map<String, Object> params) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostFormBuilder) localIncrementalChange._access$dispatch("addParams.(Ljava/util/Map;)Lcom/zhy/http/okhttp/builder/PostFormBuilder;", new Object[]{this, params}));
        }
        // Stores the caller's map itself and replaces anything added before. A later
        // addParams(key, val) then writes into this same map.
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostFormBuilder) localIncrementalChange._access$dispatch("addParams.(Ljava/lang/String;Ljava/lang/String;)Lcom/zhy/http/okhttp/builder/PostFormBuilder;", new Object[]{this, key, val}));
        }
        // Created lazily on the first single-pair call. IdentityHashMap compares keys by
        // reference: two separately built "id" strings give two entries, while reusing one String
        // instance replaces the earlier value.
        if (this.params == null) {
            params = new IdentityHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public PostFormBuilder headers(Map<String, String> headers) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostFormBuilder) localIncrementalChange._access$dispatch("headers.(Ljava/util/Map;)Lcom/zhy/http/okhttp/builder/PostFormBuilder;", new Object[]{this, headers}));
        }
        // Replaces any headers set so far with the caller's map, so later addHeader calls write
        // into that map.
        this.headers = headers;
        return this;
    }

    @Override
    public PostFormBuilder addHeader(String key, String val) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostFormBuilder) localIncrementalChange._access$dispatch("addHeader.(Ljava/lang/String;Ljava/lang/String;)Lcom/zhy/http/okhttp/builder/PostFormBuilder;", new Object[]{this, key, val}));
        }
        // Uses the same lazy IdentityHashMap as addParams and follows the same by-reference key
        // rule.
        if (headers == null) {
            headers = new IdentityHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    // Lets hot-swapped code invoke the Object methods of this instance by signature hash
    public static Object access$super(PostFormBuilder builder, String s, Object... os) {
        try {
            Object o;
            // Uses the same hash dispatch as FileInput.access$super, applied to this builder
            // instance; unknown hashes throw InstantReloadException.
            switch (s.hashCode()) {
                case -2128160755:
                    o = builder.super$toString();
                    break;
                case -1600833221:
                    builder.super$wait(((Number) os[0]).longValue(), ((Number) os[1]).intValue());
                    o = null;
                    break;
                case -1554832987:
                    builder.super$finalize();
                    o = null;
                    break;
                case -1166127280:
                    builder.super$notify();
                    o = null;
                    break;
                case -1021472056:
                    builder.super$wait(((Number) os[0]).longValue());
                    o = null;
                    break;
                case -712101345:
                    builder.super$notifyAll();
                    o = null;
                    break;
                case 201261558:
                    o = builder.super$getClass();
                    break;
                case 244142972:
                    builder.super$wait();
                    o = null;
                    break;
                case 1403628309: {
                    int hashCode = builder.super$hashCode();
                    o = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = builder.super$equals(os[0]);
                    o = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    o = builder.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/zhy/http/okhttp/builder/PostFormBuilder"));
            }
            return o;
        } catch (Throwable undeclared$) {
            // Lets checked exceptions from the super$ calls pass through without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sneaky rethrow: the unchecked cast to T lets a checked Throwable escape undeclared, and the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private helpers that reach the superclass methods directly, called only from access$super.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long p0, int p1) throws InterruptedException {
        super.wait(p0, p1);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long p0) throws InterruptedException {
        super.wait(p0);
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

    private boolean super$equals(Object p0) {
        return super.equals(p0);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
