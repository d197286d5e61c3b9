/*
 * Turns ThrowableProxy chains into text stack traces and searches Throwable cause chains by exact
 * class and message. The format overloads that take a proxy fill in defaults from the static
 * ignore sets and flags, and each ends in formatRecursive. That method selects frames with
 * getTopFrames or filterFrames, collapses runs of frames sharing a prefix from the classes set,
 * then recurses into suppressed throwables and causes. Frame text comes from the static
 * FrameFormatter, so setSerializer must run before any trace with frames is formatted. The ignore
 * sets and flags are process-wide static state, changed through the add, clear and set methods and
 * read on every call.
 */
package app.trace;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every member is static, so nothing here needs an instance.
 */
public abstract class ExceptionFormatter {
	/**
	 * Default depth for the cause searches and getRootCause: the starting throwable plus at most
	 * ten of its causes are examined.
	 */
	public static final int MAX_CAUSE_DEPTH = 10;

	public static final boolean INCLUDE_HIDDEN = false;
	public static final boolean INCLUDE_SUPPRESSED = true;
	public static final boolean INCLUDE_LOCATION = true;
	public static final boolean INCLUDE_ARGUMENTS = false;

	/**
	 * Synchronized wrappers let the add and clear methods run alongside formatting, and
	 * findMatchingPrefix locks them separately while iterating. The formatAllIgnored overloads
	 * pass these sets as the packages, classes and messages arguments.
	 */
	static final Set<String> ignoredPackages = Collections.synchronizedSet(new HashSet<String>());
	static final Set<String> ignoredClasses = Collections.synchronizedSet(new HashSet<String>());
	static final Set<String> ignoredMessages = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * Unlike the other sets, formatRecursive consults this one on every call, whatever sets are
	 * passed in: a throwable whose class name starts with one of these prefixes has its cause
	 * chain left out.
	 */
	static final Set<String> ignoredRootMessages = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Defaults read by the convenience overloads at call time: fullTrace fills the omitCauses
	 * slot, ignoreCommon the showLocation slot, trimFrames the trim flag and suppressRepeats the
	 * includeSuppressed flag.
	 */
	static boolean fullTrace = false;
	static boolean ignoreCommon = false;
	static boolean trimFrames = true;
	static boolean suppressRepeats = true;

	/**
	 * Renders single frames and group headers. It stays null until setSerializer is called, and
	 * formatting throws IllegalArgumentException when it must write a frame without one.
	 */
	static FrameFormatter serializer;

	public static void addIgnoredClass(String name) {
		ignoredClasses.add(name);
	}

	/**
	 * With includeSubtypes set, the name also goes into ignoredRootMessages, so formatRecursive
	 * skips the causes of any throwable whose class name starts with it.
	 */
	public static void addIgnoredMessage(String name, boolean includeSubtypes) {
		ignoredMessages.add(name);

		if (includeSubtypes) {
			ignoredRootMessages.add(name);
		}
	}

	public static void addIgnoredPackage(String name) {
		ignoredPackages.add(name);
	}

	public static void clearIgnoredClasses() {
		ignoredClasses.clear();
	}

	public static void clearIgnoredMessages() {
		ignoredMessages.clear();
		ignoredRootMessages.clear();
	}

	public static void clearIgnoredPackages() {
		ignoredPackages.clear();
	}

	/**
	 * Returns the first prefix, in the set's iteration order, that name starts with, or null. A
	 * HashSet has no fixed order, so when several prefixes match (say "app." and "app.db.") which
	 * one comes back, and so how frames group, is not fixed.
	 */
	public static String findMatchingPrefix(String name, Set<String> classes) {
		// Iterating a Collections.synchronizedSet requires holding its monitor, so add or clear
		// calls cannot change the set mid-loop.
		synchronized (classes) {
			for (String className : classes) {
				if (name.startsWith(className)) {
					return className;
				}
			}
		}

		return null;
	}

	public static Throwable findCause(Throwable t, Class<?> type) {
		return findCauseMatching(t, type, null, MAX_CAUSE_DEPTH);
	}

	public static Throwable findCauseByMessage(Throwable t, Class<?> type, String message) {
		return findCauseMatching(t, type, message, MAX_CAUSE_DEPTH);
	}

	/**
	 * Matches the exact runtime class, not subclasses, while walking getCause. A maxDepth of 0
	 * checks only t; a maxDepth of 10 checks t and up to ten causes.
	 */
	public static Throwable findCauseOfClass(Throwable t, Class<?> type, int maxDepth) {
		if (t != null) {
			if (t.getClass().equals(type)) {
				return t;
			}

			if (maxDepth > 0) {
				return findCauseOfClass(t.getCause(), type, maxDepth - 1);
			}
		}

		return null;
	}

	/**
	 * Same walk as findCauseOfClass. A blank message means the class alone decides; otherwise the
	 * message must also appear, ignoring case.
	 */
	public static Throwable findCauseMatching(Throwable t, Class<?> type, String message, int maxDepth) {
		if (t != null) {
			if (isBlank(message)) {
				if (t.getClass().equals(type)) {
					return t;
				}
			} else {
				// getMessages joins the messages of t and all its causes. So if t is "read failed"
				// caused by "disk full", searching for "DISK" already matches t itself.
				if (t.getClass().equals(type) && getMessages(t).toLowerCase().contains(message.toLowerCase())) {
					return t;
				}
			}

			if (maxDepth > 0) {
				return findCauseMatching(t.getCause(), type, message, maxDepth - 1);
			}
		}

		return null;
	}

	public static String formatAllIgnored(ThrowableProxy proxy) {
		// ignoredPackages become keep prefixes, ignoredClasses collapse prefixes and
		// ignoredMessages drop prefixes for frames. maxDepth is 0, so frames are filtered rather
		// than truncated.
		return formatLimited(proxy, ignoredPackages, ignoredClasses, ignoredMessages, 0, fullTrace, ignoreCommon);
	}

	public static String formatAllIgnoredWithCauseFlag(ThrowableProxy proxy, boolean omitCauses) {
		return formatLimited(proxy, ignoredPackages, ignoredClasses, ignoredMessages, 0, omitCauses, ignoreCommon);
	}

	public static String formatDepthOnly(ThrowableProxy proxy, int maxDepth, boolean omitCauses,
			boolean showLocation) {
		return formatLimited(proxy, new HashSet<String>(), new HashSet<String>(), new HashSet<String>(), maxDepth,
				omitCauses, showLocation);
	}

	/**
	 * clazz is the only keep prefix in filterFrames, and no frames are collapsed.
	 */
	public static String formatForClass(ThrowableProxy proxy, String clazz) {
		return formatLimited(proxy, Collections.singleton(clazz), new HashSet<String>(), new HashSet<String>(), 0,
				fullTrace, ignoreCommon);
	}

	public static String formatToDepth(ThrowableProxy proxy, int maxDepth) {
		return formatLimited(proxy, new HashSet<String>(), new HashSet<String>(), new HashSet<String>(), maxDepth,
				fullTrace, ignoreCommon);
	}

	public static String formatToDepthWithCauseFlag(ThrowableProxy proxy, int maxDepth, boolean omitCauses) {
		return formatLimited(proxy, new HashSet<String>(), new HashSet<String>(), new HashSet<String>(), maxDepth,
				omitCauses, ignoreCommon);
	}

	public static String formatIgnoring(ThrowableProxy proxy, Set<String> packages,
			Set<String> classes, Set<String> messages) {
		return formatLimited(proxy, packages, classes, messages, 0, fullTrace, ignoreCommon);
	}

	public static String formatIgnoringWithCauseFlag(ThrowableProxy proxy, Set<String> packages,
			Set<String> classes, Set<String> messages, boolean omitCauses) {
		return formatLimited(proxy, packages, classes, messages, 0, omitCauses, ignoreCommon);
	}

	public static String formatFiltered(ThrowableProxy proxy, Set<String> packages, Set<String> classes,
			Set<String> messages, boolean omitCauses, boolean showLocation) {
		return formatLimited(proxy, packages, classes, messages, 0, omitCauses, showLocation);
	}

	public static String formatFilteredWithSuppressed(ThrowableProxy proxy, Set<String> packages,
			Set<String> classes, Set<String> messages, boolean omitCauses, boolean showLocation,
			boolean includeSuppressed) {
		return formatWithOptions(proxy, packages, classes, messages, 0, omitCauses, showLocation, trimFrames,
				includeSuppressed);
	}

	public static String formatLimited(ThrowableProxy proxy, Set<String> packages, Set<String> classes,
			Set<String> messages, int maxDepth, boolean omitCauses, boolean showLocation) {
		return formatLimitedWithTrim(proxy, packages, classes, messages, maxDepth, omitCauses, showLocation,
				trimFrames);
	}

	public static String formatLimitedWithTrim(ThrowableProxy proxy, Set<String> packages, Set<String> classes,
			Set<String> messages, int maxDepth, boolean omitCauses, boolean showLocation, boolean trim) {
		// On this path, suppressRepeats decides whether suppressed throwables are rendered.
		return formatThrowable(proxy, false, false, packages, classes, messages, maxDepth, omitCauses,
				showLocation, trim, suppressRepeats);
	}

	public static String formatWithDepth(ThrowableProxy proxy, int maxDepth, boolean omitCauses,
			boolean showLocation, boolean includeSuppressed) {
		return formatWithOptions(proxy, new HashSet<String>(), new HashSet<String>(), new HashSet<String>(),
				maxDepth, omitCauses, showLocation, trimFrames, includeSuppressed);
	}

	public static String formatWithOptions(ThrowableProxy proxy, Set<String> packages, Set<String> classes,
			Set<String> messages, int maxDepth, boolean omitCauses, boolean showLocation, boolean trim,
			boolean includeSuppressed) {
		return formatThrowable(proxy, false, false, packages, classes, messages, maxDepth, omitCauses,
				showLocation, trim, includeSuppressed);
	}

	public static String formatThrowable(ThrowableProxy proxy, boolean isCause, boolean isSuppressed,
			Set<String> packages, Set<String> classes, Set<String> messages, int maxDepth, boolean omitCauses,
			boolean showLocation, boolean trim, boolean includeSuppressed) {
		return formatRecursive(proxy, "", isCause, isSuppressed, packages, classes, messages, maxDepth,
				omitCauses, showLocation, trim, includeSuppressed);
	}

	/**
	 * Builds one throwable's block in this order: an optional newline, indent and "Caused by: " or
	 * "Suppressed: " header; the class name and any non-blank message; one "\tat " line per frame
	 * or collapsed group; suppressed entries one tab deeper; and finally the cause at the same
	 * indent. A null proxy gives an empty string.
	 */
	public static String formatRecursive(ThrowableProxy proxy, String indent, boolean isCause,
			boolean isSuppressed, Set<String> packages, Set<String> classes, Set<String> messages, int maxDepth,
			boolean omitCauses, boolean showLocation, boolean trim, boolean includeSuppressed) {
		StringBuilder result = new StringBuilder();

		if (proxy == null) {
			return "";
		}

		String name = proxy.getClassName();
		StackTraceElement[] elements;

		// A positive maxDepth keeps only the top frames, unfiltered. Otherwise filterFrames runs
		// with packages as keep prefixes and the messages set as its drop prefixes.
		if (maxDepth > 0) {
			elements = getTopFrames(proxy, maxDepth);
		} else {
			elements = filterFrames(proxy, packages, messages);
		}

		String message = proxy.getMessage();

		if (isBlank(message)) {
			message = proxy.getMessage();
		}

		// The outermost call has neither flag set, so its output starts directly with the class
		// name and has no leading newline.
		if (isCause) {
			result.append(System.lineSeparator());
			result.append(indent);
			result.append("Caused by: ");
		} else if (isSuppressed) {
			result.append(System.lineSeparator());
			result.append(indent);
			result.append("Suppressed: ");
		}

		result.append(name);

		if (!isBlank(message)) {
			result.append(": ");
			result.append(message);
		}

		StackTraceElement lastElement = null;
		String lastPackage = null;
		int repeated = 0;

		// consecutive frames whose class starts with the same prefix from classes are collapsed into one line
		for (StackTraceElement element : elements) {
			// Example with classes {"org.junit."} and frames a.A, org.junit.X, org.junit.Y,
			// org.junit.Z, b.B: a.A prints normally and X opens a group with repeated 1. Y and Z
			// raise repeated to 3. b.B first flushes the group as X's prefix followed by
			// "org.junit. ... 2 more", then prints itself.
			String elementPackage = findMatchingPrefix(element.getClassName(), classes);

			if (elementPackage == null) {
				// Flushes any open group before this frame. The returned 0 resets the counter, and
				// lastPackage is cleared below so the next matching frame starts a new group.
				repeated = appendRepeated(result, lastPackage, repeated, lastElement, trim, showLocation, indent);
				result.append(System.lineSeparator());
				result.append(indent);
				result.append("\tat ");

				// The check runs only when a frame is actually written, so a chain with no
				// selected frames formats even without a serializer.
				if (serializer == null) {
					throw new IllegalArgumentException("Stack trace element serializer not initialized.");
				}

				result.append(indent);
				result.append(serializer.format(element, trim, showLocation));
				lastPackage = null;
			} else {
				if (!elementPackage.equals(lastPackage)) {
					// Writes the previous group, if any, then the line prefix of the new group,
					// whose text appendRepeated adds later. The return value is ignored because
					// repeated is set to 1 right after.
					appendRepeated(result, lastPackage, repeated, lastElement, trim, showLocation, indent);
					result.append(System.lineSeparator());
					result.append(indent);
					result.append("\tat ");
					repeated = 1;
					lastElement = element;
					lastPackage = elementPackage;
				} else {
					repeated++;
				}
			}
		}

		// Flushes a group that is still open after the last frame.
		appendRepeated(result, lastPackage, repeated, lastElement, trim, showLocation, indent);
		ThrowableProxy[] suppressed = proxy.getSuppressed();

		// Suppressed entries get one more tab of indent and the same options, so their own causes
		// nest under them.
		if (suppressed != null && suppressed.length > 0 && includeSuppressed) {
			for (ThrowableProxy sup : suppressed) {
				result.append(formatRecursive(sup, indent + "\t", false, true, packages, classes, messages,
						maxDepth, omitCauses, showLocation, trim, includeSuppressed));
			}
		}

		ThrowableProxy cause = proxy.getCause();

		// Causes keep the parent's indent. The cause is skipped when omitCauses is set or when
		// this class name starts with a prefix in ignoredRootMessages, and skipping it also drops
		// every deeper cause.
		if (cause != null && !matchesPrefix(name, ignoredRootMessages) && !omitCauses) {
			result.append(formatRecursive(cause, indent, true, false, packages, classes, messages, maxDepth,
					omitCauses, showLocation, trim, includeSuppressed));
		}

		return result.toString();
	}

	public static boolean hasCauseMatching(Throwable t, Class<?> type, String message) {
		return findCauseMatching(t, type, message, MAX_CAUSE_DEPTH) != null;
	}

	public static boolean hasCauseOfType(Throwable t, Class<?> type) {
		return hasCauseMatching(t, type, null);
	}

	// Writes the pending group of collapsed frames, if any, and returns the reset counter.
	public static int appendRepeated(StringBuilder result, String lastPackage, int previous,
			StackTraceElement lastElement, boolean trim, boolean showLocation, String indent) {
		// Writes only the indent and the frame text: the caller has already written the newline
		// and "\tat " that open the group's line.
		if (previous > 0) {
			if (serializer == null) {
				throw new IllegalArgumentException("Stack trace element serializer not initialized.");
			}

			result.append(indent);

			if (previous == 1) {
				result.append(serializer.format(lastElement, trim, showLocation));
			} else {
				// A group of one frame prints that frame in full. For repeated 3 with prefix
				// "org.junit.", this writes the first frame's formatPrefix, then "org.junit. ... 2
				// more", counting the frames folded in after it.
				result.append(String.format("%s%s ... %d more", serializer.formatPrefix(lastElement), lastPackage,
						Integer.valueOf(previous - 1)));

				if (showLocation) {
					result.append(serializer.formatSuffix(lastElement));
				}
			}
		}

		return 0;
	}

	public static FrameFormatter getSerializer() {
		return serializer;
	}

	public static Throwable getRootCause(Throwable t) {
		return getRootCauseDepth(t, MAX_CAUSE_DEPTH);
	}

	public static String getPackageName(String name) {
		if (name == null) {
			return "";
		}

		int index = name.lastIndexOf(".");

		if (index >= 0) {
			return name.substring(0, index);
		}

		return "";
	}

	/**
	 * Stops at the last cause or after depth steps, whichever comes first. A depth of 0 returns t,
	 * and a null t gives null.
	 */
	public static Throwable getRootCauseDepth(Throwable t, int depth) {
		if (t == null) {
			return null;
		}

		if (depth <= 0) {
			return t;
		}

		Throwable cause = t.getCause();

		if (cause == null) {
			return t;
		}

		return getRootCauseDepth(cause, depth - 1);
	}

	/**
	 * Frames whose class starts with a prefix in classes are dropped. Each frame matching packages
	 * first appends every unmatched frame gathered since the previous match, then itself. If nothing matched
	 * packages, all unmatched frames are returned, so empty sets yield the whole trace.
	 */
	public static StackTraceElement[] filterFrames(ThrowableProxy proxy, Set<String> packages,
			Set<String> classes) {
		List<StackTraceElement> included = new ArrayList<StackTraceElement>();
		List<StackTraceElement> excluded = new ArrayList<StackTraceElement>();

		if (proxy != null) {
			for (StackFrame frame : proxy.getStackFrames()) {
				String name = frame.getElement().getClassName();

				// Frames with blank class names are neither kept nor held back.
				if (!isBlank(name)) {
					if (matchesPrefix(name, packages)) {
						included.addAll(excluded);
						excluded.clear();
						included.add(frame.getElement());
					} else if (!matchesPrefix(name, classes)) {
						excluded.add(frame.getElement());
					}
				}
			}
		}

		// Frames after the last keep match stay in excluded and are dropped: with packages
		// {"app."} and frames java.X, app.A, java.Y, the result is java.X, app.A.
		if (included.isEmpty()) {
			included.addAll(excluded);
		}

		return included.toArray(new StackTraceElement[0]);
	}

	/**
	 * Takes the first maxDepth frames in the proxy's order with no filtering; a null proxy gives
	 * an empty array.
	 */
	public static StackTraceElement[] getTopFrames(ThrowableProxy proxy, int maxDepth) {
		List<StackTraceElement> elements = new ArrayList<StackTraceElement>();

		if (proxy != null) {
			StackFrame[] stackFrames = proxy.getStackFrames();

			for (int i = 0; i < stackFrames.length && i < maxDepth; i++) {
				elements.add(stackFrames[i].getElement());
			}
		}

		return elements.toArray(new StackTraceElement[0]);
	}

	public static String getImplementationVersion(PackageLookup logProvider, Class<?> type,
			String appName) {
		try {
			Package pkg = type.getPackage();

			// If the class has a Package, its version is returned even when that version is null.
			// The lookup is consulted only when getPackage returns null, and any exception,
			// including one from a null type, gives null.
			if (pkg != null) {
				return pkg.getImplementationVersion();
			}

			pkg = logProvider.findPackage(type.getClassLoader(), appName);

			if (pkg != null) {
				return pkg.getImplementationVersion();
			}
		} catch (Exception exc) {
			// ignore
		}

		return null;
	}

	/**
	 * Only a class served from a URL containing '!' yields a name. A class loaded from a directory
	 * gives null, as does one whose getClassLoader is null, because the resulting exception is
	 * swallowed.
	 */
	public static String getJarName(Class<?> type) {
		if (type != null) {
			try {
				URL resource = type.getClassLoader()
						.getResource(type.getName().replace('.', '/') + ".class");

				if (resource != null) {
					String path = resource.toString();
					// For "jar:file:/opt/lib/app.jar!/a/b/C.class", the text before '!' is cut
					// after its last '/', giving "app.jar"; the backslash pass does the same for
					// Windows-style paths.
					int index = path.lastIndexOf('!');

					if (index > 0) {
						path = path.substring(0, index);
						index = path.lastIndexOf('/');

						if (index > 0) {
							path = path.substring(index + 1);
						}

						index = path.lastIndexOf('\\');

						if (index > 0) {
							path = path.substring(index + 1);
						}

						return path;
					}
				}
			} catch (Exception exc) {
				// ignore
			}
		}

		return null;
	}

	public static String getMessages(Throwable t) {
		StringBuilder builder = new StringBuilder();

		appendMessages(t, builder);

		return builder.toString();
	}

	/**
	 * Walks the whole cause chain with no depth limit and skips blank messages. The separator goes
	 * only between messages, so "outer" caused by "inner" gives "outer", a line break, then " -
	 * Caused by: inner".
	 */
	public static void appendMessages(Throwable t, StringBuilder builder) {
		if (t != null) {
			String message = t.getMessage();

			if (!isBlank(message)) {
				if (builder.length() != 0) {
					builder.append(System.lineSeparator());
					builder.append(" - Caused by: ");
				}

				builder.append(message);
			}

			appendMessages(t.getCause(), builder);
		}
	}

	/**
	 * form is the keep prefix for frames, and exc is the prefix whose consecutive frames are
	 * collapsed.
	 */
	public static String formatWithClassFilter(ThrowableProxy tp, String form, String exc) {
		return formatLimited(tp, Collections.singleton(form), Collections.singleton(exc), new HashSet<String>(), 0,
				fullTrace, ignoreCommon);
	}

	/**
	 * Examples: (null, null) gives nothing, ("Foo.java:12", "12") gives " [Foo.java:12]", ("a",
	 * "b") gives " [a:b]" and (null, "b") gives " [b]".
	 */
	public static String formatBracketed(String prefix, String suffix) {
		boolean hasPrefix = (prefix != null);
		boolean hasSuffix = (suffix != null);

		if (!hasPrefix && !hasSuffix) {
			return "";
		}

		StringBuilder builder = new StringBuilder();

		builder.append(" [");

		if (hasPrefix) {
			builder.append(prefix);
		}

		if (hasSuffix) {
			if (hasPrefix) {
				// The suffix is left out when the prefix already contains it, so the same text is
				// not shown twice.
				if (!prefix.contains(suffix)) {
					builder.append(":");
					builder.append(suffix);
				}
			} else {
				builder.append(suffix);
			}
		}

		builder.append("]");

		return builder.toString();
	}

	/**
	 * True for null or for text made only of characters that trim removes, such as spaces and
	 * tabs.
	 */
	public static boolean isBlank(String text) {
		if (text == null) {
			return true;
		}

		return text.trim().length() == 0;
	}

	public static boolean matchesPrefix(String match, Set<String> prefixes) {
		return findMatchingPrefix(match, prefixes) != null;
	}

	public static boolean isFullTrace() {
		return fullTrace;
	}

	public static boolean isIgnoreCommon() {
		return ignoreCommon;
	}

	public static boolean isSuppressRepeats() {
		return suppressRepeats;
	}

	public static boolean isTrimFrames() {
		return trimFrames;
	}

	public static void setFullTrace(boolean fullTrace) {
		ExceptionFormatter.fullTrace = fullTrace;
	}

	public static void setIgnoreCommon(boolean ignoreCommon) {
		ExceptionFormatter.ignoreCommon = ignoreCommon;
	}

	/**
	 * Must be called before formatting any trace with frames; this static field holds one
	 * formatter for every caller in the process.
	 */
	public static void setSerializer(FrameFormatter serializer) {
		ExceptionFormatter.serializer = serializer;
	}

	public static void setSuppressRepeats(boolean suppressRepeats) {
		ExceptionFormatter.suppressRepeats = suppressRepeats;
	}

	public static void setTrimFrames(boolean trimFrames) {
		ExceptionFormatter.trimFrames = trimFrames;
	}
}
