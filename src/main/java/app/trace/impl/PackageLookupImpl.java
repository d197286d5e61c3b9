package app.trace.impl;

import app.trace.ExceptionFormatter;
import app.trace.PackageLookup;

/** PackageLookup helper that looks up the package of a class name via Package.getPackage. */
public class PackageLookupImpl implements PackageLookup {
  /** @see PackageLookup#lookupPackage(ClassLoader, String) */
  @Override
  public Package lookupPackage(ClassLoader classLoader, String packageName) {
    // Package.getPackage works through this class's own loader. The classLoader argument is never
    // consulted.
    return Package.getPackage(ExceptionFormatter.getPackageName(packageName));
  }
}
