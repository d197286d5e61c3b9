/*
 * Another activity that only sets its layout in onCreate. It also holds standalone helpers:
 * several identical clock checks, throwers, Date factories, empty loops and static printers, none
 * of which read or write fields.
 */
package com.welretix.pptczd.avlpmv21;

import android.app.Activity;

import com.welretix.pptczd.R;

import java.util.Date;

public class Lijuzb1Activity extends Activity {
 /**
  * Static, so it runs without an activity instance; the args array is never read, so null is
  * accepted.
  */
 public static void printGreetingThree(String[] args){
  System.out.println("Hello");
}
 void throwWrappedAlt(){
  // Control never leaves normally: the inner throw is caught at once and rethrown as a
  // RuntimeException that wraps it.
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void checkClockSequence(){
  // Example: if startTs is 5000 and both later reads also return 5000, the first test fails and
  // the else-if prints that time stood still. If the else-if's own read returns 5001, the last
  // branch prints instead.
  long startTs = System.currentTimeMillis();
  if (System.currentTimeMillis() < startTs) {
   System.out.println("Time travelling, woo hoo!");
  } else if (System.currentTimeMillis() == startTs) {
   System.out.println("Time stood still!");
  } else {
   System.out.println("Ok, time still moving forward");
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
 void spinCounterF(){
  // Ten empty iterations; returns with no result and no side effect.
  for (int i = 0; i < 10; i++) {
  }
}
 void spinCounterE(){
  for (int i = 0; i < 10; i++) {
  }
}
 Date currentDate(){
  // Returns a Date set to the current time, newly allocated on each call.
  return new Date();
}
 void spinCounterA(){
  for (int i = 0; i < 10; i++) {
  }
}
 void spinCounterC(){
  for (int i = 0; i < 10; i++) {
  }
}
 void throwWrappedSecond(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 public static void printGreetingOne(String[] args){
  System.out.println("Hello");
}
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
 Date currentDateThird(){
  return new Date();
}
 void spinCounterB(){
  for (int i = 0; i < 10; i++) {
  }
}
 Date currentDateSecond(){
  return new Date();
}
 Date currentDateAlt(){
  return new Date();
}
 void spinCounterD(){
  for (int i = 0; i < 10; i++) {
  }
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
 public static void printGreetingTwo(String[] args){
  System.out.println("Hello");
}
 @Override
 protected void onCreate(android.os.Bundle savedInstanceState){
  super.onCreate(savedInstanceState);
  setContentView(R.layout.original_com_welretix_pptczd_avlpmv21_activity_lijuzb1);
}
}
