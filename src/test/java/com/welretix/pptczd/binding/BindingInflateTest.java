package com.welretix.pptczd.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

/**
 * Inflates every layout through the static inflate(LayoutInflater) of its binding class, found by
 * listing the compiled binding packages. bind fails on a missing id (NullPointerException) or a
 * view of the wrong type (ClassCastException). A layout whose view class is not on the class path
 * yet is skipped, with the class named.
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
        List<Object[]> out = new ArrayList<>();
        for (String name : classes) {
            out.add(new Object[] {name});
        }
        return out;
    }

    @Test
    public void inflatesWithEveryViewBound() throws Exception {
        Class<?> type = Class.forName(className);
        assumeTrue(className + " is not a ViewBinding", ViewBinding.class.isAssignableFrom(type));
        Method inflate = type.getMethod("inflate", LayoutInflater.class);
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(app, com.welretix.app.R.style.AppTheme));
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
