/*
 * One class serves every nesting level: wordHitPositions, hits and data each hold more
 * SensitivityInfo objects, and any field a level does not use stays at its default.
 */
package com.welretix.pptczd.network.bean;

import java.util.List;

public class SensitivityInfo {



    public int conclusionType;
  public String keyword; //违禁词
 public int error_code; //接口返回码
public String error_msg; //返回码信息描述
public List<SensitivityInfo> wordHitPositions; //命中的违禁词位置

   public List<SensitivityInfo> hits;
   public List<SensitivityInfo> data;

}
