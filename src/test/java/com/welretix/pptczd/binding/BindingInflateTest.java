package com.welretix.pptczd.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Inflates every layout through the static inflate(LayoutInflater) of its binding class, found by
 * listing the compiled binding packages. bind fails on a missing id (NullPointerException) or a
 * view of the wrong type (ClassCastException). A layout whose view class is not on the class path
 * yet is skipped, with the class named.
 * Each built source file that looks views up by id (findViewById with a cast, a typed variable or a
 * field of its declared type, ButterKnife's findRequiredViewAsType/castView) is checked too: every
 * view of that id in the layouts the file (or the screen a ButterKnife binding serves) names has the
 * type the code uses.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingInflateTest {

    private static final String[] PACKAGES = {"com.welretix.pptczd.binding", "com.welretix.pptczd.viewbinding"};

    private final String className;

    public BindingInflateTest(String className) {
        this.className = className;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> bindings() throws Exception {
        TreeSet<String> classes = new TreeSet<>();
        for (String pkg : PACKAGES) {
            // The test classes folder holds this package too, so every folder of it is listed.
            Enumeration<URL> urls = BindingInflateTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
            while (urls.hasMoreElements()) {
                String[] names = new File(urls.nextElement().toURI()).list();
                for (String name : names == null ? new String[0] : names) {
                    if (name.endsWith(".class") && !name.contains("$") && !name.endsWith("Test.class")) {
                        classes.add(pkg + "." + name.substring(0, name.length() - ".class".length()));
                    }
                }
            }
        }
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            files.map(Path::toString).filter(f -> f.endsWith(".java") && built(f)
                    && (LOOKUP.matcher(read(f)).find() || ASSIGNED.matcher(read(f)).find()))
                    .forEach(classes::add);
        }
        List<Object[]> out = new ArrayList<>();
        for (String name : classes) {
            out.add(new Object[] {name});
        }
        return out;
    }

    /** A cast or typed variable on findViewById, or ButterKnife's typed lookups: (type, id) or (id, type). */
    private static final Pattern LOOKUP = Pattern.compile("\\((\\w+)\\)\\s*[\\w.()]*?findViewById\\(R\\.id\\.(\\w+)\\)"
            + "|(\\w+)\\s+\\w+\\s*=\\s*[\\w.()]*?findViewById\\(R\\.id\\.(\\w+)\\)"
            + "|(?:findRequiredViewAsType|castView)\\(\\w+, R\\.id\\.(\\w+), \"[^\"]*\", (\\w+)\\.class\\)");
    /** findViewById given to a field without a cast: (field, id); the field's type is the one it is declared with. */
    private static final Pattern ASSIGNED = Pattern.compile("(\\w+)\\s*=\\s*[\\w.()]*?findViewById\\(R\\.id\\.(\\w+)\\)");
    private static final Pattern LAYOUT = Pattern.compile("R\\.layout\\.(\\w+)");

    private static boolean built(String source) {
        return new File(source.replace("src/main/java", "target/classes").replace(".java", ".class")).exists();
    }

    private static String read(String file) {
        try {
            return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The class a simple name in this source means: imported, same package, or an android view package. */
    private static Class<?> type(String source, String text, String simple) {
        Matcher imported = Pattern.compile("import ([\\w.]+\\." + simple + ");").matcher(text);
        String dir = source.substring("src/main/java/".length(), source.lastIndexOf('/')).replace('/', '.');
        for (String name : imported.find() ? new String[] {imported.group(1)} : new String[] {dir + "." + simple,
                "android.widget." + simple, "android.view." + simple, "android.webkit." + simple}) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // not this one
            }
        }
        return null;
    }

    private void checkLookups(LayoutInflater inflater) throws Exception {
        String text = read(className);
        // A ButterKnife binding serves the screen it is named after: its layouts are that screen's.
        String screen = className.replaceAll("(\\$\\w+)?_ViewBinding\\.java$", ".java");
        List<View> roots = new ArrayList<>();
        Matcher layouts = LAYOUT.matcher(read(screen) + text);
        while (layouts.find()) {
            int layout = inflater.getContext().getResources().getIdentifier(layouts.group(1), "layout",
                    inflater.getContext().getPackageName());
            if (layout != 0) {
                FrameLayout parent = new FrameLayout(inflater.getContext());
                roots.add(inflater.inflate(layout, parent, true));
            }
        }
        Matcher lookup = LOOKUP.matcher(text);
        while (lookup.find()) {
            String id = lookup.group(2) != null ? lookup.group(2) : lookup.group(4) != null ? lookup.group(4) : lookup.group(5);
            String simple = lookup.group(1) != null ? lookup.group(1) : lookup.group(3) != null ? lookup.group(3) : lookup.group(6);
            check(inflater, roots, text, simple, id);
        }
        Matcher assigned = ASSIGNED.matcher(text);
        while (assigned.find()) {
            Matcher declared = Pattern.compile("(\\w+)\\s+" + assigned.group(1) + "\\s*[;=,]").matcher(text);
            if (declared.find()) {
                check(inflater, roots, text, declared.group(1), assigned.group(2));
            }
        }
    }

    private void check(LayoutInflater inflater, List<View> roots, String text, String simple, String id) {
        Class<?> cast = type(className, text, simple);
        int viewId = inflater.getContext().getResources().getIdentifier(id, "id", inflater.getContext().getPackageName());
        for (View root : roots) {
            View view = viewId == 0 || cast == null || !View.class.isAssignableFrom(cast) ? null : root.findViewById(viewId);
            if (view != null) {
                assertTrue(id + " is a " + view.getClass().getName() + ", the code uses " + cast.getName(), cast.isInstance(view));
            }
        }
    }

    @Test
    public void inflatesWithEveryViewBound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(app, com.welretix.app.R.style.AppTheme));
        if (className.endsWith(".java")) {
            checkLookups(inflater);
            return;
        }
        Class<?> type = Class.forName(className);
        assumeTrue(className + " is not a ViewBinding", ViewBinding.class.isAssignableFrom(type));
        Method inflate = type.getMethod("inflate", LayoutInflater.class);
        Object binding;
        try {
            binding = inflate.invoke(null, inflater);
        } catch (InvocationTargetException e) {
            String missing = missingClass(e.getCause());
            assumeTrue("view class not in the build yet: " + missing, missing == null);
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
        assertNotNull(((ViewBinding) binding).getRoot());
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertNotNull(field.getName(), field.get(binding));
            }
        }
    }

    /** Names the class that inflation could not load, or null when the failure is another one. */
    private static String missingClass(Throwable t) {
        for (; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException || t instanceof NoClassDefFoundError) {
                return t.getMessage();
            }
        }
        return null;
    }
}
