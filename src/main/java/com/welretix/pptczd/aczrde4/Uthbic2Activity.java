/*
 * An Android activity whose onCreate only sets its content view from a layout resource. The other
 * methods share no fields and never call one another: clock comparisons that print a message,
 * methods that throw a wrapped exception, methods returning the current Date, empty ten-pass loops
 * and static greeting printers.
 */
package com.welretix.pptczd.aczrde4;

import android.app.Activity;

import com.welretix.pptczd.R;

import java.util.Date;

public class Uthbic2Activity extends Activity {
 /**
  * Takes one clock reading, then reads the clock again for each comparison, so the two tests can
  * see different values. With startTs 1000, a read of 1000 fails the first test, but the else-if
  * reads again and may get 1001, which lands in the final branch.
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
 void throwWrapped(){
  // Always ends by throwing: the checked Exception becomes the cause of an unchecked
  // RuntimeException, and that cause carries the "Failed" message.
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void throwWrappedSecond(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 /**
  * Each call builds a fresh Date holding the clock time at construction.
  */
 Date nowDate(){
  return new Date();
}
 Date currentDate(){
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
 void throwWrappedThird(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 Date currentDateAlt(){
  return new Date();
}
 Date timestampDate(){
  return new Date();
}
 void spinCounterA(){
  for (int i = 0; i < 10; i++) {
  }
}
 void spinCounterB(){
  for (int i = 0; i < 10; i++) {
  }
}
 void throwWrappedFourth(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 Date currentDateThird(){
  return new Date();
}
 void throwWrappedAlt(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void spinCounterC(){
  for (int i = 0; i < 10; i++) {
  }
}
 public static void printGreetingThree(String[] args){
  System.out.println("Hello");
}
 public static void printGreetingFour(String[] args){
  System.out.println("Hello");
}
 public static void printGreetingFive(String[] args){
  System.out.println("Hello");
}
 public static void printGreetingOne(String[] args){
  System.out.println("Hello");
}
 public static void printGreetingTwo(String[] args){
  System.out.println("Hello");
}
 @Override
 protected void onCreate(android.os.Bundle savedInstanceState){
  super.onCreate(savedInstanceState);
  setContentView(R.layout.original_com_welretix_pptczd_aczrde4_activity_uthbic2);
}
}
