/*
 * Records every call made on a proxy from as, and next lets a test wait for the n-th call of a
 * given method and read its arguments.
 */
package ru.talneren.superdom;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A listener of any interface that records its calls (each method's name and arguments) in order. */
public class Calls {

    public final List<String> names = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private final Map<String, Integer> taken = new HashMap<>();

    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            // Object methods are answered here and not recorded: equals is identity, hashCode the
            // identity hash, and toString a fixed text.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == a[0]
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "Calls";
            }
            // Every recorded call returns null, which suits void listener methods; a method with a
            // primitive return type would throw on this null.
            names.add(method.getName());
            // A call with no arguments arrives with a null array, which is stored as empty so next
            // never returns null.
            args.add(a == null ? new Object[0] : a);
            return null;
        }));
    }

    /** Runs the main looper until the method's next call not yet taken; that call's arguments. */
    public Object[] next(String name) throws InterruptedException {
        // Counts how often next has asked for this name, so the second next("onLoadingError")
        // waits for the second such call even if both have already happened.
        int n = taken.merge(name, 1, Integer::sum);
        // Waits up to 10 s through AppLauncher.settle, which also pumps the main looper so that
        // posted callbacks run.
        if (!AppLauncher.settle(() -> names.stream().filter(name::equals).count() >= n, 10000)) {
            throw new AssertionError("no call " + n + " of " + name + " in " + names);
        }
        // The loop needs no bound because settle has just shown that at least n matching names
        // exist.
        for (int i = 0, seen = 0; ; i++) {
            if (names.get(i).equals(name) && ++seen == n) {
                return args.get(i);
            }
        }
    }
}
