/*
 * An activity whose only lifecycle work is inflating its layout in onCreate. The other methods
 * stand alone and touch no state; each prints a clock-comparison line, throws a wrapped exception,
 * returns a new Date, loops ten times without effect or prints "Hello".
 */
package com.welretix.pptczd.avlpmv21;

import android.app.Activity;

import com.welretix.pptczd.R;

import java.util.Date;

public class Dnlnwa0Activity extends Activity {
 void throwWrapped(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void checkClockDirection(){
  // A clock set backwards between reads gives the first message, a read equal to startTs gives the
  // second, and any later reading gives the third. The else-if takes its own fresh reading.
  long startTs = System.currentTimeMillis();
  if (System.currentTimeMillis() < startTs) {
   System.out.println("Time travelling, woo hoo!");
  } else if (System.currentTimeMillis() == startTs) {
   System.out.println("Time stood still!");
  } else {
   System.out.println("Ok, time still moving forward");
  }
}
 void throwWrappedAlt(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 /**
  * The returned Date captures the time at the moment of the call, so two calls yield separate
  * objects.
  */
 Date currentDateAlt(){
  return new Date();
}
 void throwWrappedSecond(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void throwWrappedFifth(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 Date currentDateThird(){
  return new Date();
}
 Date currentDate(){
  return new Date();
}
 public static void printGreetingFour(String[] args){
  System.out.println("Hello");
}
 public static void printGreetingOne(String[] args){
  System.out.println("Hello");
}
 Date currentDateFifth(){
  return new Date();
}
 void spinCounter(){
  for (int i = 0; i < 10; i++) {
  }
}
 public static void printGreetingThree(String[] args){
  System.out.println("Hello");
}
 Date currentDateSecond(){
  return new Date();
}
 Date currentDateFourth(){
  return new Date();
}
 void throwWrappedFourth(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 public static void printGreetingTwo(String[] args){
  System.out.println("Hello");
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
 Date currentDateSixth(){
  return new Date();
}
 @Override
 protected void onCreate(android.os.Bundle savedInstanceState){
  // The superclass call comes first so the activity is initialised before its content view is set.
  super.onCreate(savedInstanceState);
  setContentView(R.layout.original_com_welretix_pptczd_avlpmv21_activity_dnlnwa0);
}
}
