/*
 * Groups small standalone routines that print a fixed greeting, compare successive wall-clock
 * readings, wrap a checked exception in an unchecked one, return the current date, or run an empty
 * counting loop. The class keeps no fields and no method calls another, so they can run in any
 * order and on any instance. The greeting methods are static and ignore their argument array.
 */
package com.welretix.pptczd.diagnostics;

import java.util.Date;

public class DiagnosticsHelper {

    /**
     * Prints the same line whatever args holds, including null, since args is never read.
     */
    public static void printGreetingA(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingB(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingC(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the clock once, then reads it again inside each test, so the less-than and equals
     * checks compare against two separate later readings. For example, with first at 1000, the
     * first test may see 1000 and the second 1001, which lands in the final branch.
     */
    void checkClockOrderA() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is a checked Exception with message
     * "Failed". Callers need no throws clause, but the method never returns normally.
     */
    void throwFailureA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new Date on each call, holding the clock reading at construction, so two calls give
     * distinct objects.
     */
    Date getCurrentDate() {
        Date date = new Date();
        return date;
    }

    /**
     * Behaves the same as checkClockOrderA, with a separate clock reading per test. The copies
     * share no code, so a change to one does not reach the others.
     */
    void checkClockOrderB() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOrderC() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same unconditional wrapped throw as throwFailureA.
     */
    void throwFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockOrderD() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockOrderE() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockOrderF() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOrderG() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The loop body is the empty statement after the header, so it only counts i from 0 to 10 and
     * has no visible effect.
     */
    void spinTenTimesA(){
        for (int i = 0; i < 10; i++);
    }
    void spinTenTimesB(){
        for (int i = 0; i < 10; i++);
    }

    void spinTenTimesC(){
        for (int i = 0; i < 10; i++);
    }
    void spinTenTimesD(){
        for (int i = 0; i < 10; i++);
    }
}
