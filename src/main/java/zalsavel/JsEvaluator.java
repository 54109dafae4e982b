/*
 * Process-wide Rhino helper that runs a script and then calls one named function that should
 * return a boolean. The shared standard-objects scope is created lazily on first use. Each
 * evaluation runs in a child object whose prototype is that scope, so globals defined by one
 * script do not carry over to later runs.
 */
package zalsavel;

import android.text.TextUtils;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public final class JsEvaluator {
    private static final Logger logger = Logger.builder().tag("Jscript").build();
    private static volatile JsEvaluator instance;
    private static final Object lock = new Object();
    private Scriptable scope;

    /**
     * Double-checked locking works here because instance is volatile.
     */
    public static JsEvaluator getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new JsEvaluator();
                }
            }
        }
        return instance;
    }

    private synchronized Context enterContext() {
        Context ctx = Context.enter();
        // Level -1 makes Rhino interpret scripts rather than compile them to bytecode.
        ctx.setOptimizationLevel(-1);
        if (scope == null) {
            scope = ctx.initStandardObjects();
        }
        return ctx;
    }

    /**
     * Evaluates a JS function and returns boolean result.
     */
    public final boolean evaluateBoolean(String script, String functionName) throws Exception {
        // A null or empty script counts as passing.
        if (TextUtils.isEmpty(script)) {
            return true;
        }

        Context ctx = enterContext();
        try {
            // Create fresh scope for each evaluation
            Scriptable childScope = ctx.newObject(scope);
            childScope.setPrototype(scope);
            childScope.setParentScope(null);

            // Load the script
            ctx.evaluateString(childScope, script, "ScriptAPI", 0, null);

            // Get and call the function
            Object func = childScope.get(functionName, childScope);
            // Throws if the name is not bound to a function or the result is not a Boolean; a null
            // result fails on unboxing.
            boolean result = (Boolean) ((Function) func).call(ctx, childScope, childScope, new Object[0]);

            return result;
        } finally {
            // Pairs with Context.enter in enterContext and runs even when the script throws.
            Context.exit();
        }
    }
}
