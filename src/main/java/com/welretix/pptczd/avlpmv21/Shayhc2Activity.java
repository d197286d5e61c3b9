/*
 * An activity that inflates its layout in onCreate and otherwise holds unrelated helpers with no
 * shared state. These are clock checks that print one of three messages, methods that throw, Date
 * factories, empty loops and static "Hello" printers. None of the helpers calls another, and
 * onCreate calls none of them.
 */
package com.welretix.pptczd.avlpmv21;

import android.app.Activity;

import com.welretix.pptczd.R;

import java.util.Date;

public class Shayhc2Activity extends Activity {
 /**
  * Prints "Hello" to standard output whatever args holds, including null.
  */
 public static void printGreetingTwo(String[] args){
  System.out.println("Hello");
}
 Date currentDate(){
  return new Date();
}
 void checkClockStillness(){
  // Makes three separate clock reads: startTs, then one inside each condition. A backwards clock
  // adjustment between the first two reads selects the first branch, and an unchanged millisecond
  // count selects the second.
  long startTs = System.currentTimeMillis();
  if (System.currentTimeMillis() < startTs) {
   System.out.println("Time travelling, woo hoo!");
  } else if (System.currentTimeMillis() == startTs) {
   System.out.println("Time stood still!");
  } else {
   System.out.println("Ok, time still moving forward");
  }
}
 /**
  * Returns a new Date for the current instant on every call.
  */
 Date timestampDate(){
  return new Date();
}
 public static void printGreetingThree(String[] args){
  System.out.println("Hello");
}
 void throwWrappedFifth(){
  // The checked Exception is wrapped rather than declared, so callers see an unchecked
  // RuntimeException whose cause has the message "Failed".
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void throwWrappedThird(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void throwWrappedSecond(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 public static void printGreetingOne(String[] args){
  System.out.println("Hello");
}
 public static void printGreetingFour(String[] args){
  System.out.println("Hello");
}
 void throwWrappedAlt(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void checkClockSequence(){
  long startTs = System.currentTimeMillis();
  if (System.currentTimeMillis() < startTs) {
   System.out.println("Time travelling, woo hoo!");
  } else if (System.currentTimeMillis() == startTs) {
   System.out.println("Time stood still!");
  } else {
   System.out.println("Ok, time still moving forward");
  }
}
 Date currentDateAlt(){
  return new Date();
}
 public static void printGreetingFive(String[] args){
  System.out.println("Hello");
}
 void spinCounterA(){
  // Iterates i from 0 to 9 and discards it.
  for (int i = 0; i < 10; i++) {
  }
}
 void throwWrappedFourth(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void throwWrapped(){
  try { throw new Exception("Failed"); }
  catch (Exception e) { throw new RuntimeException(e); }
}
 void spinCounterB(){
  for (int i = 0; i < 10; i++) {
  }
}
 @Override
 protected void onCreate(android.os.Bundle savedInstanceState){
  // The base Activity must be created before setContentView replaces the window content with the
  // inflated layout.
  super.onCreate(savedInstanceState);
  setContentView(R.layout.original_com_welretix_pptczd_avlpmv21_activity_shayhc2);
}
 void checkClockDirection(){
  // Each condition calls currentTimeMillis anew, so a tick between the two comparison reads can
  // skip the still branch even when the first comparison saw the start value.
  long startTs = System.currentTimeMillis();
  if (System.currentTimeMillis() < startTs) {
   System.out.println("Time travelling, woo hoo!");
  } else if (System.currentTimeMillis() == startTs) {
   System.out.println("Time stood still!");
  } else {
   System.out.println("Ok, time still moving forward");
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
}
