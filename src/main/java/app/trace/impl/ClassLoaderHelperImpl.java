package app.trace.impl;

import app.trace.ClassResolver;

/** Internal Tracer helper that loads a class by its name. */
public class ClassLoaderHelperImpl implements ClassResolver {
  /** @see ClassResolver#loadClass(String) */
  @Override
  public Class<?> loadClass(String className) {
    // Try the context class loader, then the system class loader, then Class.forName.
    Class<?> out = null;
    // The context loader is tried first so classes visible only to the thread's loader are found.
    // A null loader skips the step.
    try {
      final ClassLoader cl = Thread.currentThread().getContextClassLoader();
      if (cl != null) out = cl.loadClass(className);
    } catch (ClassNotFoundException | SecurityException e) {
      // Eat (expected). Try the next
    }
    try {
      if (out == null) {
        // Only reached if the earlier step found nothing. Errors during system-loader setup are
        // swallowed so the last step still runs.
        final ClassLoader cl = ClassLoader.getSystemClassLoader();
        if (cl != null) out = cl.loadClass(className);
      }
    } catch (ClassNotFoundException | SecurityException | IllegalStateException | Error e) {
      // Eat (expected). Try the next
    }
    try {
      if (out == null) {
        // Class.forName uses this class's defining loader and initializes the class. Linkage
        // failures leave the result null, so callers never see an exception.
        out = Class.forName(className);
      }
    } catch (ClassNotFoundException | LinkageError e) {
      // Not found; give up
    }
    // Ignore (don't propagate) any exceptions we encounter:
    return out;
  }
}
