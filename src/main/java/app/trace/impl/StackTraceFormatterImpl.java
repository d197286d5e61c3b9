package app.trace.impl;

import app.trace.ExceptionFormatter;
import app.trace.FrameFormatter;

/** Default stack frame formatter. */
public class StackTraceFormatterImpl implements FrameFormatter {
  /**
   * Formats a single frame (element) of a stack trace as "class.method(File:line)". Native methods
   * and frames without a source file use {@link #nativeMethodLabel()} and {@link
   * #unknownSourceLabel()} instead of the file part.
   *
   * @param e The StackTraceElement being converted to a String description.
   * @param inBacktrace Whether we are currently formatting an element that is part of a backtrace.
   *     Not used by this implementation.
   * @param displayedCL Whether to append the jar name and implementation version of the frame's
   *     class.
   * @return The formatted frame
   * @see #emptyFrameSuffix(StackTraceElement)
   */
  @Override
  public String formatStackTraceElement(
      StackTraceElement e, boolean inBacktrace, boolean displayedCL) {
    // Output looks like "com.Foo.bar(Foo.java:42)", with the class-loader suffix after it when
    // requested. The inBacktrace flag never affects the text.
    final StringBuilder sb = new StringBuilder();
    sb.append(e.getClassName()).append(".").append(e.getMethodName());
    // The native check runs first, so a native frame gets the native label even if it also carries
    // a file name.
    if (e.isNativeMethod()) {
      sb.append(nativeMethodLabel());
    } else if (e.getFileName() == null || e.getFileName().length() <= 0) {
      // A null or empty file name gives the unknown-source label, and no line number is printed
      // then.
      sb.append(unknownSourceLabel());
    } else {
      sb.append("(").append(e.getFileName());
      if (e.getLineNumber() >= 0) sb.append(":").append(e.getLineNumber());
      sb.append(")");
    }
    // The suffix goes after the closing parenthesis. It may be empty.
    if (displayedCL) sb.append(appendClassLoaderInfo(e));
    return sb.toString();
  }
  /**
   * Builds the bracketed jar name and implementation version of the class of the supplied frame.
   *
   * @param elem The {@link StackTraceElement} of interest
   * @return The determined suffix, or the empty String if the class could not be loaded
   */
  @Override
  public String appendClassLoaderInfo(StackTraceElement elem) {

    final StringBuilder sb = new StringBuilder();
    final String cn = elem.getClassName();
    // The default resolver returns null instead of throwing, and then the method returns the empty
    // string.
    final Class<?> c = ThrowableFilters.classResolver.loadClass(cn);
    if (c != null) {
      final String jarName = ExceptionFormatter.getJarName(c);
      final String version =
          ExceptionFormatter.getImplementationVersion(
              ThrowableFilters.packageLookup, c, ExceptionFormatter.getPackageName(cn));
      sb.append(ExceptionFormatter.formatBracketed(jarName, version));
    }
    return sb.toString();
  }

  /**
   * Determine the String to use to represent native methods in a stack trace. This class uses
   * "(Native Method)".
   *
   * @return The String to use for native methods
   */
  @Override
  public String nativeMethodLabel() {
    return "(Native Method)";
  }
  /**
   * Determine the String to use to represent unknown java sources in a stack trace. This class uses
   * "(Unknown Source)".
   *
   * @return The String to use for unknown sources
   */
  @Override
  public String unknownSourceLabel() {
    return "(Unknown Source)";
  }

  /**
   * Text to add for a frame. Defaults to the empty string.
   *
   * @see #formatStackTraceElement(StackTraceElement, boolean, boolean)
   * @param elements The frame in question
   * @return The text to use
   */
  @Override
  public String emptyFrameSuffix(StackTraceElement elements) {
    return "";
  }
}
