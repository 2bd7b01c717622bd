/*
 * Holds app-wide configuration values as public fields, with no logic beyond toString.
 */
package com.quanotor.data;

public class Settings
{
  public int App_version;
  public String Category_version;
  public String WelcomeMessage;
  public boolean Show_ads;
  public String featured_cat_version;
  public String featured_content_version;
  public String featured_tag_version;
  public String featured_videos_version;
  public int page_limit;
  public boolean must_update;
  public boolean show_inter_ads;
  public int inter_ads_frequency;
  public boolean exit_native_ad;
  
  @Override
  public String toString()
  {
    // The string covers only some fields: page_limit and the four featured_*_version fields are
    // left out.
    return " App_version " + this.App_version + " Category_version " + this.Category_version + " Show_ads " + this.Show_ads + " WelcomeMessage " + this.WelcomeMessage + " must_update " + this.must_update + " show_inter_ads " + this.show_inter_ads + " inter_ads_frequency " + this.inter_ads_frequency + " exit_native_ad " + this.exit_native_ad;
  }
}
