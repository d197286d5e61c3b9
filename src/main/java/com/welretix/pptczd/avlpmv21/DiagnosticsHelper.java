/*
 * A plain class of independent helpers with no fields: clock comparisons that print one of three
 * lines, methods that always throw a RuntimeException, methods returning the current Date, empty
 * loops, and static methods that print "Hello" and ignore their argument.
 */
package com.welretix.pptczd.avlpmv21;

import java.util.Date;

public class DiagnosticsHelper {
 /**
  * The clock is read three times: once into startTs and once for each comparison. Which message
  * prints therefore depends on how the clock moved between separate reads, not on a single sample.
  */
 void checkClockDirection(){
  long startTs = System.currentTimeMillis();
  if (System.currentTimeMillis() < startTs) {
   System.out.println("Time travelling, woo hoo!");
  } else if (System.currentTimeMillis() == startTs) {
   System.out.println("Time stood still!");
  } else {
   System.out.println("Ok, time still moving forward");
  }
}
 Date timestampDate(){
  return new Date();
}
 public static void printGreetingThree(String[] args){
  System.out.println("Hello");
}
 public static void printGreetingFive(String[] args){
  System.out.println("Hello");
}
 void throwWrappedAlt(){
  // The catch wraps the checked exception it has just thrown, so the method needs no throws
  // clause; callers receive a RuntimeException with that exception as its cause.
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void spinCounterE(){
  // Ten passes, i from 0 to 9, with nothing done in the body.
  for (int i = 0; i < 10; i++) {
  }
}
 void checkClockStillness(){
  long startTs = System.currentTimeMillis();
  if (System.currentTimeMillis() < startTs) {
   System.out.println("Time travelling, woo hoo!");
  } else if (System.currentTimeMillis() == startTs) {
   System.out.println("Time stood still!");
  } else {
   System.out.println("Ok, time still moving forward");
  }
}
 void throwWrapped(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void spinCounterA(){
  for (int i = 0; i < 10; i++) {
  }
}
 Date currentDateAlt(){
  return new Date();
}
 void checkClockProgress(){
  long startTs = System.currentTimeMillis();
  if (System.currentTimeMillis() < startTs) {
   System.out.println("Time travelling, woo hoo!");
  } else if (System.currentTimeMillis() == startTs) {
   System.out.println("Time stood still!");
  } else {
   System.out.println("Ok, time still moving forward");
  }
}
 void spinCounterC(){
  for (int i = 0; i < 10; i++) {
  }
}
 Date currentDate(){
  return new Date();
}
 Date currentDateSecond(){
  return new Date();
}
 public static void printGreetingFour(String[] args){
  System.out.println("Hello");
}
 public static void printGreetingOne(String[] args){
  System.out.println("Hello");
}
 public static void printGreetingTwo(String[] args){
  System.out.println("Hello");
}
 void spinCounterF(){
  for (int i = 0; i < 10; i++) {
  }
}
 void spinCounterD(){
  for (int i = 0; i < 10; i++) {
  }
}
 void spinCounterB(){
  for (int i = 0; i < 10; i++) {
  }
}
}
