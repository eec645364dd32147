package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the controls atlas */
public enum Region$controls implements RegionAssetDescriptor {
    /**
     * Ids 80 to 196 in declaration order. Each "-" becomes "_" in the name, "-9" becomes "_PATCH"
     * and "-t9" becomes "_tPATCH". For example, bike_name_PATCH is "bike-name-9" and
     * bookmarks_tPATCH is "bookmarks-t9".
     */
    add_cash("add_cash","80"),
    arrow_bottom("arrow-bottom","81"),
    arrow_left("arrow-left","82"),
    arrow_right("arrow-right","83"),
    arrow_top("arrow-top","84"),
    bike_name_PATCH("bike-name-9","85"),
    bookmarks_selection_PATCH("bookmarks-selection-9","86"),
    bookmarks_tPATCH("bookmarks-t9","87"),
    bottom_bar_tPATCH("bottom-bar-t9","88"),
    bronze_medal("bronze-medal","89"),
    btn_shop_green_PATCH("btn-shop-green-9","90"),
    btn_shop_yellow_PATCH("btn-shop-yellow-9","91"),
    btn_small_add("btn-small-add","92"),
    button_back("button-back","93"),
    /**
     * challenge_star and challenge_wheel keep underscores in their paths as well.
     */
    challenge_star("challenge_star","94"),
    challenge_wheel("challenge_wheel","95"),
    checkbox_off("checkbox-off","96"),
    checkbox_on("checkbox-on","97"),
    close_cross("close-cross","98"),
    corners_PATCH("corners-9","99"),
    delete("delete","100"),
    divider_PATCH("divider-9","101"),
    fading_bg_PATCH("fading-bg-9","102"),
    fb_icon("fb-icon","103"),
    frame_PATCH("frame-9","104"),
    gold_medal("gold-medal","105"),
    gray_bar_PATCH("gray-bar-9","106"),
    handler("handler","107"),
    hint_icon("hint-icon","108"),
    hue_cursor("hue-cursor","109"),
    icon_big_credits("icon-big-credits","110"),
    icon_big_gold("icon-big-gold","111"),
    icon_big_nitro("icon-big-nitro","112"),
    icon_big_pro("icon-big-pro","113"),
    icon_big_prot("icon-big-prot","114"),
    icon_big_race("icon-big-race","115"),
    icon_big_shield("icon-big-shield","116"),
    icon_big_street("icon-big-street","117"),
    icon_big_ticket("icon-big-ticket","118"),
    icon_bike_part_small("icon-bike-part-small","119"),
    icon_bike_part("icon-bike-part","120"),
    icon_clock("icon-clock","121"),
    icon_credits("icon-credits","122"),
    icon_delete("icon-delete","123"),
    icon_edit("icon-edit","124"),
    icon_facebook("icon-facebook","125"),
    icon_friends("icon-friends","126"),
    icon_gold("icon-gold","127"),
    icon_list("icon-list","128"),
    icon_more_games("icon-more-games","129"),
    icon_nitro("icon-nitro","130"),
    icon_points("icon-points","131"),
    icon_pro("icon-pro","132"),
    icon_profile("icon-profile","133"),
    icon_prot("icon-prot","134"),
    icon_race("icon-race","135"),
    icon_rating("icon-rating","136"),
    icon_rewards("icon-rewards","137"),
    icon_sell("icon-sell","138"),
    icon_settings("icon-settings","139"),
    icon_share("icon-share","140"),
    icon_shield("icon-shield","141"),
    icon_street("icon-street","142"),
    icon_ticket("icon-ticket","143"),
    info_icon("info-icon","144"),
    level_bg("level-bg","145"),
    list_title_tPATCH("list-title-t9","146"),
    menu_button_attention_tPATCH("menu-button-attention-t9","147"),
    menu_button_cancel_tPATCH("menu-button-cancel-t9","148"),
    menu_button_common_tPATCH("menu-button-common-t9","149"),
    menu_button_disabled_tPATCH("menu-button-disabled-t9","150"),
    menu_button_gold_tPATCH("menu-button-gold-t9","151"),
    menu_sub_button_attention_tPATCH("menu-sub-button-attention-t9","152"),
    menu_sub_button_cancel_tPATCH("menu-sub-button-cancel-t9","153"),
    menu_sub_button_common_tPATCH("menu-sub-button-common-t9","154"),
    menu_sub_button_disabled_tPATCH("menu-sub-button-disabled-t9","155"),
    menu_sub_button_gold_tPATCH("menu-sub-button-gold-t9","156"),
    more_games_frame("more-games-frame","157"),
    more_games("more-games","158"),
    name_bg("name-bg","159"),
    new_record("new-record","160"),
    orange_bar_PATCH("orange-bar-9","161"),
    origianl_center_progress_bar_PATCH("origianl-center-progress-bar-9","162"),
    /**
     * Names fold both "-" and "_" to "_", so the path must be copied, not rebuilt from the name.
     * This one is "origianl_progress-bar-9", while origianl_center_progress_bar_PATCH is
     * "origianl-center-progress-bar-9".
     */
    origianl_progress_bar_PATCH("origianl_progress-bar-9","163"),
    origianl_progress_bar_green_PATCH("origianl_progress-bar-green-9","164"),
    origianl_progress_bar_red_PATCH("origianl_progress-bar-red-9","165"),
    play_icon("play-icon","166"),
    plus_icon("plus-icon","167"),
    popup_patch_tPATCH("popup-patch-t9","168"),
    profile_arrow("profile-arrow","169"),
    progress_bar_PATCH("progress-bar-9","170"),
    progress_bg_PATCH("progress-bg-9","171"),
    progress_green_PATCH("progress-green-9","172"),
    progress_red_PATCH("progress-red-9","173"),
    radio_off("radio-off","174"),
    radio_on("radio-on","175"),
    rank_glow("rank-glow","176"),
    result_side_light_PATCH("result-side-light-9","177"),
    reward_glow("reward-glow","178"),
    row_selection_PATCH("row-selection-9","179"),
    saturation_cursor("saturation-cursor","180"),
    scale_piece_tPATCH("scale-piece-t9","181"),
    silver_medal("silver-medal","182"),
    small_button("small-button","183"),
    stats_bg_PATCH("stats-bg-9","184"),
    superpowered("superpowered","185"),
    tab_active_tPATCH("tab-active-t9","186"),
    tab_inactive_tPATCH("tab-inactive-t9","187"),
    tick("tick","188"),
    ticket_bar_bg_PATCH("ticket-bar-bg-9","189"),
    toast_tPATCH("toast-t9","190"),
    top_perc("top-perc","191"),
    /**
     * top_bar_tPATCH is "top_bar-t9", with an underscore before "bar".
     */
    top_bar_tPATCH("top_bar-t9","192"),
    tune_scale_PATCH("tune-scale-9","193"),
    /**
     * tune_load_bg_PATCH is "tune_load-bg-9", unlike tune_scale_PATCH's all-hyphen path.
     */
    tune_load_bg_PATCH("tune_load-bg-9","194"),
    twitter_icon("twitter-icon","195"),
    youtube_icon("youtube-icon","196"),
    ;
    /**
     * Built after the constants, so the constructor cannot read it.
     */
    final static Atlas atlas = Atlas.controls;
    final String region;
    final String id;
    private Region$controls(String region, String id){
      this.region = region;
      this.id = id;
    }
    /** Atlas of region to get */
    @Override
    public final String get(){
      return atlas.atlas;
    }
    /** Id of region in atlas */
    @Override
    public final String id(){
      return id;
    }
    /** Custom param for region */
    @Override
    public final c param(){
      // Always null for every control region.
      return null;
    }
    /** String path to region */
    @Override
    public final String region(){
      return region;
    }
    /** Type of region*/
    @Override
    public final Class type(){
      // All 117 regions share the atlas type.
      return atlas.type();
    }
  }
