/*
 * Pairs one MythicMobs item type with one skill name for right click and one for left click, and
 * runs a skill by passing its name and the player to KUtil.executeSkill. The listener builds these
 * from config and looks them up by type on each click.
 */
package com.renravex.mythicfusion.fusionItems;

import com.renravex.mythicfusion.util.KUtil;

import org.bukkit.entity.Player;

public class FusionItem {
  private String mythicType;
  private String rightSkill;
  private String leftSkill;

  public FusionItem(String mythicType, String rightSkill, String leftSkill) {
    this.mythicType = mythicType;
    this.rightSkill = rightSkill;
    this.leftSkill = leftSkill;
  }

  public String getMythicType() {
    return mythicType;
  }

  public void setMythicType(String mythicType) {
    this.mythicType = mythicType;
  }

  public String getRightSkill() {
    return rightSkill;
  }

  public void setRightSkill(String rightSkill) {
    this.rightSkill = rightSkill;
  }

  public String getLeftSkill() {
    return leftSkill;
  }

  public void setLeftSkill(String leftSkill) {
    this.leftSkill = leftSkill;
  }

  @Override
  public String toString() {
    return "mythicType='" + mythicType + '\'' +
        ", rightSkill='" + rightSkill + '\'' +
        ", leftSkill='" + leftSkill + '\'';

  }

  /**
   * Passes the stored name as it is, even null when the entry had no onRightClick, so what an
   * unset skill does is up to KUtil.executeSkill.
   */
  public boolean executeRightSkill(Player player) {
    return KUtil.executeSkill(player, rightSkill);
  }

  public boolean executeLeftSkill(Player player) {
    return KUtil.executeSkill(player, leftSkill);
  }
}
