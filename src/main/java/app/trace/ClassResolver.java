/*
 * Maps a class name to a Class; implementations supply the lookup.
 */
package app.trace;

public interface ClassResolver {
    Class<?> loadClass(String name);
}
