package app.trace.impl;

import java.util.Set;

import app.trace.ClassResolver;
import app.trace.ExceptionFormatter;
import app.trace.FrameFormatter;
import app.trace.PackageLookup;
import app.trace.ThrowableProxy;

/**
 * Static entry points for formatting and filtering throwables. Delegates to {@link
 * ExceptionFormatter}, wrapping throwables in a {@link ThrowableProxy} where it expects one.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ThrowableFilters {
  /** The package lookup instance */
  static PackageLookup packageLookup = new PackageLookupImpl();
  /** The classResolver instance */
  static ClassResolver classResolver = new ClassLoaderHelperImpl();

  /*
   * Sets the stack trace formatter implementation to a default setting.
   */
  static {
    // Runs once, when this class is first initialized. The two fields above are set first, in
    // textual order, so the resolver and lookup that StackTraceFormatterImpl reads exist before
    // frames can be formatted. A formatter put directly on ExceptionFormatter before this class
    // initializes is replaced here.
    ExceptionFormatter.setSerializer(new StackTraceFormatterImpl());
  }

  /**
   * Finds a cause of the supplied class in the throwable's chain, up to the given depth.
   *
   * @param throwable The throwable
   * @param cls The class object to search for.
   * @param maxDepth The maximum depth of the chain to process.
   * @return The matching throwable, as determined by {@link ExceptionFormatter}
   */
  public static Throwable findCauseOfClass(Throwable throwable, Class<?> cls, int maxDepth) {
    // How maxDepth bounds the walk, including zero or negative values, is left entirely to
    // ExceptionFormatter.
    return ExceptionFormatter.findCauseOfClass(throwable, cls, maxDepth);
  }

  /**
   * Finds the cause of a given class from a chain of causes.
   *
   * @param throwable The throwable.
   * @param cls The target class.
   * @return The matching throwable, as determined by {@link ExceptionFormatter}
   */
  public static Throwable findCause(Throwable throwable, Class<?> cls) {
    // The search methods take the raw throwable. No ThrowableProxy is built for them.
    return ExceptionFormatter.findCause(throwable, cls);
  }

  /**
   * Extract a formatted message for the supplied throwable using the global ignores.
   *
   * @param throwable The exception
   * @param ignoreCommon Whether to ignore common exceptions.
   * @return A formatted message
   */
  public static String formatWithGlobalIgnores(Throwable throwable, boolean ignoreCommon) {
    // Each formatting call wraps the throwable in a new ThrowableProxy. Nothing is cached, so
    // repeated calls on one throwable build separate proxies.
    return ExceptionFormatter.formatWithGlobalIgnores(new ThrowableProxy(throwable), ignoreCommon);
  }

  /**
   * Extract a formatted message for the supplied throwable.
   *
   * @param throwable The exception.
   * @param ignoredClasses The ignored classes as a set
   * @param ignoredPackages The ignored packages as a set
   * @param ignoredMessages The ignored messages as a set
   * @param suppressRepeats Whether to suppress repeated exception frames.
   * @param sameEventTime Whether to compare time stamps to the first throwable of the event.
   * @param simplifyNested Whether to simplify nested exceptions.
   * @return A formatted message, suitable for logging
   */
  public static String formatWithIgnores(
      Throwable throwable,
      Set<String> ignoredClasses,
      Set<String> ignoredPackages,
      Set<String> ignoredMessages,
      boolean suppressRepeats,
      boolean sameEventTime,
      boolean simplifyNested) {
    // All three sets are Set<String> and are passed by position. Swapping two arguments compiles
    // but changes which strings are matched as classes, packages or messages.
    return ExceptionFormatter.formatWithIgnores(
        new ThrowableProxy(throwable),
        ignoredClasses,
        ignoredPackages,
        ignoredMessages,
        suppressRepeats,
        sameEventTime,
        simplifyNested);
  }

  /**
   * Checks whether repeated throwables are suppressed. Can be changed via {@link
   * #setSuppressRepeats(boolean)}. Compare to {@link #isIgnoreCommon()}.
   *
   * @return True if repeats are suppressed, false otherwise.
   */
  public static boolean isSuppressRepeats() {
    // Reads the global flag from setSuppressRepeats. The suppressRepeats arguments of the format
    // methods are separate per-call values.
    return ExceptionFormatter.isSuppressRepeats();
  }

  /**
   * Determine whether an exception of the supplied type occurred inside the throwable's chain.
   *
   * @param throwable The throwable
   * @param cls The class object to search for.
   * @return True if the specified class was found, false otherwise
   */
  public static boolean isIgnoredThrowable(Throwable throwable, Class<?> cls) {
    // Delegates to hasCauseOfType, a search by type along the chain. No ignore list is passed in.
    return ExceptionFormatter.hasCauseOfType(throwable, cls);
  }

  /**
   * Adds an ignored class.
   *
   * @param ignoredClass The class to add.
   */
  public static void addIgnoredClass(String ignoredClass) {
    // Stored through a static call, so the addition is shared by every caller. resetTrimming
    // clears it.
    ExceptionFormatter.addIgnoredClass(ignoredClass);
  }

  /**
   * Extract a formatted message for the supplied throwable.
   *
   * @param throwable The exception
   * @param topDepth The top depth, i.e. the first n frames included
   * @param inTitleCase Whether this is in title case.
   * @param ignoreCommon Whether to ignore common exceptions.
   * @return A formatted message, suitable for logging
   */
  public static String formatDepthOnly(
      Throwable throwable, int topDepth, boolean inTitleCase, boolean ignoreCommon) {
    return ExceptionFormatter.formatDepthOnly(
        new ThrowableProxy(throwable), topDepth, inTitleCase, ignoreCommon);
  }

  /**
   * Adds an ignored message.
   *
   * @param ignoredMessage The message to ignore.
   * @param caseSensitive whether the message should be matched case sensitively or not.
   */
  public static void addIgnoredMessage(String ignoredMessage, boolean caseSensitive) {
    // Shared by every caller, and clearIgnoredMessages is the matching reset.
    ExceptionFormatter.addIgnoredMessage(ignoredMessage, caseSensitive);
  }

  /** Clears the ignored packages */
  public static void clearIgnoredPackages() {
    // Clears packages only. Ignored classes and messages stay until their own clear methods run.
    ExceptionFormatter.clearIgnoredPackages();
  }

  /**
   * Find the cause with the given type and message.
   *
   * @param t The throwable
   * @param cls The class object to search for.
   * @param message The message of the exception
   * @return The matching throwable, as determined by {@link ExceptionFormatter}
   */
  public static Throwable findCauseByTypeAndMessage(Throwable t, Class<?> cls, String message) {
    // No depth bound is passed here, unlike findCauseMatching.
    return ExceptionFormatter.findCauseByTypeAndMessage(t, cls, message);
  }

  /**
   * Extract a formatted message for the supplied throwable.
   *
   * @param throwable The current exception.
   * @return A formatted message
   */
  public static String formatAllIgnored(Throwable throwable) {
    // Only the throwable is passed. Any filtering comes from state already held by
    // ExceptionFormatter.
    return ExceptionFormatter.formatAllIgnored(new ThrowableProxy(throwable));
  }

  /**
   * Extract a formatted message for the supplied throwable, filtered by class name and message.
   *
   * @param throwable The current exception.
   * @param className The class name to filter on.
   * @param message The message to filter on.
   * @return A formatted message
   */
  public static String formatWithClassFilter(
      Throwable throwable, String className, String message) {
    return ExceptionFormatter.formatWithClassFilter(
        new ThrowableProxy(throwable), className, message);
  }

  /**
   * Extract a formatted message for the supplied throwable, with a limit to the number of frames
   * included in each throwable.
   *
   * @param throwable The exception.
   * @param topDepth The top depth, i.e. the first n frames included.
   * @param ignoreCommon Whether to ignore common exceptions.
   * @return A formatted message, suitable for logging
   */
  public static String formatLimited(final Throwable throwable, int topDepth, boolean ignoreCommon) {
    // Same as formatDepthOnly without the inTitleCase flag.
    return ExceptionFormatter.formatLimited(new ThrowableProxy(throwable), topDepth, ignoreCommon);
  }

  /**
   * Gets the root cause of the supplied throwable.
   *
   * @param throwable The throwable to traverse
   * @return The root exception
   */
  public static Throwable getRootCause(Throwable throwable) {
    // The unbounded variant. getRootCauseDepth takes an explicit limit.
    return ExceptionFormatter.getRootCause(throwable);
  }

  /**
   * Returns the full trace setting. Can be changed via {@link #setFullTrace(boolean)}.
   *
   * @return The full trace setting
   */
  public static boolean isTrimmingEnabled() {
    // Returns the full-trace flag exactly as set by setFullTrace. No inversion happens here.
    return ExceptionFormatter.isFullTrace();
  }

  /**
   * Sets whether common exceptions are ignored.
   *
   * @param ignoreCommon Whether to ignore common exceptions.
   */
  public static void setIgnoreCommon(boolean ignoreCommon) {
    // The setters here change static state in ExceptionFormatter, so the change reaches concurrent
    // and later callers across the process.
    ExceptionFormatter.setIgnoreCommon(ignoreCommon);
  }

  /**
   * Sets whether repeated throwables are suppressed.
   *
   * @param suppressRepeats Whether repeated stack traces are suppressed.
   */
  public static void setSuppressRepeats(boolean suppressRepeats) {
    // Changes the global default only. Methods taking a suppressRepeats argument receive their own
    // value.
    ExceptionFormatter.setSuppressRepeats(suppressRepeats);
  }

  /**
   * Gets the root cause of the supplied throwable, up to the given depth.
   *
   * @param throwable The throwable to traverse.
   * @param maxDepth The maximum depth of the chain to process.
   * @return The root exception.
   */
  public static Throwable getRootCauseDepth(Throwable throwable, int maxDepth) {
    // Interpretation of maxDepth is left to ExceptionFormatter.
    return ExceptionFormatter.getRootCauseDepth(throwable, maxDepth);
  }

  /**
   * Sets the full trace setting.
   *
   * @param state The new full trace setting.
   */
  public static void setFullTrace(boolean state) {
    ExceptionFormatter.setFullTrace(state);
  }

  /**
   * Gets the messages of the supplied throwable.
   *
   * @param throwable The exception
   * @return The messages, as formatted by {@link ExceptionFormatter}
   */
  public static String formatThrowableChain(Throwable throwable) {
    // Passes the raw throwable, unlike the format methods, so no proxy is built.
    return ExceptionFormatter.getMessages(throwable);
  }

  /** Clears all the current ignored classes. See {@link #addIgnoredClass(String)}. */
  public static void resetTrimming() {
    // Clears ignored classes only. Packages and messages remain until clearIgnoredPackages or
    // clearIgnoredMessages.
    ExceptionFormatter.clearIgnoredClasses();
  }

  /**
   * Extract a formatted message for the supplied throwable, ignoring the supplied sets.
   *
   * @param throwable The exception.
   * @param ignoredClasses The first set of ignores.
   * @param ignoredPackages The second set of ignores.
   * @param ignoredMessages The third set of ignores.
   * @param suppressRepeats Whether to suppress repeated exception frames.
   * @return A formatted message, suitable for logging
   */
  public static String formatWithIgnoreSets(
      Throwable throwable,
      Set<String> ignoredClasses,
      Set<String> ignoredPackages,
      Set<String> ignoredMessages,
      boolean suppressRepeats) {
    // Same positional rule as formatWithIgnores: the set order must match exactly.
    return ExceptionFormatter.formatWithIgnoreSets(
        new ThrowableProxy(throwable),
        ignoredClasses,
        ignoredPackages,
        ignoredMessages,
        suppressRepeats);
  }

  /**
   * Adds an ignored package.
   *
   * @param ignoredPackage The package to ignore.
   */
  public static void addIgnoredPackage(String ignoredPackage) {
    ExceptionFormatter.addIgnoredPackage(ignoredPackage);
  }

  /**
   * Find the cause matching the supplied class and message, up to the given depth.
   *
   * @param t The throwable.
   * @param cls The target class.
   * @param message The message to match on
   * @param maxDepth The maximum depth to search.
   * @return The matching throwable, as determined by {@link ExceptionFormatter}
   */
  public static Throwable findCauseMatching(
      Throwable t, Class<?> cls, String message, int maxDepth) {
    return ExceptionFormatter.findCauseMatching(t, cls, message, maxDepth);
  }

  /**
   * Gets the current stack frame formatter. Defaults to {@link StackTraceFormatterImpl}.
   *
   * @return The stack frame serializer.
   */
  public static FrameFormatter getStackFormatter() {
    // Returns the StackTraceFormatterImpl installed at class initialization until
    // setStackFormatter2 replaces it.
    return ExceptionFormatter.getSerializer();
  }

  /**
   * Sets the current stack frame formatter.
   *
   * @param stackFrameFormatter The stack frame serializer.
   */
  public static void setStackFormatter2(FrameFormatter stackFrameFormatter) {
    // Replaces the formatter for all later formatting in the process, overriding the default from
    // the static initializer.
    ExceptionFormatter.setSerializer(stackFrameFormatter);
  }

  /**
   * Checks whether common exceptions are ignored. Can be changed via {@link
   * #setIgnoreCommon(boolean)}.
   *
   * @return true if we're ignoring common exceptions, false otherwise.
   */
  public static boolean isIgnoreCommon() {
    return ExceptionFormatter.isIgnoreCommon();
  }

  /**
   * Extract a formatted message for the supplied throwable, with a limit to the number of frames
   * included in each throwable.
   *
   * @param throwable The exception.
   * @param topDepth The top depth, i.e. the first n frames included.
   * @param inTitleCase Whether this is in title case.
   * @param ignoreCommon Whether to ignore common exceptions.
   * @param simplifyNested Whether to simplify nested exceptions.
   * @return A formatted message, suitable for logging
   */
  public static String formatWithDepth(
      Throwable throwable,
      int topDepth,
      boolean inTitleCase,
      boolean ignoreCommon,
      boolean simplifyNested) {
    return ExceptionFormatter.formatWithDepth(
        new ThrowableProxy(throwable), topDepth, inTitleCase, ignoreCommon, simplifyNested);
  }

  /**
   * Extract a formatted message for the supplied throwable, filtered by the supplied class name.
   *
   * @param throwable The exception to format.
   * @param whitelistClassName The name of the class to filter on.
   * @return A formatted message, suitable for logging
   */
  public static String formatForClass(Throwable throwable, String whitelistClassName) {
    // Only the given class name is passed, with no message filter. Compare formatWithClassFilter.
    return ExceptionFormatter.formatForClass(
        new ThrowableProxy(throwable), whitelistClassName);
  }

  /**
   * Extract a formatted message for the supplied throwable, ignoring the supplied sets.
   *
   * @param throwable The exception.
   * @param set The first set of ignores.
   * @param foundPackages The second set of ignores.
   * @param oldThrowables The third set of ignores.
   * @return A formatted message, suitable for logging
   */
  public static String formatIgnoring(
      Throwable throwable,
      Set<String> set,
      Set<String> foundPackages,
      Set<String> oldThrowables) {
    // The parameter names differ from formatWithIgnoreSets, but the sets are still forwarded by
    // position as first, second and third.
    return ExceptionFormatter.formatIgnoring(
        new ThrowableProxy(throwable), set, foundPackages, oldThrowables);
  }

  /**
   * Extract a formatted message for the supplied throwable, up to the given depth.
   *
   * @param throwable The exception.
   * @param maxDepth The maximum depth.
   * @return A formatted message, suitable for logging
   */
  public static String formatToDepth(Throwable throwable, int maxDepth) {
    return ExceptionFormatter.formatToDepth(new ThrowableProxy(throwable), maxDepth);
  }

  /** Clears the ignored messages */
  public static void clearIgnoredMessages() {
    ExceptionFormatter.clearIgnoredMessages();
  }

  /**
   * Determine whether an exception matching the supplied type and message occurred inside the
   * throwable's chain.
   *
   * @param throwable The throwable.
   * @param cls The class to search for.
   * @param message The message to match on.
   * @return True if a match was found, false otherwise
   */
  public static boolean hasCauseMatching(Throwable throwable, Class<?> cls, String message) {
    // The type and the message are both passed, with no depth bound.
    return ExceptionFormatter.hasCauseMatching(throwable, cls, message);
  }

  /**
   * Extract a formatted message for the supplied throwable, ignoring the supplied sets.
   *
   * @param throwable The exception.
   * @param ignoredClasses The first set of ignores.
   * @param ignoredPackages The second set of ignores.
   * @param oldThrowables The third set of ignores.
   * @param suppressRepeats Whether to suppress repeated exception frames.
   * @param simplifyNested Whether to simplify nested exceptions.
   * @return A formatted message, suitable for logging
   */
  public static String formatSetsOnly(
      Throwable throwable,
      Set<String> ignoredClasses,
      Set<String> ignoredPackages,
      Set<String> oldThrowables,
      boolean suppressRepeats,
      boolean simplifyNested) {
    // The third set is forwarded in the same position as ignoredMessages in the other methods,
    // whatever its name here.
    return ExceptionFormatter.formatSetsOnly(
        new ThrowableProxy(throwable),
        ignoredClasses,
        ignoredPackages,
        oldThrowables,
        suppressRepeats,
        simplifyNested);
  }
}
