/*
 * Serializable holder of three counts, three texts, two lists, an enabled flag, a title, a
 * subtitle and a string map. Every field is public and mutable.
 */
package zalsavel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public final class SyncPayload implements Serializable {
  public int firstCount;
  public int secondCount;
  public int thirdCount;
  public String firstText;
  public String secondText;
  public String thirdText;
  public ArrayList<String> firstList;
  public ArrayList<Integer> secondList;
  public boolean enabled;
  public String title;
  public String subtitle;
  public Map<String,String> extras;

  /**
   * Fills nine fields and stores the lists by reference, so caller changes show through. title,
   * subtitle and extras stay null until set directly.
   */
  public SyncPayload(int firstCount, int secondCount, int thirdCount, String firstText, String secondText, String thirdText, boolean enabled, ArrayList<String> firstList, ArrayList<Integer> secondList) {
    this.firstCount = firstCount;
    this.secondCount = secondCount;
    this.thirdCount = thirdCount;
    this.firstText = firstText;
    this.thirdText = thirdText;
    this.firstList = firstList;
    this.secondList = secondList;
    this.secondText = secondText;
    this.enabled = enabled;
  }
}
