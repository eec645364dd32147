/*
 * Lists each menu button with its look and label: background region, width, height, optional icon,
 * text id and font. The click listener passes the constant itself to MenuButtonHandler, so each
 * constant also names an action. Several constants share identical arguments yet remain distinct
 * values.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public enum MenuButtonType {
    /**
     * The only constant with the add_cash background and a 59x59 size, and it has no icon.
     */
    BANK_SCREEN(Region.controls.add_cash, 59, 59, null, (short) 329, Fonts.nulshock_32),
    /**
     * These four have no background region, only an icon on a 71x71 button.
     */
    SETTINGS_POPUP(null, 71, 71, Region.controls.icon_settings, (short) 329, Fonts.nulshock_32),
    FRIENDS(null, 71, 71, Region.controls.icon_friends, (short) 329, Fonts.nulshock_32),
    FACEBOOK(null, 71, 71, Region.controls.icon_facebook, (short) 329, Fonts.nulshock_32),
    MORE_GAMES(null, 71, 71, Region.controls.icon_more_games, (short) 329, Fonts.nulshock_32),
    /**
     * The 71x71 small_button entries pair one background with different icons, and these four
     * share text id 329.
     */
    RENAME_PLAYER(Region.controls.small_button, 71, 71, Region.controls.icon_edit, (short) 329, Fonts.nulshock_32),
    SELL_PLAYER_BIKE_POPUP(Region.controls.small_button, 71, 71, Region.controls.icon_sell, (short) 329, Fonts.nulshock_32),
    PROFILE_SCREEN(Region.controls.small_button, 71, 71, Region.controls.icon_profile, (short) 329, Fonts.nulshock_32),
    SHARE(Region.controls.small_button, 71, 71, Region.controls.icon_share, (short) 329, Fonts.nulshock_32),
    /**
     * Sub buttons at 320x65 with text only; each has its own text id.
     */
    SUPPORT(Region.controls.menu_sub_button_common_tPATCH, 320, 65, null, (short) 55, Fonts.nulshock_32),
    PRIVACY_POLICY(Region.controls.menu_sub_button_common_tPATCH, 320, 65, null, (short) 384, Fonts.nulshock_32),
    TRANSFER(Region.controls.menu_sub_button_common_tPATCH, 320, 65, null, (short) 57, Fonts.nulshock_32),
    /**
     * FB_LIKE and FB_LOGIN share background, size and icon and differ only in text id.
     */
    FB_LIKE(Region.controls.menu_button_common_tPATCH, 320, 82, Region.controls.fb_icon, (short) 58, Fonts.nulshock_32),
    FB_LOGIN(Region.controls.menu_button_common_tPATCH, 320, 82, Region.controls.fb_icon, (short) 318, Fonts.nulshock_32),
    TRADE_MARK_NOTICE(Region.controls.menu_button_common_tPATCH, 320, 82, null, (short) 431, Fonts.nulshock_32),
    /**
     * The three bike screen buttons are 260x82 and differ only in text id.
     */
    UPGRADE_PLAYER_BIKE_SCREEN(Region.controls.menu_button_common_tPATCH, 260, 82, null, (short) 2, Fonts.nulshock_32),
    TUNE_PLAYER_BIKE_SCREEN(Region.controls.menu_button_common_tPATCH, 260, 82, null, (short) 1, Fonts.nulshock_32),
    PAINT_PLAYER_BIKE_SCREEN(Region.controls.menu_button_common_tPATCH, 260, 82, null, (short) 4, Fonts.nulshock_32),
    /**
     * Same arguments as RACE further down; only the constant tells them apart.
     */
    GAME_MODES_SCREEN(Region.controls.menu_button_attention_tPATCH, 300, 82, null, (short) 161, Fonts.nulshock_32),
    /**
     * Arguments identical to DEALER_BIKES_LIST.
     */
    GARAGE_PLAYER_BIKES_LIST(Region.controls.menu_sub_button_common_tPATCH, 200, 65, null, (short) 179, Fonts.nulshock_32),
    GAME_MODES_PLAYER_BIKE_LIST(Region.controls.small_button, 71, 71, Region.controls.icon_list, (short) 329, Fonts.nulshock_32),
    DEALER_SCREEN(Region.controls.menu_sub_button_common_tPATCH, 260, 65, null, (short) 3, Fonts.nulshock_32),
    APPLY_PAINT(Region.controls.menu_button_attention_tPATCH, 350, 82, null, (short) 157, Fonts.nulshock_32),
    RANDOM_PAINT(Region.controls.menu_button_common_tPATCH, 400, 82, null, (short) 156, Fonts.nulshock_32),
    /**
     * INSTALL_UPGRADE and INSTALL_MODE have identical arguments.
     */
    INSTALL_UPGRADE(Region.controls.menu_button_attention_tPATCH, 350, 82, null, (short) 329, Fonts.nulshock_32),
    INSTALL_MODE(Region.controls.menu_button_attention_tPATCH, 350, 82, null, (short) 329, Fonts.nulshock_32),
    ENABLE_UPGRADE(Region.controls.menu_button_attention_tPATCH, 350, 82, null, (short) 86, Fonts.nulshock_32),
    DISABLE_UPGRADE(Region.controls.menu_sub_button_common_tPATCH, 350, 65, null, (short) 324, Fonts.nulshock_32),
    MOD_UPGRADE(Region.controls.menu_button_attention_tPATCH, 350, 82, null, (short) 22, Fonts.nulshock_32),
    TEST_DRIVE(Region.controls.menu_button_common_tPATCH, 300, 82, null, (short) 50, Fonts.nulshock_32),
    BUY_BIKE_FOR_CREDITS(Region.controls.menu_button_attention_tPATCH, 300, 82, null, (short) 329, Fonts.nulshock_32),
    /**
     * Within this 300x82 group, COLLECT_FOR_GOLD is the only one with the gold background.
     */
    COLLECT_FOR_GOLD(Region.controls.menu_button_gold_tPATCH, 300, 82, null, (short) 329, Fonts.nulshock_32),
    COLLECT(Region.controls.menu_button_attention_tPATCH, 300, 82, null, (short) 378, Fonts.nulshock_32),
    DEALER_BIKES_LIST(Region.controls.menu_sub_button_common_tPATCH, 200, 65, null, (short) 179, Fonts.nulshock_32),
    /**
     * From here the font changes to nulshock_27 for several entries, and GAME_MODES_GARAGE is the
     * only constant with the pin_button background.
     */
    GAME_MODES_GARAGE(Region.race_selection.pin_button, 350, 65, Region.race_selection.garage, (short) 158, Fonts.nulshock_27),
    FACE_TO_FACE_LEADER_BOARD_SCREEN(Region.controls.menu_sub_button_common_tPATCH, 350, 65, Region.race_selection.ranking, (short) 159, Fonts.nulshock_27),
    TOURNAMENT_LEADER_BOARD_SCREEN(Region.controls.menu_sub_button_common_tPATCH, 350, 65, Region.race_selection.ranking, (short) 235, Fonts.nulshock_27),
    /**
     * BANK_SCREEN_MODES and MOD_INFO_BANK_SCREEN_MODES have identical arguments.
     */
    BANK_SCREEN_MODES(Region.controls.menu_sub_button_common_tPATCH, 350, 65, Region.race_selection.mods_shop, (short) 5, Fonts.nulshock_27),
    MOD_INFO_BANK_SCREEN_MODES(Region.controls.menu_sub_button_common_tPATCH, 350, 65, Region.race_selection.mods_shop, (short) 5, Fonts.nulshock_27),
    /**
     * The two 41x41 add buttons are identical apart from the constant.
     */
    BANK_SCREEN_SHIELDS(Region.controls.btn_small_add, 41, 41, null, (short) 329, Fonts.nulshock_27),
    BANK_SCREEN_TICKETS(Region.controls.btn_small_add, 41, 41, null, (short) 329, Fonts.nulshock_27),
    CHALLENGES_SCREEN(Region.controls.menu_button_common_tPATCH, 350, 82, null, (short) 44, Fonts.nulshock_32),
    COLLECTIBLE_SCREEN(Region.controls.menu_sub_button_common_tPATCH, 350, 65, null, (short) 326, Fonts.nulshock_27),
    ADD_RESOURCE(Region.controls.menu_sub_button_attention_tPATCH, 200, 65, Region.controls.icon_gold, (short) 92, Fonts.nulshock_27),
    DELETE_TUNE(Region.controls.small_button, 71, 71, Region.controls.icon_delete, (short) 329, Fonts.nulshock_32),
    TOURNAMENT_REWARD_INFO(Region.controls.small_button, 71, 71, Region.controls.icon_rewards, (short) 329, Fonts.nulshock_32),
    TOURNAMENT_LEADER_BOARD_SCREEN_SMALL(Region.controls.small_button, 71, 71, Region.controls.icon_rating, (short) 329, Fonts.nulshock_32),
    /**
     * Identical to GAME_MODES_SCREEN.
     */
    RACE(Region.controls.menu_button_attention_tPATCH, 300, 82, null, (short) 161, Fonts.nulshock_32),
    WATCH_FOR_RACE(Region.controls.menu_button_attention_tPATCH, 300, 82, null, (short) 60, Fonts.nulshock_32),
    DAILY_BONUS_INFO(Region.controls.small_button, 71, 71, Region.controls.info_icon, (short) 329, Fonts.nulshock_32),
    AUTO_TUNE(Region.controls.menu_button_gold_tPATCH, 300, 82, null, (short) 275, Fonts.nulshock_32),
    LOAD_TUNE(Region.controls.menu_sub_button_common_tPATCH, 300, 65, null, (short) 272, Fonts.nulshock_32),
    SAVE_TUNE(Region.controls.menu_sub_button_attention_tPATCH, 300, 65, null, (short) 274, Fonts.nulshock_32),
    /**
     * AUTO_TUNE_SAVE_TUNE and AUTO_TUNE_TEST_DRIVE reuse the text ids of SAVE_TUNE and TEST_DRIVE
     * but are 350x82.
     */
    AUTO_TUNE_SAVE_TUNE(Region.controls.menu_button_gold_tPATCH, 350, 82, null, (short) 274, Fonts.nulshock_32),
    AUTO_TUNE_TEST_DRIVE(Region.controls.menu_button_common_tPATCH, 350, 82, null, (short) 50, Fonts.nulshock_32),
    STOCK_TUNE(Region.controls.menu_sub_button_common_tPATCH, 300, 65, null, (short) 303, Fonts.nulshock_32),
    EDIT_TUNE_NAME(Region.controls.small_button, 71, 71, Region.controls.icon_edit, (short) 329, Fonts.nulshock_32),
    RENAME_TUNE(Region.controls.menu_button_attention_tPATCH, 350, 82, null, (short) 153, Fonts.nulshock_32),
    BUY_TUNE(Region.controls.menu_button_attention_tPATCH, 350, 82, null, (short) 329, Fonts.nulshock_32),
    MY_STATUS(Region.controls.menu_button_common_tPATCH, 350, 82, null, (short) 327, Fonts.nulshock_32),
    TROPHIES(Region.controls.menu_button_common_tPATCH, 350, 82, null, (short) 328, Fonts.nulshock_32),
    GET_NOW(Region.controls.menu_button_attention_tPATCH, 300, 82, Region.controls.more_games, (short) 331, Fonts.nulshock_32),
    ANOTHER_CHALLENGE(Region.controls.menu_sub_button_gold_tPATCH, 250, 65, null, (short) 329, Fonts.nulshock_32),
    SHARE_POPUP(Region.controls.menu_sub_button_common_tPATCH, 250, 65, null, (short) 234, Fonts.nulshock_32),
    BUY_MODS_FOR_GOLD(Region.controls.menu_button_gold_tPATCH, 260, 82, null, (short) 329, Fonts.nulshock_32),
    BUY_MODS_FOR_CREDITS(Region.controls.menu_button_attention_tPATCH, 260, 82, null, (short) 329, Fonts.nulshock_32),
    /**
     * The three friend buttons share one look and differ only in text id, and ADD_FRIEND shares
     * its id with ADD_RESOURCE.
     */
    ADD_FRIEND(Region.controls.menu_button_attention_tPATCH, 260, 82, null, (short) 92, Fonts.nulshock_32),
    FIND_FRIEND(Region.controls.menu_button_attention_tPATCH, 260, 82, null, (short) 408, Fonts.nulshock_32),
    REMOVE_FRIEND(Region.controls.menu_button_attention_tPATCH, 260, 82, null, (short) 407, Fonts.nulshock_32);
    /**
     * bg and icon may each be null, as the constants above show, so code reading them must allow
     * for that.
     */
    public final RegionAssetDescriptor bg;
    public final RegionAssetDescriptor icon;
    /**
     * Stored as short, so ids must fit the short range; each constant casts its literal.
     */
    public final short textId;
    /**
     * Typed as the general AssetDescriptor, although every constant passes a Fonts value.
     */
    public final AssetDescriptor style;
    public final int height;
    public final int width;

    /**
     * Arguments come in the order bg, width, height, icon, textId, style, unlike the field order;
     * swapping width and height would still compile.
     */
    MenuButtonType(RegionAssetDescriptor bg, int width, int height, RegionAssetDescriptor icon, short textId, AssetDescriptor style) {
        this.bg = bg;
        this.width = width;
        this.height = height;
        this.icon = icon;
        this.textId = textId;
        this.style = style;
    }
}
